/*
 * Animation callback that ignores start and repeat. When the animation ends it posts a
 * RewardAnimationTask, built from this listener, to the reward layout, so the follow-up runs later
 * on the UI thread rather than inside the end callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.sy.common.view.widget.RewardLayout;

/**
 * 动画结束后在 RewardLayout 上投递后续任务
 *
 */
public class RewardAnimationListener implements Animation.AnimationListener {

    public final RewardLayout rewardLayout;
    public final View rewardView;

    public RewardAnimationListener(RewardLayout rewardLayout, View rewardView) {
        this.rewardLayout = rewardLayout;
        this.rewardView = rewardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The task receives this listener, which gives it access to both the layout and the reward
        // view.
        rewardLayout.post(new RewardAnimationTask(this));
    }
}
