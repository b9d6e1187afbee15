package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sy.zegochat.view.widget.FastMatchAnimDialog;

public class FastMatchKeyListener implements DialogInterface.OnKeyListener {
    public final FastMatchAnimDialog dialog;

    public FastMatchKeyListener(FastMatchAnimDialog fastMatchAnimDialog) {
        this.dialog = fastMatchAnimDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Returning true consumes the key. Only key code 4 (KEYCODE_BACK) is blocked, and only
        // while isBackKeyDisabled holds.
        return FastMatchAnimDialog.isBackKeyDisabled(this.dialog) && i == 4;
    }
}
