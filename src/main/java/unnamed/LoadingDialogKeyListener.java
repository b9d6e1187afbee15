package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sy.view.dialog.LoadingViewDialog;

public class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
    public final LoadingViewDialog dialog;

    public LoadingDialogKeyListener(LoadingViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key. Only BACK is consumed, and only when isCancelOnBack is
        // true.
        return LoadingViewDialog.isCancelOnBack(this.dialog)
                && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
