/*
 * Handles the result of a Facebook login for a LoginActivity. On success it sets the activity's
 * login type to 2 and passes the access token string and user id to the activity's presenter.
 * Cancel and error only show a toast, with the error message formatted into the text.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sy.account.R;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A null result is ignored and shows no message.
        if (loginResult != null) {
            LoginActivity.setLoginType(this.activity, 2);
            AccessToken token = loginResult.getAccessToken();
            LoginActivity.getRegisterLoginPresenter(this.activity)
                    .facebookLogin(token.getToken(), token.getUserId());
            // Logs the current login behavior after the presenter call; this only writes to the
            // log.
            KLog.e(LoginManager.getInstance().getLoginBehavior().toString());
        }
    }

    @Override
    public void onCancel() {
        this.activity.showToast(R.string.str_cancel);
    }

    @Override
    public void onError(FacebookException error) {
        this.activity.showToast(
                StringHelper.ls(R.string.str_facebook_login_error_format,
                        error.getMessage()));
    }
}
