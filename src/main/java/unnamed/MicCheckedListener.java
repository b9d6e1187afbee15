package unnamed;

import android.widget.CompoundButton;

import com.sy.common.view.dialog.ChatRoomSettingDialog;

/**
 * Microphone switch of the call settings sheet: passes the new state to the dialog's callback.
 */
public class MicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChatRoomSettingDialog dialog;

    public MicCheckedListener(ChatRoomSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ChatRoomSettingDialog.getListener(dialog) != null) {
            ChatRoomSettingDialog.getListener(dialog).switchMicrophone(isChecked);
        }
    }
}
