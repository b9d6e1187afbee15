package unnamed;

import android.os.CountDownTimer;

import com.sy.common.account.UserInfo;
import com.sy.common.view.widget.LiverPlayView;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

/**
 * Free live preview on a profile: when it runs out, a male viewer without VIP sees the preview
 * locked behind the VIP prompt.
 */
public class CallTimeoutTimer extends CountDownTimer {

    public final PersonalDetailsActivity activity;

    public CallTimeoutTimer(PersonalDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        UserInfo selfUser = PersonalDetailsActivity.getSelfUserInfo(activity);
        LiverPlayView playView = PersonalDetailsActivity.getLivePlayView(activity);
        if (selfUser != null && !selfUser.isFemale() && !selfUser.isVip() && playView != null) {
            playView.lockVipStatus();
        }
    }
}
