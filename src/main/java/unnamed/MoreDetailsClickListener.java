/*
 * Handles clicks inside MoreDetailsDialog. Cancel closes it, and report swaps the menu for the
 * report list. Add-to-blacklist closes the dialog and, when a callback is set, passes the dialog's
 * blacklist hint to it.
 */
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
            // The title and list are shown and the report and blacklist entries are hidden with
            // their dividers, so the report list replaces the menu inside the same dialog.
            dialog.tvTitle.setVisibility(View.VISIBLE);
            dialog.rvList.setVisibility(View.VISIBLE);
            dialog.tvReport.setVisibility(View.GONE);
            dialog.viewLine.setVisibility(View.GONE);
            dialog.tvBlacklist.setVisibility(View.GONE);
            dialog.viewLineOne.setVisibility(View.GONE);
            dialog.showReportList();
        } else if (viewId == R.id.tv_add_blacklist) {
            dialog.dismiss();
            if (dialog.function != null) {
                dialog.function.invoke(dialog.blacklistHint);
            }
        }
    }
}
