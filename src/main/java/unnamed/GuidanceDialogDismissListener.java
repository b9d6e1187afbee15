/*
 * Click listener that closes the given guidance dialog; it acts only through onNoDoubleClick, and
 * the view id passed in is not used.
 */
package unnamed;

import com.sy.common.view.dialog.NewGuidancePopupDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class GuidanceDialogDismissListener extends AbstractNoDoubleClickListener {
    public final NewGuidancePopupDialog dialog;

    public GuidanceDialogDismissListener(final NewGuidancePopupDialog guidancePopupDialog) {
        dialog = guidancePopupDialog;
    }

    @Override
    public void onNoDoubleClick(final int id) {
        dialog.dismiss();
    }
}
