/*
 * Click listener that dismisses the held ChatRoomSettingDialog whenever the view it is attached to
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.sy.common.view.dialog.ChatRoomSettingDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final ChatRoomSettingDialog dialog;

    public DialogDismissListener(ChatRoomSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
