/*
 * Shows the signed-in user's profile fields and lets each one be edited. initData reads the cached
 * account user and draws it into the views, so initView must have filled the view fields first.
 * Changes come back through activity results, the photo picker and the two presenters, and each
 * confirmed change is written to userInfo, saved through the account manager and redrawn. An
 * avatar change passes through pickPhotoResult, the upload presenter, handleUpLoadResult,
 * editUserInfo and then handleEditInfoResult. A sensitive word list is fetched on start and cached
 * globally for containsSensitiveWord.
 */
package com.sy.mine.view.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.common.utils.RegionUtil;
import com.sy.common.view.dialog.ModifyNickNameDialog;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.net.observer.NetworkUtils;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;
import com.sy.view.widget.CircleImageView;

import java.io.File;
import java.util.List;

import unnamed.EditInfoClickListener;
import unnamed.EditInfoPermissionListener;
import unnamed.EditNickNameDialogListener;
import unnamed.StringConcatHelper;

/**
 * 编辑资料
 */

public class EditInfoActivity extends BaseActivity implements IHandlerImageResultView, IEditInfoView {

    public FileUploadPresenter fileUploadPresenter;
    public EditInfoPresenter editInfoPresenter;
    public RelativeLayout portraitLayout;
    public CircleImageView portraitView;
    public RelativeLayout nicknameLayout;
    public TextView nicknameText;
    public TextView genderText;
    public RelativeLayout regionLayout;
    public TextView ageText;
    public TextView regionText;
    public TextView regionTipsText;
    public ImageView regionNextArrow;
    public RelativeLayout selfInfoLayout;
    public RelativeLayout phoneLayout;
    public ImageView phoneArrow;
    public TextView selfInfoText;
    public TextView phoneText;
    /**
     * Account user loaded in initData; each confirmed edit is written into it and saved back
     * through UserAccountManager.
     */
    public UserInfo userInfo;
    /**
     * Created on first use by showNicknameDialog and reused after that.
     */
    public ModifyNickNameDialog nicknameDialog;
    public TextView userIdText;
    public TextView copyUserIdText;

    /**
     * Set once the retry in showSensitiveWords has been sent, so a failed fetch is retried at most
     * once.
     */
    public boolean sensitiveWordsRequested;
    /**
     * Null until it is loaded from the server or the global cache; containsSensitiveWord reads it.
     */
    public List<String> sensitiveWords;

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public boolean isBindEventBus() {
        return false;
    }

    public static void actionStart(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringConcatHelper.start(activity, EditInfoActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // With no account user nothing can be shown, so a logout event is sent and the screen
        // closes; the return keeps the later lines from reading a null userInfo.
        if (userInfo == null) {
            sendEventBus(IEventConst.EVENT_LOGOUT);
            finish();
            return;
        }
        loadAvatar();
        // Concatenating with an empty string hands setText text rather than a number.
        userIdText.setText("" + userInfo.getId());
        updateNickname();
        // A gender of 1 shows male; any other value, including 0, shows female.
        genderText.setText(StringHelper.ls(userInfo.getGender() == 1 ? R.string.str_male : R.string.str_female));
        updateNation(userInfo.getNation());
        // Age is shown only when a birthday is set; otherwise the field keeps its layout text.
        if (!StringHelper.isEmpty(userInfo.getBirthday())) {
            ageText.setText(String.valueOf(userInfo.getAge()));
        }
        updateIntroduction();
        // A bound phone number locks the row and hides its arrow; without one the row stays
        // tappable so a number can be bound.
        if (StringHelper.isNotEmpty(userInfo.getMobile())) {
            phoneText.setText(userInfo.getMobile());
            phoneLayout.setEnabled(false);
            gone(phoneArrow);
        } else {
            phoneLayout.setEnabled(true);
            visible(phoneArrow);
        }
        // Fetches the sensitive word list; the reply arrives in showSensitiveWords.
        editInfoPresenter.sensitiveWordsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // 20: 绑定手机号返回
            if (requestCode == 20) {
                // The bind result is applied straight to userInfo and saved here, with no
                // presenter call; the return keeps it from reaching the upload presenter below.
                String phone = data.getStringExtra("EXTRA_PHONE_BIND");
                String nation = data.getStringExtra("EXTRA_NATION");
                String mobileCode = data.getStringExtra("EXTRA_MOBILE_CODE");
                if (!StringHelper.isEmpty(phone)) {
                    phoneText.setText(phone);
                    phoneLayout.setEnabled(false);
                    gone(phoneArrow);
                    userInfo.setMobile(phone);
                    userInfo.setMobileCode(mobileCode);
                }
                // Binding may also carry a nation, which is broadcast and redrawn the same way as
                // a nation change in handleEditInfoResult.
                if (!StringHelper.isEmpty(nation)) {
                    userInfo.setNation(nation);
                    sendEventBus(IEventConst.EVENT_MODIFY_REGION_FINISH, nation);
                    updateNation(nation);
                }
                UserAccountManager.getInstance().saveUserInfo(userInfo);
                return;
            }

            // 22: 自我介绍返回; 18: 选择地区返回
            if (requestCode == 22) {
                String introduction = data.getStringExtra("EXTRA_SELF_INTRODUCTION");
                if (StringHelper.isNotEmpty(introduction)) {
                    // Only the last argument carries a value; an empty introduction sends no
                    // request.
                    editInfoPresenter.editUserInfo(0, null, null, null, null, null, introduction);
                }
            } else if (requestCode == 18) {
                PhoneRegionBean phoneRegion = (PhoneRegionBean) data.getSerializableExtra("EXTRA_PHONE_REGION");
                // A missing region bean or an empty region code ends handling without a request.
                if (phoneRegion == null || StringHelper.isEmpty(phoneRegion.getPhoneRegion())) {
                    return;
                }
                // Sends the region code and country name, with every other field argument left
                // empty.
                editInfoPresenter.editUserInfo(0, null, null, null, phoneRegion.getPhoneRegion(), phoneRegion.getCountryName(), null);
            } else {
                // Any other request code is handed to the upload presenter.
                fileUploadPresenter.handleResult(requestCode, data);
            }
        }
    }

