/*
 * Handles taps on the fast match screen by reading and changing state kept on the activity: the
 * matching flag, match id, free time and match period. Cancel ends the match, logs it and runs the
 * reveal backwards; recharge only opens the balance page.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

/**
 * Cancel stops the match and closes the page; recharge opens the balance page (type 1045, which
 * comes back as event 1045 and re-checks the account).
 */
public class FastMatchClickListener extends AbstractNoDoubleClickListener {

    /**
     * The screen whose fields are read and written on each tap; it is also the launch context for
     * the balance page.
     */
    public final FastMatchActivity activity;

    public FastMatchClickListener(FastMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.iv_cancel) {
            // The flag is cleared first, so it already reads false while the cancel request is
            // sent and the reveal runs backwards.
            activity.matching = false;
            // The cancel request goes out only over a live socket; when disconnected it is
            // skipped, but the tracking and closing steps still run.
            if (NettyClient.getInstance().isConnected()) {
                NettyClient.getInstance().videoCancelMatch(VideoSourceEnum.MATCH, 0, 0, false, activity.matchId);
            }
            // The last argument is true only while free matches remain: freeTime 2 gives true,
            // freeTime 0 gives false.
            FireBaseEventHelper.getInstance().trackMaleCancelFastMatchEvent(
                    StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    activity.freeTime, activity.matchPeriod, activity.freeTime > 0);
            activity.circularRevealReverse();
        } else if (viewId == R.id.tv_recharge) {
            MyBalanceActivity.actionStart(activity, 1045);
        }
    }
}
