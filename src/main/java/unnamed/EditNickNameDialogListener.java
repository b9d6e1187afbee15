/*
 * Handles the nickname dialog's buttons in EditInfoActivity. Cancel dismisses the dialog. Confirm
 * validates the name, then either warns about sensitive words or submits the new name through the
 * presenter.
 */
package unnamed;

import com.sy.common.view.dialog.ModifyNickNameDialog;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.EditInfoActivity;

public class EditNickNameDialogListener implements ModifyNickNameDialog.OnclickListener {

    public final EditInfoActivity activity;

    public EditNickNameDialogListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        activity.nicknameDialog.dismiss();
    }

    @Override
    public void onConfirmClick(String nickName) {
        // Names that StringHelper.isEmpty rejects, and names longer than 15 characters, return
        // silently and leave the dialog open; a 16-character name stops here.
        if (StringHelper.isEmpty(nickName) || 15 < nickName.length()) {
            return;
        }
        if (activity.containsSensitiveWord(activity.nicknameDialog.getNickName())) {
            activity.dismissNicknameDialog();
            // The sensitive-word dialog is shown only after the nickname dialog has been
            // dismissed.
            activity.showMessageDialog(false,
                    R.drawable.bg_custom_dialog_permission,
                    StringHelper.ls(R.string.str_edit_nickname_sensitive),
                    StringHelper.ls(R.string.str_ok), 0, null);

        } else {
            // Only the nickname argument carries a value; the others are passed as 0 or null.
            activity.editInfoPresenter.editUserInfo(
                    0, null, null,
                    activity.nicknameDialog.getNickName(),
                    null, null, null);
        }
    }
}
