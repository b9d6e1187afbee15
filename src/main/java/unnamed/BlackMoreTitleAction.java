package unnamed;

import android.view.View;

import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.view.widget.TitleBar;

/**
 * The "more" icon in the profile title bar: asks whether the user is blocked, which opens the
 * block / report dialog.
 */
public class BlackMoreTitleAction extends TitleBar.ImageAction {

    public final PersonalDetailsActivity activity;

    public BlackMoreTitleAction(PersonalDetailsActivity activity, int iconResId) {
        super(iconResId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        PersonalDetailsActivity.getBlockPresenter(activity)
                .blockExist(PersonalDetailsActivity.getTargetUserInfo(activity).getId());
    }
}
