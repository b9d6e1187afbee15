package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class MoreDetailsClickListener extends AbstractNoDoubleClickListener {

    public final MoreDetailsDialog dialog;

    public MoreDetailsClickListener(MoreDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (viewId == R.id.tv_report) {
            // Report switches the dialog to list mode. The title and list are shown, the report,
            // blacklist and divider rows are hidden, and then the list is filled.
            MoreDetailsDialog.getTitleText(dialog).setVisibility(View.VISIBLE);
            MoreDetailsDialog.getRvList(dialog).setVisibility(View.VISIBLE);
            MoreDetailsDialog.getReportText(dialog).setVisibility(View.GONE);
            MoreDetailsDialog.getLineView(dialog).setVisibility(View.GONE);
            MoreDetailsDialog.getBlacklistView(dialog).setVisibility(View.GONE);
            MoreDetailsDialog.getLineOneView(dialog).setVisibility(View.GONE);
            MoreDetailsDialog.callShowReportList(dialog);
        } else if (viewId == R.id.tv_add_blacklist) {
            // The dialog is dismissed before the optional callback runs. The callback receives the
            // blacklist hint.
            dialog.dismiss();
            if (MoreDetailsDialog.getFunction(dialog) != null) {
                MoreDetailsDialog.getFunction(dialog).invoke(MoreDetailsDialog.getBlacklistHint(dialog));
            }
        }
    }
}
