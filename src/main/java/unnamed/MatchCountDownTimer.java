/*
 * Runs for FastMatchActivity's match window; onTick does nothing, and only onFinish acts. It reads
 * and clears the activity's matching flag, so the timer does nothing if the match already ended
 * (flag false) or the activity is finishing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.main.view.ui.activity.FastMatchActivity;

/**
 * A match that has found no one when the time runs out is cancelled and shown as failed.
 */
public class MatchCountDownTimer extends CountDownTimer {

    public final FastMatchActivity activity;

    public MatchCountDownTimer(FastMatchActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!activity.matching || activity.isFinishing()) {
            return;
        }
        // The flag is cleared before the cancel is sent, so later checks of matching see this
        // match as over.
        activity.matching = false;
        // The cancel goes over the socket only while it is connected; otherwise the timeout is
        // still tracked and shown as failed.
        if (NettyClient.getInstance().isConnected()) {
            NettyClient.getInstance().videoCancelMatch(VideoSourceEnum.MATCH, 0, 0, false, activity.matchId);
        }
        // The event records the account string with the activity's freeTime and matchPeriod.
        FireBaseEventHelper.getInstance().trackTimeoutCancelFastMatchEvent(
                StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""),
                activity.freeTime, activity.matchPeriod);
        activity.showMatchResult(false);
    }
}
