package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;

/**
 * Going live on mobile data was confirmed: the cover check starts as it does on Wi-Fi.
 */
public class MobileNetLiveClickListener implements OnDialogClickListener {

    public final MainActivity activity;

    public MobileNetLiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        MainActivity.setActionReady(activity, false);
        MainActivity.getMyPosterPresenter(activity).getCoverStatus();
    }

    @Override
    public void onCancelClick() {
    }
}
