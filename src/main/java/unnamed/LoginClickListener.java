/*
 * Routes clicks on the login screen by view id to LoginActivity's helpers. Only the phone entry
 * checks the agreement box here; Google and Facebook go straight to LoginActivity's login methods.
 * The privacy and agreement links open AgentWebActivity with the page URL in the EXTRA_URL extra.
 * Any other id does nothing.
 */
package unnamed;

import android.content.Intent;

import com.sy.account.R;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.account.view.ui.activity.LoginPhoneActivity;
import com.sy.common.constant.IH5UrlConstant;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.web.AgentWebActivity;

/**
 * Login screen: phone, Google and Facebook login (all need the agreement ticked), and the privacy
 * and terms pages.
 */
public class LoginClickListener extends AbstractNoDoubleClickListener {

  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_phone_login) {
      // With the box unticked, a toast asks for it and the phone login screen is not opened.
      if (!LoginActivity.getAgreementCheckBox(activity).isChecked()) {
        activity.showToast(R.string.str_check_user_agreement_tips);
      } else {
        LoginActivity.startPage(activity, LoginPhoneActivity.class);
      }
    } else if (id == R.id.ll_login_google) {
      LoginActivity.loginWithGoogle(activity);
    } else if (id == R.id.ll_login_facebook) {
      LoginActivity.loginWithFacebook(activity);
    } else if (id == R.id.tv_privacy) {
      // The same web activity serves both documents; only the URL extra differs.
      activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("EXTRA_URL", IH5UrlConstant.PRIVACY_URL));
    } else if (id == R.id.tv_user_agreement) {
      activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("EXTRA_URL", IH5UrlConstant.PROTOCOL_URL));
    }
  }
}
