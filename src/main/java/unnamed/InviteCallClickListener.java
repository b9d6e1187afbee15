package unnamed;

import android.app.Activity;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.InviteCallActivity;

/**
 * Decline closes the invite with RESULT_OK, which tells MainActivity (request code 28) to cancel
 * the invite on the server; answer places the call.
 */
public class InviteCallClickListener extends AbstractNoDoubleClickListener {

    public final InviteCallActivity activity;

    public InviteCallClickListener(InviteCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.iv_cancel) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (viewId == R.id.iv_confirm) {
            InviteCallActivity.startCall(activity);
        }
    }
}
