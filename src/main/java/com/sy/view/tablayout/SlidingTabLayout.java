/*
 * Shows one text tab per title in a horizontally scrolling row and links the row to a ViewPager.
 * setViewPager installs a fragment adapter, registers this view as the pager's page-change
 * listener and builds the tabs. From then on, pager callbacks move a rounded indicator that slides
 * between tab centres while swiping. When a page settles, the tab styles change, the row scrolls
 * so the tab is centred, and the select listener is told. currentTab and currentPositionOffset are
 * the shared state that the pager callbacks write and onDraw reads. Clicks on tabs go to a
 * listener object built with this view, which reads the pager, snap flag and select listener
 * through the static accessors.
 */
package com.sy.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sy.base.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabClickListener;

/**
 * Scrollable row of text tabs bound to a ViewPager of fragments, with an underline under the
 * current tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public LinearLayout tabsContainer;
    public ViewPager viewPager;
    public List<String> titles;
    public OnTabSelectListener tabSelectListener;
    public boolean snapOnTabClick;
    public int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab toward the next tab, taken from
     * onPageScrolled; onDraw uses it to place the indicator between the two.
     */
    public float currentPositionOffset;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int selectedColor;
    public final int unselectedColor = 0xFF717171;
    public final float indicatorHeight;
    public final float indicatorWidth;
    public final int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the tab row to the full width when the tabs are narrower than
        // the view; setWillNotDraw(false) makes sure onDraw runs to paint the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The only direct child; all tab TextViews live in tabsContainer, so child indices equal
        // page positions.
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.main_color);
        indicatorPaint.setColor(selectedColor);
        // Indicator is 3dp by 16dp and tabs get 12dp of side padding, converted to pixels for this
        // screen.
        indicatorHeight = dp(3);
        indicatorWidth = dp(16);
        tabPadding = (int) dp(12);
    }

    public static LinearLayout getTabsContainer(SlidingTabLayout tabLayout) {
        return tabLayout.tabsContainer;
    }

    public static ViewPager getViewPager(SlidingTabLayout tabLayout) {
        return tabLayout.viewPager;
    }

    public static boolean isSnapOnTabClick(SlidingTabLayout tabLayout) {
        return tabLayout.snapOnTabClick;
    }

    public static OnTabSelectListener getTabSelectListener(SlidingTabLayout tabLayout) {
        return tabLayout.tabSelectListener;
    }

    public void setViewPager(ViewPager vp, List<String> titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        setViewPager(vp, titles, activity.getSupportFragmentManager(), fragments);
    }

    public void setViewPager(ViewPager vp, List<String> titles, FragmentManager fm, ArrayList<Fragment> fragments) {
        this.viewPager = vp;
        this.titles = titles;
        vp.setAdapter(new InnerPagerAdapter(fm, fragments, titles));
        // Removing before adding keeps a repeated setViewPager from registering this view twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Needs setViewPager first, as viewPager is dereferenced without a check.
     */
    public void setCurrentTab(int tab, boolean smoothScroll) {
        currentTab = tab;
        viewPager.setCurrentItem(tab, smoothScroll);
    }

    /**
     * Marks a tab as current without moving the pager, e.g. before the pages are replaced.
     */
    public void resetCurrentTab(int tab) {
        currentTab = tab;
        currentPositionOffset = 0;
        updateTabSelection(tab);
        invalidate();
    }

    public void scrollToCurrentTab() {
        // Guards the case where currentTab is past the built tabs, e.g. before any titles are set.
        if (tabsContainer.getChildCount() <= currentTab) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // Centres the tab: with tab left 300, tab width 100 and view width 400, the scroll target
        // is 300 - 150 = 150.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from titles, so titles must be set first; a null list throws here.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(titles.get(i));
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
            tabView.setOnClickListener(new TabClickListener(this));
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the current styles, as new TextViews start with default text settings.
        updateTabSelection(currentTab);
    }

    /**
     * A position matching no child leaves all tabs in the unselected style: grey, 15sp, normal
     * weight.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tabView.setTextColor(selected ? selectedColor : unselectedColor);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
            tabView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of the pair in view and the fraction scrolled toward the
        // next, which is the form onDraw expects.
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Style, scroll and listener are updated only here, once a page is selected, not during
        // the drag.
        updateTabSelection(position);
        scrollToCurrentTab();
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() <= currentTab) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // Moves the indicator along the line between centres; with centre 100, next centre 200 and
        // offset 0.25, it sits at 125. The last tab has no next, so it skips this step.
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * currentPositionOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        // The corner radius is half the height, so the 3dp bar is drawn as a pill resting on the
        // bottom padding edge.
        canvas.drawRoundRect(center - indicatorWidth / 2, bottom - indicatorHeight,
                center + indicatorWidth / 2, bottom, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
    }

    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Holds the fragment and title lists by reference; the page count comes from fragments, so
     * titles needs at least as many entries for getPageTitle.
     */
    public static class InnerPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments;
        public final List<String> titles;

        /** Only the current page is resumed: the pages treat "resumed" as "in the foreground". */
        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Ids follow the fragment instance, so pages replaced by a later setViewPager are not
         * mistaken for the old ones still held by the FragmentManager.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }
    }
}
