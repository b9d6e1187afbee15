/*
 * One-shot layout listener that runs once the discover layout has a measured height. If that
 * height exceeds the threshold, it raises the shader and operate views by giving them bottom
 * margins derived from the extra space.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.sy.helper.GlobalCtxHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;
import com.sy.utils.ViewUtils;

public class GlobalLayoutMarginAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
  public final DiscoverCardFragment fragment;
  public final int heightThreshold;

  public GlobalLayoutMarginAdjuster(DiscoverCardFragment fragment, int heightThreshold) {
    this.fragment = fragment;
    this.heightThreshold = heightThreshold;
  }

  @Override
  public void onGlobalLayout() {
    // Unregisters first, so the adjustment runs only on the first layout pass. Setting margins
    // triggers new layout passes that would otherwise call this again.
    DiscoverCardFragment.getDiscoverLayout(this.fragment)
      .getViewTreeObserver()
      .removeOnGlobalLayoutListener(this);
    if (
      DiscoverCardFragment.getDiscoverLayout(this.fragment).getHeight() > this.heightThreshold
    ) {
      // The margin is half the excess height minus 20dp. For example, height 1000, threshold 800
      // and 20dp equal to 40px give 100 - 40 = 60px. The result is negative when the excess is
      // under twice the 20dp offset.
      int bottomMargin =
        (
          (DiscoverCardFragment.getDiscoverLayout(this.fragment).getHeight() - this.heightThreshold)
            / 2 -
          GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_20dp)
        );
      ViewUtils.setViewMargins(DiscoverCardFragment.getOperateShader(this.fragment), 0, 0, 0, bottomMargin);
      // The operate layout sits a further 16dp above the shader's margin.
      ViewUtils.setViewMargins(
        DiscoverCardFragment.getOperateLayout(this.fragment),
        0,
        0,
        0,
        bottomMargin + GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_16dp)
      );
    }
  }
}
