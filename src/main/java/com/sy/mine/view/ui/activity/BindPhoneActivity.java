/*
 * Screen that binds a phone number with a verification code. The user picks a region, enters a
 * number, requests a code and then submits. As a TextWatcher on both inputs, it enables next only
 * when the phone field is non-empty and the code has exactly four characters. As a register/login
 * view, it receives the bind outcome from RegisterLoginPresenter. BindPhoneClickListener handles
 * the region, send and next buttons, and reads this screen's state through the static getters. The
 * region is first loaded from a saved preference in initData, and a region picked on another
 * screen replaces it when returned under request code 18.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.BindPhoneClickListener;
import unnamed.BindPhoneCountDownTimer;
import unnamed.BindPhoneConfirmListener;

public class BindPhoneActivity extends BaseActivity implements TextWatcher, IRegisterLoginView {
    /**
     * 国旗
     */
    public TextView regionView;
    /**
     * 错误提醒
     */
    public TextView errorView;
    /**
     * 登陆手机号码
     */
    public EditText phoneInput;
    /**
     * 验证码
     */
    public EditText codeInput;
    /**
     * 发送验证码
     */
    public Button sendButton;
    /**
     * 下一步
     */
    public Button nextButton;
    /**
     * Created lazily by startCountDown and reused, then cancelled and cleared in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * 手机区域编码
     */
    public String region;

    /**
     * Country name from the same region bean as region, used to look up the flag icon.
     */
    public String countryName;

    /**
     * Created in initPresenter and added to the base activity's presenter list.
     */
    public RegisterLoginPresenter presenter;

    /**
     * Lets code outside this class call the inherited actionStart on this activity.
     */
    public static void actionStartFrom(BindPhoneActivity mActivity, Activity from, Class to, int requestCode) {
        mActivity.actionStart(from, to, requestCode);
    }

    public static void actionStart(Activity from, int requestCode) {
        if (from != null && !from.isFinishing()) {
            Intent intent = new Intent(from, BindPhoneActivity.class);
            from.startActivityForResult(intent, requestCode);
        }
    }

    public static String getRegion(BindPhoneActivity activity) {
        return activity.region;
    }

    public static TextView getErrorView(BindPhoneActivity activity) {
        return activity.errorView;
    }

    public static EditText getPhoneInput(BindPhoneActivity activity) {
        return activity.phoneInput;
    }

    /**
     * 开始60秒倒计时
     */
    public static void startCountDown(BindPhoneActivity activity) {
        // Built once with 60000 ms in total and 1000 ms ticks, which gives 60 ticks; later calls
        // run start again on the same instance.
        if (activity.countDownTimer == null) {
            activity.countDownTimer = new BindPhoneCountDownTimer(activity, 60000L, 1000L);
        }
        activity.countDownTimer.start();
    }

    public static RegisterLoginPresenter getLoginPresenter(BindPhoneActivity activity) {
        return activity.presenter;
    }

    public static EditText getCodeInput(BindPhoneActivity activity) {
        return activity.codeInput;
    }

    public static String getCountryName(BindPhoneActivity activity) {
        return activity.countryName;
    }

    public static Button getSendButton(BindPhoneActivity activity) {
        return activity.sendButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_bind_phone_num);
        regionView = findViewById(R.id.tv_phone_region);
        errorView = findViewById(R.id.tv_error);
        phoneInput = findViewById(R.id.et_number);
        codeInput = findViewById(R.id.et_code);
        sendButton = findViewById(R.id.btn_send);
        nextButton = findViewById(R.id.btn_next);
        delayShowSoftInput(phoneInput);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and request code 18 carries the picked region as a
        // serializable PhoneRegionBean under EXTRA_PHONE_REGION.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 18:
                    if (data != null) {
                        PhoneRegionBean bean = (PhoneRegionBean) data.getSerializableExtra("EXTRA_PHONE_REGION");
                        updateRegion(bean);
                    }
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The last region is stored as JSON under SP_MOBILE_REGION; when nothing is stored, region
        // and countryName stay null.
        String str = SPHelper.get("SP_MOBILE_REGION", "");
        if (!StringHelper.isEmpty(str)) {
            PhoneRegionBean bean = JSON.parseObject(str, PhoneRegionBean.class);
            updateRegion(bean);
        }
    }

    @Override
    public void initListener() {
        // One listener instance serves all three clickable views.
        BindPhoneClickListener clickListener = new BindPhoneClickListener(this);
        regionView.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        // This activity watches both fields, so an edit in either one reruns the next-button check
        // in afterTextChanged.
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenters) {
        presenter = new RegisterLoginPresenter(this);
        mPresenters.add(presenter);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, a non-empty phone with code "123" keeps next disabled, and typing a fourth
        // code character enables it.
        if (!StringHelper.isEmpty(phoneInput) && StringHelper.getContentLength(codeInput) == 4) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void checkLoginResult(LoginResult data, int code, String errorTips) {

    }

    @Override
    public void checkRegisterResult(boolean success, long errorCode, String data) {
        if (success) {
            String content = StringHelper.ls(R.string.str_bind_success);
            String btnName = StringHelper.ls(R.string.str_ok);
            // On success, a dialog is shown whose confirm action BindPhoneConfirmListener handles.
            showMessageDialog(false, R.drawable.bg_custom_dialog_permission, content, btnName, 0, new BindPhoneConfirmListener(this));
        } else {
            // On failure, the server text goes to the error view, or a generic unknown-error
            // string when that text is empty.
            if (!StringHelper.isEmpty(data)) {
                errorView.setText(data);
            } else {
                errorView.setText(R.string.str_unknown_error);
            }
        }
    }

    @Override
    public void onHttpResponse(int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from reaching views of the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        phoneInput.removeTextChangedListener(this);
        codeInput.removeTextChangedListener(this);
    }

    public final void updateRegion(PhoneRegionBean regionBean) {
        // A null bean, or one with no phone region, is ignored, so the previous region and flag
        // stay.
        if (regionBean != null && !StringHelper.isEmpty(regionBean.getPhoneRegion())) {
            region = regionBean.getPhoneRegion();
            countryName = regionBean.getCountryName();
            int flagResId;
            // An empty country name gives id 0, which skips the flag lookup and its display.
            if (StringHelper.isEmpty(countryName)) {
                flagResId = 0;
            } else {
                flagResId = RegionUtil.getInstance().getCountryLogo(countryName);
            }
            regionView.setText(region);
            // Only positive resource ids are shown. Bounds must be set before
            // setCompoundDrawablesRelative, which draws at those bounds; here they are the
            // drawable's minimum size. The flag goes at the start side, which is the left in LTR
            // and the right in RTL.
            if (flagResId > 0) {
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, flagResId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    regionView.setCompoundDrawablesRelative(drawable, null, null, null);
                }
            }
        }
    }
}
