/*
 * Confirmation listener on the gender setting screen. On confirm it shows a loading indicator,
 * then submits the selected gender and birth date text through the edit-info presenter.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;

public class GenderConfirmListener implements OnDialogClickListener {
    public final GenderSettingActivity activity;

    public GenderConfirmListener(GenderSettingActivity genderSettingActivity) {
        this.activity = genderSettingActivity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        this.activity.showLoading(R.string.str_progress_loading);
        // The nickname argument is filled from the default nickname format with the current user
        // id; the remaining fields are passed as null.
        this.activity.editInfoPresenter.editUserInfo(this.activity.selectedGender, this.activity.birthSelectTextView.getText().toString(), null, StringHelper.ls(R.string.str_default_nickname_format, Long.valueOf(UserAccountManager.InstanceHolder.instance.getUserId())), null, null, null);
    }
}