    @Override
    public void initListener() {
        // One shared listener, given this activity, serves all six tappable rows.
        EditInfoClickListener onClickListener = new EditInfoClickListener(this);
        portraitLayout.setOnClickListener(onClickListener);
        nicknameLayout.setOnClickListener(onClickListener);
        regionLayout.setOnClickListener(onClickListener);
        selfInfoLayout.setOnClickListener(onClickListener);
        phoneLayout.setOnClickListener(onClickListener);
        copyUserIdText.setOnClickListener(onClickListener);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        // Both presenters are added to the base list and also kept in fields for direct calls.
        fileUploadPresenter = new FileUploadPresenter(this);
        presenterList.add(fileUploadPresenter);
        editInfoPresenter = new EditInfoPresenter(this);
        presenterList.add(editInfoPresenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(StringHelper.ls(R.string.str_edit_info));
        portraitLayout = findViewById(R.id.rl_edit_porait);
        portraitView = findViewById(R.id.iv_portrait);
        nicknameLayout = findViewById(R.id.rl_edit_nickname);
        nicknameText = findViewById(R.id.tv_nickname);
        genderText = findViewById(R.id.tv_gender);
        regionTipsText = findViewById(R.id.tv_region_tips);
        regionNextArrow = findViewById(R.id.iv_region_next);
        regionLayout = findViewById(R.id.rl_edit_region);
        regionText = findViewById(R.id.tv_region);
        ageText = findViewById(R.id.tv_age);
        selfInfoLayout = findViewById(R.id.rl_edit_selinfo);
        selfInfoText = findViewById(R.id.tv_self_info);
        phoneLayout = findViewById(R.id.rl_phone);
        phoneArrow = findViewById(R.id.iv_phone_arrow);
        phoneText = findViewById(R.id.tv_phone);
        userIdText = findViewById(R.id.tv_userid);
        copyUserIdText = findViewById(R.id.tv_copy_userid);
    }

    /**
     * 展示敏感词汇的列表，如果请求失败,返回为空
     */
    @Override
    public void showSensitiveWords(List<String> words) {
        // Null means the request failed, so the global cache is used instead; if the cache is also
        // empty and the device is online, the list is asked for once more. Example: the first
        // fetch fails with no cache, so the flag is set and a second fetch runs; if that one fails
        // too, the flag prevents a third.
        if (words == null) {
            this.sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
            if (NetworkUtils.isConnected() && !sensitiveWordsRequested && sensitiveWords == null) {
                sensitiveWordsRequested = true;
                editInfoPresenter.sensitiveWordsList();
            }
        } else {
            // A fresh list replaces both the local copy and the global cache.
            this.sensitiveWords = words;
            GlobalConfigManager.getInstance().setSensitiveWords(words);
        }
    }

    @Override
    public void handleUpLoadResult(int error, String fileName, int sourceType, int pos, String errmsg, int sequence) {
        // The upload loading indicator is hidden whatever the outcome.
        hideLoading();
        // A non-empty file name means success: it is broadcast and sent as the new portrait.
        // Otherwise any error message is shown as a toast.
        if (StringHelper.isNotEmpty(fileName)) {
            sendEventBus(IEventConst.EVENT_UPLOAD_HEADER_IMAGE_FINISHED, fileName);
            editInfoPresenter.editUserInfo(0, null, fileName, null, null, null, null);
        } else if (StringHelper.isNotEmpty(errmsg)) {
            showToast(errmsg);
        }
    }

    @Override
    public void handleEditInfoResult(int error, String msg, String portrait, String nickName, String region, String nation, String selfInfo) {
        // Replies are dropped when there is no user, as when the screen closed early in initData.
        if (userInfo == null) {
            return;
        }
        // The nickname dialog is dismissed on every reply, whichever field it concerns.
        dismissNicknameDialog();
        // Only the first non-empty field is applied, checked in the order portrait, nation,
        // introduction, nickname. Each field is stored, saved and redrawn, and all but the
        // portrait are also broadcast.
        if (!StringHelper.isEmpty(portrait)) {
            userInfo.setAvatar(portrait);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            loadAvatar();
        } else if (!StringHelper.isEmpty(nation)) {
            sendEventBus(IEventConst.EVENT_MODIFY_REGION_FINISH, nation);
            userInfo.setNation(nation);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            updateNation(nation);
        } else if (!StringHelper.isEmpty(selfInfo)) {
            sendEventBus(IEventConst.EVENT_MODIFY_SELF_INTRO_FINISH, selfInfo);
            userInfo.setIntroduction(selfInfo);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            updateIntroduction();
        } else if (!StringHelper.isEmpty(nickName)) {
            sendEventBus(IEventConst.EVENT_MODIFY_NICKNAME_FINISH, nickName);
            userInfo.setNickname(nickName);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            updateNickname();
        }
    }

    /**
     * 昵称重复
     */
    @Override
    public void nicknameDuplicate(String errMsg) {
        // The server message is ignored; the dialog shows its own duplicate-name text instead.
        if (nicknameDialog != null) {
            nicknameDialog.setErrorTip(StringHelper.ls(R.string.str_nickname_mutl));
        }
    }

    /**
     * 更新UI
     */
    public final void updateNickname() {
        // An empty nickname leaves the current text in place.
        if (StringHelper.isNotEmpty(userInfo.getNickname())) {
            nicknameText.setText(userInfo.getNickname());
        }
    }

    /**
     * 更新国籍
     */
    public final void updateNation(String region) {
        // The logo is looked up from the argument, while the text comes from userInfo; the callers
        // set userInfo's nation before calling.
        if (StringHelper.isEmpty(region)) {
            return;
        }
        int logo = RegionUtil.getInstance().getCountryLogo(region);
        String nation = userInfo.getNation();
        // Once a nation is known, the arrow is hidden and the tips text is shown.
        regionNextArrow.setVisibility(View.GONE);
        regionTipsText.setVisibility(View.VISIBLE);
        if (StringHelper.isNotEmpty(nation)) {
            regionText.setText(nation);
        }
        // Zero means there is no logo resource for the region, so no icon is set.
        if (logo != 0) {
            Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, logo);
            if (drawable != null) {
                // Bounds must be set by hand because setCompoundDrawablesRelative draws with the
                // drawable's own bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                regionText.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }
    }

    public final void updateIntroduction() {
        if (StringHelper.isNotEmpty(userInfo.getIntroduction())) {
            selfInfoText.setText(userInfo.getIntroduction());
        }
    }

    /**
     * 加载头像
     */
    public final void loadAvatar() {
        // With no avatar URL the view keeps its current image.
        if (StringHelper.isNotEmpty(userInfo.getAvatar())) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), portraitView);
        }
    }

    public final void openPhotoPicker() {
        UCrop.Options options = new UCrop.Options();
        // Picked images are saved as JPEG at quality 50; the picker takes one photo at a time,
        // offers the camera and does not crop.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        new PickConfig.Builder(this)
                .isneedcrop(false)
                .isNeedCamera(true)
                .isSquareCrop(false)
                .setUropOptions(options)
                .maxPickSize(1)
                .spanCount(4)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .build();
    }

    @Override
    public void pickPhotoResult(String fileName) {
        // Only an existing regular file is uploaded; anything else shows a failure toast.
        if (FileUtils.isFile(fileName)) {
            showLoading(R.string.str_picture_is_uploading);
            fileUploadPresenter.upLoadImage(new File(fileName), 0);
        } else {
            showToast(R.string.str_failure);
        }
    }

    public void showNicknameDialog() {
        // The dialog and its listener are built once, and the text box is cleared before each
        // show.
        if (nicknameDialog == null) {
            nicknameDialog = new ModifyNickNameDialog(this);
            nicknameDialog.setOnclickListener(new EditNickNameDialogListener(this));
        }
        nicknameDialog.resetEdittext();
        nicknameDialog.show();
    }

    public final void dismissNicknameDialog() {
        // Nothing is dismissed while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (nicknameDialog != null && nicknameDialog.isShowing()) {
            nicknameDialog.dismiss();
        }
    }

    /**
     * @return 敏感词检测
     */
    public boolean containsSensitiveWord(String content) {
        // Reads the global cache lazily when no list has arrived yet.
        if (sensitiveWords == null) {
            sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
        }
        // With no words, nothing counts as sensitive.
        if (sensitiveWords == null || sensitiveWords.size() == 0) {
            return false;
        }
        for (String s : sensitiveWords) {
            // Matching is a case-insensitive substring search. For example, the word "Spam"
            // matches the content "no spam here" once both are lower-cased. content must not be
            // null.
            if (content.contains(s) || content.toLowerCase().contains(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public final void requestStoragePermission() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build();
        // The result of the storage permission request goes to a listener that is given this
        // activity.
        Acp.getInstance(this).request(options, new EditInfoPermissionListener(this));
    }

}
