package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.sy.vchat.ui.activity.NewGuidanceActivity;

/**
 * Guide pager callback: moves the indicator dot with the page, and a further swipe on the last
 * page opens login.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

  public final NewGuidanceActivity activity;
  public final int size;
  public boolean dragging;

  public PageChangeListener(NewGuidanceActivity activity, int size) {
    this.activity = activity;
    this.size = size;
  }

  @Override
  public void onPageSelected(int position) {
    NewGuidanceActivity.updateIndicator(activity, false, size, position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Dragging on the last page without moving it means the user swiped past the end.
    if (dragging && position == size - 1 && positionOffsetPixels == 0
        && NewGuidanceActivity.pagerOf(activity).getCurrentItem() == size - 1
        && !NewGuidanceActivity.isNavigatingOf(activity)) {
      NewGuidanceActivity.setNavigating(activity, true);
      NewGuidanceActivity.startLogin(activity);
    }
  }
}
