/*
 * Lets a newly registered user pick an avatar and a nickname, then finishes sign-up. A photo
 * dialog leads to the camera through SelectPictureManager or to the album after a storage
 * permission request. The chosen file goes to FileUploadPresenter, and the returned URL is kept in
 * uploadedImageUrl. The text watcher and the upload callback share uploadedImageUrl and nickname,
 * so the complete button turns on only once both an uploaded image and a 1–15 character nickname
 * exist. When the edit-info request reports back, phone users (login type 3) log in again with the
 * credentials passed in. Everyone else has the cached user info updated. Both paths end in
 * navigateAfterRegister.
 */
package com.sy.account.view.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.sy.account.R;
import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.FcmTokenPresenter;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.common.utils.IntentUtils;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.manager.SelectPictureManager;
import com.sy.net.error.ErrorCode;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.DisplayUtil;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;
import com.sy.view.widget.RadiusImageView;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.RegisterInfoClickListener;
import unnamed.RegisterAvatarClickListener;
import unnamed.RegisterInfoPermissionCallback;
import unnamed.ProfilePictureListener;

public class RegisterInfoActivity extends BaseActivity implements TextWatcher, IHandlerImageResultView, IEditInfoView, IRegisterLoginView {

    public RadiusImageView avatarImage;
    public EditText nicknameInput;
    public TextView errorText;
    public TextView skipText;
    public Button completeButton;
    public MoreDetailsDialog photoDialog;
    public SelectPictureManager pictureManager;
    public FileUploadPresenter uploadPresenter;
    public EditInfoPresenter editInfoPresenter;
    public RegisterLoginPresenter registerLoginPresenter;
    public FcmTokenPresenter fcmTokenPresenter;

    public String uploadedImageUrl;
    public String nickname;
    public String mobile;
    public String mobileCode;
    public String mobilePassword;
    public boolean fromSplash;
    public boolean enterMain;

    /**
     * Static forwarders that take the activity as their first argument, so outside listener
     * classes can reach its fields and methods.
     */
    public static void callShowRegisterTips(RegisterInfoActivity activity) {
        activity.showRegisterTips();
    }

    public static EditInfoPresenter getEditInfoPresenter(RegisterInfoActivity activity) {
        return activity.editInfoPresenter;
    }

    public static String getUploadedImageUrl(RegisterInfoActivity activity) {
        return activity.uploadedImageUrl;
    }

    public static EditText getNicknameInput(RegisterInfoActivity activity) {
        return activity.nicknameInput;
    }

    public static FileUploadPresenter getUploadPresenter(RegisterInfoActivity activity) {
        return activity.uploadPresenter;
    }

    public static void callOpenImagePicker(RegisterInfoActivity activity) {
        activity.openImagePicker();
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // The phone credentials are read only for login type 3, which is the only case where
        // handleEditInfoResult later uses them. For other types they stay null.
        if (UserAccountManager.getInstance().getLoginType() == 3) {
            mobile = bundle.getString("EXTRA_MOBILE");
            mobileCode = bundle.getString("EXTRA_MOBILE_CODE");
            mobilePassword = bundle.getString("EXTRA_MOBILE_PWD");
        }
        // Both flags stay false when their key is absent.
        if (bundle.containsKey("EXTRA_REGISTER_FROM_SPLASH")) {
            fromSplash = bundle.getBoolean("EXTRA_REGISTER_FROM_SPLASH");
        }
        if (bundle.containsKey("EXTRA_REGISTER_ENTER_MAIN")) {
            enterMain = bundle.getBoolean("EXTRA_REGISTER_ENTER_MAIN");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_fill_information);
        avatarImage = findViewById(R.id.iv_header);
        nicknameInput = findViewById(R.id.et_nickname);
        errorText = findViewById(R.id.tv_error);
        skipText = findViewById(R.id.tv_skip);
        completeButton = findViewById(R.id.btn_complete);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        // Each presenter is created with this activity as its view and added to the list supplied
        // by BaseActivity.
        uploadPresenter = new FileUploadPresenter(this);
        editInfoPresenter = new EditInfoPresenter(this);
        registerLoginPresenter = new RegisterLoginPresenter(this);
        fcmTokenPresenter = new FcmTokenPresenter(this);
        presenters.add(uploadPresenter);
        presenters.add(editInfoPresenter);
        presenters.add(registerLoginPresenter);
        presenters.add(fcmTokenPresenter);
    }

