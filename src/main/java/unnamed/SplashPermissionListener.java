/*
 * Permission callback for SplashActivity. Once permissions are granted, it asks the activity's
 * SystemConfigPresenter to load the system config. A denial does nothing, so this listener starts
 * no loading in that case.
 */
package unnamed;

import com.sy.permission.AcpListener;
import com.sy.vchat.ui.activity.SplashActivity;

import java.util.List;

public class SplashPermissionListener implements AcpListener {
    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        SplashActivity.getSystemConfigPresenter(activity).getSystemConfig();
    }

    @Override
    public void onDenied(List<String> permissions) {

    }
}
