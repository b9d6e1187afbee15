/*
 * Click handler for the reset password screen, choosing by the clicked view id between the region
 * picker, the SMS code send and next. While the number and code fields are shown, next runs the
 * first step. That step stores the code as the verify token and the region as the country code,
 * then swaps in the password fields. The second step checks the passwords and calls resetPassword
 * with the stored values, so it depends on the first step having run.
 */
package unnamed;

import android.view.View;

import com.sy.account.R;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.account.view.ui.activity.ResetPasswordActivity;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;

/**
 * Reset password in two steps: first number and SMS code (next keeps them and shows the password
 * fields), then the new password twice, which is sent with the kept code.
 */
public class ResetPasswordClickListener extends AbstractNoDoubleClickListener {

  public final ResetPasswordActivity activity;

  public ResetPasswordClickListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_phone_region) {
      // Opens the region list, started for a result with request code 18.
      ResetPasswordActivity.callActionStart(activity, activity, PhoneRegionListActivity.class, 18);
    } else if (id == R.id.btn_send) {
      // A missing region shows an error, while an empty number returns silently. Only when both
      // are set does the countdown start, before the code request.
      if (StringHelper.isEmpty(ResetPasswordActivity.getPhoneRegion(activity))) {
        ResetPasswordActivity.getErrorText(activity).setText(R.string.str_fill_mobile_code);
        return;
      }
      if (StringHelper.isEmpty(ResetPasswordActivity.getNumberInput(activity))) {
        return;
      }
      ResetPasswordActivity.startCountDown(activity);
      // SMS type 1 is the reset password code.
      ResetPasswordActivity.getRegisterLoginPresenter(activity).smsCode(
          StringHelper.getContent(ResetPasswordActivity.getNumberInput(activity)),
          ResetPasswordActivity.getPhoneRegion(activity), 1);
    } else if (id == R.id.btn_next) {
      // Shown number and code fields mean the first step. Once they are hidden, the same button
      // runs the second step.
      if (ResetPasswordActivity.isViewShown(activity, ResetPasswordActivity.getNumberInput(activity))
          && ResetPasswordActivity.isViewVisible(activity, ResetPasswordActivity.getCodeInput(activity))) {
        if (StringHelper.isEmpty(ResetPasswordActivity.getPhoneRegion(activity))) {
          ResetPasswordActivity.getErrorText(activity).setText(R.string.str_fill_mobile_code);
          return;
        }
        // The code is not checked here. It is only kept as the token sent later with the new
        // password.
        ResetPasswordActivity.setVerifyToken(activity, StringHelper.getContent(ResetPasswordActivity.getCodeInput(activity)));
        ResetPasswordActivity.setCountryCode(activity, ResetPasswordActivity.getPhoneRegion(activity));
        ResetPasswordActivity.hideViews(activity, new View[]{ResetPasswordActivity.getNumberInput(activity),
            ResetPasswordActivity.getCodeInput(activity), ResetPasswordActivity.getSendCodeButton(activity)});
        ResetPasswordActivity.showViews(activity, new View[]{ResetPasswordActivity.getPasswordInput(activity),
            ResetPasswordActivity.getConfirmPasswordInput(activity)});
        // Next is left disabled on the password step.
        ResetPasswordActivity.getNextButton(activity).setEnabled(false);
        ResetPasswordActivity.showSoftInput(activity, ResetPasswordActivity.getPasswordInput(activity));
      } else {
        String password = StringHelper.getContent(ResetPasswordActivity.getPasswordInput(activity));
        // A password shorter than six characters, such as 12345, is refused before the match
        // check.
        if (password.length() < 6) {
          ResetPasswordActivity.getErrorText(activity).setText(R.string.str_register_pwd_length_error);
          return;
        }
        if (!password.equals(StringHelper.getContent(ResetPasswordActivity.getConfirmPasswordInput(activity)))) {
          ResetPasswordActivity.getErrorText(activity).setText(R.string.core_password_not_same);
          return;
        }
        // The number is read again from its hidden field, so the value typed in step one is used.
        ResetPasswordActivity.getRegisterLoginPresenter(activity).resetPassword(ResetPasswordActivity.getVerifyToken(activity),
            StringHelper.getContent(ResetPasswordActivity.getNumberInput(activity)),
            ResetPasswordActivity.getCountryCode(activity), password);
      }
    }
  }
}
