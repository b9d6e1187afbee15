/*
 * Routes clicks on the registration-info screen by view id to the activity's static helpers: the
 * header image opens the photo source dialog and the complete button shows the register tips. Any
 * other id does nothing.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.RegisterInfoActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;

public class RegisterInfoClickListener extends AbstractNoDoubleClickListener {

    public final RegisterInfoActivity activity;

    public RegisterInfoClickListener(RegisterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.iv_header) {
            RegisterInfoActivity.showPhotoSourceDialog(activity);
        } else if (viewId == R.id.btn_complete) {
            RegisterInfoActivity.callShowRegisterTips(activity);
        } else if (viewId == R.id.tv_skip) {
            // Skipping shows a loading indicator, then submits an edit with 0 and a nickname
            // formatted from the default nickname string and the current user's id; every other
            // field is null.
            activity.showLoading(R.string.str_progress_loading);
            RegisterInfoActivity.getEditInfoPresenter(activity).editUserInfo(0, null, null,
                    StringHelper.ls(R.string.str_default_nickname_format, UserAccountManager.getInstance().getUserId()),
                    null, null, null);
        }
    }

}
