package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.fragment.OnlineListFragment;
import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;

/**
 * Mass greeting needs level 3: the dialog's confirm opens the host's level page.
 */
public class LevelLimitListener implements OnDialogClickListener {

    public final OnlineListFragment fragment;

    public LevelLimitListener(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick() {
        MyLevelFeMaleActivity.actionStart(fragment.getActivity());
    }

    @Override
    public void onCancelClick() {
    }
}
