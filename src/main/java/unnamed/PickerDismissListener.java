/*
 * Bridges a dialog's dismiss event to the picker's own dismiss listener, passing the picker view
 * rather than the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sy.view.picker.listener.OnDismissListener;
import com.sy.view.picker.view.BasePickerView;

public class PickerDismissListener implements DialogInterface.OnDismissListener {
    public final BasePickerView view;

    public PickerDismissListener(BasePickerView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field is read at dismiss time, so a listener set after construction is used; with
        // none set the dismiss is ignored.
        OnDismissListener onDismissListener = view.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(view);
        }
    }

}
