/*
 * Dialog callbacks from MainActivity: confirm opens EditInfoActivity and cancel opens
 * MyPosterActivity, each started with the main activity as its context.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.mine.view.ui.activity.MyPosterActivity;

public class MainDialogClickListener implements OnDialogClickListener {
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        EditInfoActivity.actionStart(activity);
    }

    @Override
    public void onCancelClick() {
        MyPosterActivity.actionStart(activity);
    }
}
