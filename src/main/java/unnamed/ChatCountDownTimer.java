package unnamed;

import android.os.CountDownTimer;

import com.sy.common.account.UserInfo;
import com.sy.common.view.widget.LiverPlayView;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;

/**
 * Free live preview on a discover card: when it runs out, a male viewer without VIP sees the
 * preview locked behind the VIP prompt.
 */
public class ChatCountDownTimer extends CountDownTimer {

    public final DiscoverCardFragment fragment;

    public ChatCountDownTimer(DiscoverCardFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        UserInfo selfUser = DiscoverCardFragment.getSelfUser(fragment);
        LiverPlayView playView = DiscoverCardFragment.getLiverPlayView(fragment);
        if (selfUser != null && !selfUser.isFemale() && !selfUser.isVip() && playView != null) {
            playView.lockVipStatus();
        }
    }
}
