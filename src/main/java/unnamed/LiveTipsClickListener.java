package unnamed;

import com.sy.helper.SPHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;

/**
 * Live tips dialog: its "don't remind me" box is stored either way; "yes" goes on to the live
 * permissions.
 */
public class LiveTipsClickListener implements OnDialogClickListener {

    public final MainActivity activity;

    public LiveTipsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        SPHelper.saveBoolean("SP_LIVE_REMIND_LATER", MainActivity.isRemindLaterNeeded(activity));
        MainActivity.requestLivePermissions(activity);
    }

    @Override
    public void onCancelClick() {
        SPHelper.saveBoolean("SP_LIVE_REMIND_LATER", MainActivity.isRemindLaterNeeded(activity));
    }
}
