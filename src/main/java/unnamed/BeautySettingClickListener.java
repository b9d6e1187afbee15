package unnamed;

import android.view.View;

import com.sy.common.view.dialog.ChatRoomSettingDialog;

/**
 * Beauty-settings row: closes the settings sheet and opens the beauty panel.
 */
public class BeautySettingClickListener implements View.OnClickListener {
    public final ChatRoomSettingDialog dialog;

    public BeautySettingClickListener(ChatRoomSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (ChatRoomSettingDialog.getListener(dialog) != null) {
            ChatRoomSettingDialog.getListener(dialog).goBeautySetting();
        }
    }
}
