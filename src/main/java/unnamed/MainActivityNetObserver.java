package unnamed;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.HomeFragment;
import com.sy.message.service.IMSocketService;
import com.sy.net.observer.AbstractNetObserver;

/**
 * Network changes on the main screen: losing the network shows the no-network view on the home
 * tab; getting it back hides that view and restarts the IM service if it is not running.
 */
public class MainActivityNetObserver extends AbstractNetObserver {

    public final MainActivity activity;

    public MainActivityNetObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(NetAction netAction) {
        HomeFragment homeFragment = MainActivity.getHomeFragment(activity);
        if (netAction.isAvailable()) {
            if (MainActivity.isNoNetwork(activity)) {
                MainActivity.setNoNetwork(activity, false);
                if (homeFragment != null) {
                    homeFragment.showNoNetworkView(false);
                }
                if (!IMSocketService.isServiceRunning()) {
                    MainActivity.restartImService(activity);
                }
            }
        } else {
            MainActivity.setNoNetwork(activity, true);
            if (homeFragment != null) {
                homeFragment.showNoNetworkView(true);
            }
        }
    }
}
