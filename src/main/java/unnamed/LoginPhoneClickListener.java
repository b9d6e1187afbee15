/*
 * Dispatches clicks on the phone login screen by view id to LoginPhoneActivity's helpers. The
 * region list opens for a result, the forgotten-password and register screens are started
 * directly, and login checks the region before calling the presenter. Any other id is ignored.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.LoginPhoneActivity;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.account.view.ui.activity.RegisterActivity;
import com.sy.account.view.ui.activity.ResetPasswordActivity;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;

/**
 * Phone login screen: region picker (request code 18), forgotten password, register and login.
 */
public class LoginPhoneClickListener extends AbstractNoDoubleClickListener {

  public final LoginPhoneActivity activity;

  public LoginPhoneClickListener(LoginPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_phone_region) {
      LoginPhoneActivity.startActionForResult(activity, activity, PhoneRegionListActivity.class, 18);
    } else if (id == R.id.tv_forget_password) {
      LoginPhoneActivity.startAction(activity, ResetPasswordActivity.class);
    } else if (id == R.id.btn_register) {
      LoginPhoneActivity.launchClass(activity, RegisterActivity.class);
    } else if (id == R.id.btn_login) {
      // Only the region is checked here. An empty region puts str_fill_mobile_code in the error
      // view and stops before any request; the number and password are not checked in this method.
      if (StringHelper.isEmpty(LoginPhoneActivity.getPhoneRegion(activity))) {
        LoginPhoneActivity.getErrorView(activity).setText(R.string.str_fill_mobile_code);
        return;
      }
      // The arguments go as number, region and password, in that order, each read from its input
      // through StringHelper.getContent.
      LoginPhoneActivity.getPresenter(activity).login(StringHelper.getContent(LoginPhoneActivity.getNumberInput(activity)),
          LoginPhoneActivity.getPhoneRegion(activity), StringHelper.getContent(LoginPhoneActivity.getPwdInput(activity)));
    }
  }
}
