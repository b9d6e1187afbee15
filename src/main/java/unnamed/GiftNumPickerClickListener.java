package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.GiftNumPickerDialog;

/**
 * Cancel closes the picker; confirm hands the picked number to the callback and closes it.
 */
public class GiftNumPickerClickListener implements View.OnClickListener {
    public final GiftNumPickerDialog dialog;

    public GiftNumPickerClickListener(GiftNumPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && GiftNumPickerDialog.getCallback(dialog) != null) {
            GiftNumPickerDialog.getCallback(dialog).invoke(GiftNumPickerDialog.getSelectedNumber(dialog));
        }
        dialog.dismiss();
    }
}
