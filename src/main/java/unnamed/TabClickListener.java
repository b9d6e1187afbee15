/*
 * Handles a click on a tab of a SlidingTabLayout by finding the clicked view's index among the tab
 * container's children. If that page is not current, it moves the ViewPager there; if it is
 * already current, it notifies the tab-select listener of a reselect. Clicks on views that are not
 * direct children of the container do nothing.
 */
package unnamed;

import android.view.View;

import com.sy.view.tablayout.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {
        public final SlidingTabLayout tabLayout;
        
        public TabClickListener(SlidingTabLayout tabLayout) {
                this.tabLayout = tabLayout;
        }
        
        @Override
        public void onClick(View v) {
                for (int i = 0, len = SlidingTabLayout.getTabsContainer(tabLayout).getChildCount(); i < len; i++) {
                        // Matching is by identity, and the child index is used directly as the
                        // ViewPager page index.
                        if (v == SlidingTabLayout.getTabsContainer(tabLayout).getChildAt(i)) {
                                if (SlidingTabLayout.getViewPager(tabLayout).getCurrentItem() != i) {//选中
                                        if (SlidingTabLayout.isSnapOnTabClick(tabLayout)) {//直接切换，不带滑动动画
                                                SlidingTabLayout.getViewPager(tabLayout).setCurrentItem(i, false);
                                        } else {
                                                SlidingTabLayout.getViewPager(tabLayout).setCurrentItem(i);
                                        }
                                } else {//重复选中
                                        // With no listener set, a reselect click is ignored.
                                        if (SlidingTabLayout.getTabSelectListener(tabLayout) != null) {
                                                SlidingTabLayout.getTabSelectListener(tabLayout).onTabReselect(i);
                                        }
                                }
                                return;
                        }
                }
        }
}
