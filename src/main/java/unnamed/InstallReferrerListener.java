package unnamed;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.sy.account.view.ui.activity.LoginActivity;

/**
 * Reads the Play install referrer once to take the channel id from it, then activates the app
 * (on a first launch) whether or not a referrer came.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {

  public final LoginActivity activity;
  public final InstallReferrerClient referrerClient;

  public InstallReferrerListener(LoginActivity activity, InstallReferrerClient referrerClient) {
    this.activity = activity;
    this.referrerClient = referrerClient;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
      try {
        LoginActivity.applyReferrer(activity, referrerClient.getInstallReferrer().getInstallReferrer());
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      referrerClient.endConnection();
    }
    LoginActivity.activateIfFirstLaunch(activity);
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
  }
}
