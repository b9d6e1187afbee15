package unnamed;

import com.sy.common.R;
import com.sy.common.view.dialog.LiveDetectionDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

/**
 * Rows of the go-live check that need action: avatar and nickname report confirm (edit profile),
 * the poster reports cancel (poster page). The dialog closes first.
 */
public class LiveDetectionClickListener extends AbstractNoDoubleClickListener {
    public final LiveDetectionDialog dialog;

    public LiveDetectionClickListener(LiveDetectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        dialog.dismiss();
        if (viewId == R.id.tv_avatar_status || viewId == R.id.tv_nickname_status) {
            dialog.mListener.onConfirmClick();
        } else if (viewId == R.id.tv_poster_status) {
            dialog.mListener.onCancelClick();
        }
    }
}