    @Override
    public void initListener() {
        RegisterInfoClickListener clickListener = new RegisterInfoClickListener(this);
        avatarImage.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
        skipText.setOnClickListener(clickListener);
        nicknameInput.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while it is showing. If it is not showing, the reference is
        // kept.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        nicknameInput.removeTextChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through backPage, so leaving a sign-up that started from the splash
        // screen also logs out and opens the login screen.
        backPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any routing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 1000 goes to the camera manager. Every other OK result goes to the upload
        // presenter.
        if (requestCode == 1000) {
            pictureManager.onActivityResult(requestCode, resultCode, data);
        } else {
            uploadPresenter.handleResult(requestCode, data);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typing clears a visible error message.
        if (!StringHelper.isEmpty(errorText)) {
            errorText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Spaces are removed from the whole string, not only the ends. For example, " a b c "
            // becomes "abc", length 3.
            nickname = s.toString().trim().replace(" ", "");
            if (nickname.length() > 15) {
                errorText.setText(R.string.str_maximum_word_limit_15);
                completeButton.setEnabled(false);
                return;
            }
            // A valid nickname enables the button only if an image was already uploaded. Otherwise
            // the button keeps its state, and handleUpLoadResult enables it later.
            if (!StringHelper.isEmpty(uploadedImageUrl)) {
                completeButton.setEnabled(true);
            }
        } else {
            completeButton.setEnabled(false);
        }
    }

    @Override
    public void nicknameDuplicate(String nickname) {
        if (StringHelper.isEmpty(nickname)) {
            errorText.setText(nickname);
        } else {
            errorText.setText(ErrorCode.kDuplicateNameError.getDesc());
        }
    }

    @Override
    public void handleUpLoadResult(int code, String uploadFilePath, int channel, int requestCode, String financialCompression, int sendResult) {
        // Ends the loading indicator that pickPhotoResult started.
        hideLoading();
        // An empty path keeps any earlier URL. For example, typing "Tom" first leaves the button
        // off until this callback stores a URL and enables it.
        if (!StringHelper.isEmpty(uploadFilePath)) {
            uploadedImageUrl = uploadFilePath;
            if (!StringHelper.isEmpty(nicknameInput) && !completeButton.isEnabled()
                    && nickname != null && nickname.length() <= 15) {
                completeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void handleEditInfoResult(int code, String message, String avatar, String nickname, String sex, String latitude, String longitude) {
        // Phone users log in again, and the answer arrives in checkLoginResult. Other users get
        // the returned avatar and nickname saved into the stored UserInfo.
        if (UserAccountManager.getInstance().getLoginType() == 3 && !StringHelper.isEmpty(mobile)) {
            registerLoginPresenter.login(mobile, mobileCode, mobilePassword);
        } else {
            UserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
            userInfo.setAvatar(avatar);
            userInfo.setNickname(nickname);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            navigateAfterRegister();
        }
    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int code, String result) {
        // Navigation happens only when the result has both a non-empty token and a user object.
        // The saved phone password is removed from preferences once the login succeeds.
        if (loginResult != null) {
            if (!StringHelper.isEmpty(loginResult.getToken()) && loginResult.getUserVo() != null) {
                UserAccountManager.getInstance().setToken(loginResult.getToken());
                SPHelper.remove("SP_PHONE_PASSWORD");
                UserAccountManager.getInstance().saveUserInfo(loginResult.getUserVo());
                navigateAfterRegister();
            }
        } else {
            // A null result shows the server message, if there is one.
            if (!StringHelper.isEmpty(result)) {
                errorText.setText(result);
            }
        }
    }

    @Override
    public void backPage() {
        // From the splash screen, the session is logged out before the login screen opens. In
        // every case the activity finishes.
        if (fromSplash) {
            UserAccountManager.getInstance().logout();
            LoginActivity.actionStart(this, false);
        }
        this.finish();
    }

    @Override
    public void onHttpResponse(int statusCode) {
        // Device-blocked, account-blocked and invalid-token codes map to logout types 4, 3 and 2.
        // Other codes are ignored.
        if (statusCode == ErrorCode.kDeviceBlocked.getCode()) {
            redirectToLogin(4);
        } else if (statusCode == ErrorCode.kAccountBlocked.getCode()) {
            redirectToLogin(3);
        } else if (statusCode == ErrorCode.kInvalidToken.getCode()) {
            redirectToLogin(2);
        }
    }

    @Override
    public void showSensitiveWords(List<String> sensitiveWords) {

    }

    @Override
    public void checkRegisterResult(boolean usable, long lastChangeNameTime, String msg) {

    }

    @Override
    public void pickPhotoResult(String path) {
        // A missing or non-file path shows a failure toast and uploads nothing.
        if (FileUtils.isFile(path)) {
            // The local file is shown as a preview before the upload finishes.
            GlideHelper.loadImageFromFile(path, avatarImage, 0);
            showLoading(R.string.str_picture_is_uploading);
            uploadPresenter.upLoadImage(new File(path), 0);
        } else {
            showToast(R.string.str_failure);
        }
    }

    /**
     * Sets up a single-image album picker with no crop and no camera. Cropped output, if any, is
     * JPEG at quality 50 and is laid out in 4 columns. build() is called without keeping its
     * result.
     */
    public final void openImagePicker() {
        // 裁切配置
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        // 配置Builder
        new PickConfig.Builder(this)
                .isneedcrop(false)//是否需要裁切
                .isNeedCamera(false)//是否开启照相
                .isSquareCrop(false)//是否是方形裁切
                .setUropOptions(options)//裁切配置ui
                .maxPickSize(1)//最多选择数量
                .spanCount(4)//列数
                .pickMode(PickConfig.MODE_SINGLE_PICK)//图片选择的模式
                .build();
    }

    public final void navigateAfterRegister() {
        // Clears the two guidance keys from preferences before leaving this screen.
        SPHelper.remove("SP_SWIPE_GUIDANCE");
        SPHelper.remove("SP_FAST_MATCH_GUIDANCE");
        // The splash and enter-main paths upload the FCM token and set up the video SDK with the
        // user id and the nickname. The SDK gets 10 * 1024 * 1024 = 10485760 as its fifth
        // argument. Then the main screen opens. Otherwise LoginActivity opens with
        // EXTRA_REGISTER_COMPLETE set to true.
        if (fromSplash || enterMain) {
            fcmTokenPresenter.uploadFcmToken(UserAccountManager.getInstance().getFcmToken());
            VideoCommunicationHelper.sharedInstance().setSDKContextEx(String.valueOf(UserAccountManager.getInstance().getUserId()),
                    UserAccountManager.getInstance().getUserInfo().getNickname(), null, null, 10 * 1024 * 1024, GlobalCtxHelper.application);
            IntentUtils.startMainActivity(this, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_REGISTER_COMPLETE", true);
            actionStart(LoginActivity.class, bundle);
        }
        finish();
    }

    public final void showRegisterTips() {
        // Shows a dialog built from the login method name and the current nickname. The next call
        // then colours, inside the same tips text, the part produced by str_register_type_format.
        showMessageDialog(false, R.drawable.bg_custom_dialog_permission,
                StringHelper.ls(R.string.str_register_tips, getLoginMethodName(), StringHelper.getContent(nicknameInput)),
                StringHelper.ls(R.string.str_cancel), StringHelper.ls(R.string.str_go_login), 0, 0,
                new RegisterAvatarClickListener(this));
        setClickableTextColor(StringHelper.ls(R.string.str_register_tips, getLoginMethodName(), StringHelper.getContent(nicknameInput)),
                ContextCompat.getColor(this, R.color.color_FF2452),
                StringHelper.ls(R.string.str_register_type_format, getLoginMethodName(), StringHelper.getContent(nicknameInput)), Gravity.START);
    }

    public final String getLoginMethodName() {
        // Login type 2 maps to Facebook and 1 to Google. Any other value, including 3, falls
        // through to the phone label.
        if (UserAccountManager.getInstance().getLoginType() == 2) {
            return StringHelper.ls(R.string.str_login_with_facebook);
        } else if (UserAccountManager.getInstance().getLoginType() == 1) {
            return StringHelper.ls(R.string.str_login_with_google);
        }
        return StringHelper.ls(R.string.str_login_with_phone);
    }

    public static void showPhotoSourceDialog(RegisterInfoActivity activity) {
        // The dialog is built once and reused. The option is identified by comparing the chosen
        // text with the localized label.
        if (activity.photoDialog == null) {
            List<String> list = new ArrayList<>();
            list.add(StringHelper.ls(R.string.str_photograph));
            list.add(StringHelper.ls(R.string.str_photo_album));
            activity.photoDialog = new MoreDetailsDialog(activity, list, true);
            activity.photoDialog.setFunction(result -> {
                if (StringHelper.ls(R.string.str_photograph).equals(result)) {
                    // 拍摄照片
                    activity.pictureManager = new SelectPictureManager(activity, null);
                    activity.pictureManager.setNeedCrop(false)
                            .setOperatorCode(1)
                            .setOutPutSize(400, DisplayUtil.getScreenHeight() * 400 / DisplayUtil.getScreenWidth())
                            .executePicture();
                    activity.pictureManager.setPictureSelectListener(new ProfilePictureListener(activity));
                } else {
                    // Any choice other than the camera label asks for read and write storage
                    // permission. The callback object handles the outcome.
                    Acp.getInstance(activity)
                            .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(), new RegisterInfoPermissionCallback(activity));
                }
            });
        }
        activity.photoDialog.show();
    }

    public final void redirectToLogin(int type) {
        // Only types 2, 3 and 4 act: they log out, pass the type as EXTRA_LOGOUT_TYPE to
        // LoginActivity and finish. Any other value does nothing.
        if (type == 4 || type == 3 || type == 2) {
            UserAccountManager.getInstance().logout();
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_LOGOUT_TYPE", type);
            actionStart(LoginActivity.class, bundle);
            finish();
        }
    }
}
