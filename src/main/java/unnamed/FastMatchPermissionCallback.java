package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.main.R;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.permission.AcpListener;

import java.util.List;

/**
 * Matching needs camera, microphone and storage. Once granted, a user with free matches or enough
 * balance starts matching at once; anyone else waits on the recharge prompt.
 */
public class FastMatchPermissionCallback implements AcpListener {

    public final FastMatchActivity activity;

    public FastMatchPermissionCallback(FastMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (activity.freeTime > 0 || activity.balance >= activity.requiredCharge) {
            activity.startMatch();
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        activity.showToast(R.string.str_no_call_permission);
        FireBaseEventHelper.getInstance().trackNoPermissionCancelFastMatchEvent(
                StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""),
                activity.freeTime, activity.matchPeriod);
        activity.circularRevealReverse();
    }
}
