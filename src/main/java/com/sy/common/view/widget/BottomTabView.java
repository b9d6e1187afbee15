/*
 * Builds a horizontal bar of tabs, each inflated from one item layout with an icon, optional text
 * and an optional count badge. addTab appends to two parallel lists, tabViews and tabs, and tags
 * each view with its index, so both lists and the tags line up by position. A click reads that
 * tag, notifies the listener first, then walks every tab to give the chosen one its pressed icon
 * and checked color and the rest their normal look. setCurrentItem selects by simulating a click,
 * and setTabNum changes a stored count and its badge together.
 */
package com.sy.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.sy.common.R;
import com.sy.helper.StringHelper;
import com.sy.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项卡
 */
public class BottomTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Diameter in pixels of the round badge, used as its minimum width and height for counts 1 to
     * 99.
     */
    public int circleSize;
    /**
     * Side padding in pixels, used only by the badge in its "99+" form.
     */
    public int numberPadding;
    /**
     * 屏幕的宽度
     */
    public int screenWidth;
    /**
     * Inflated tab views, in the same order as tabs, so index i in one list is index i in the
     * other.
     */
    public List<View> tabViews;

    public List<Tab> tabs;

    public OnTabCheckListener onTabCheckListener;

    public BottomTabView(Context context) {
        this(context, null, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tabViews = new ArrayList<>();
        tabs = new ArrayList<>();
        numberPadding = getResources().getDimensionPixelOffset(R.dimen.common_2dp);
        circleSize = getResources().getDimensionPixelOffset(R.dimen.common_17dp);
        screenWidth = DisplayUtil.getScreenWidth();
    }

    /**
     * Example: 150 shows "99+" on a padded rectangle with minimum sizes cleared so it wraps the
     * text; 5 shows "5" on a circle at least circleSize wide and tall; 0 or a negative count hides
     * the badge. Each branch sets background, padding and minimum size anew, since the same badge
     * can move between forms.
     */
    public final void updateBadge(TextView tvBadge, int messageNum) {
        if (messageNum > 99) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setPaddingRelative(numberPadding, 0, numberPadding, 0);
            tvBadge.setBackgroundResource(R.drawable.bg_rectangle_message_number);
            tvBadge.setMinHeight(0);
            tvBadge.setMinWidth(0);
            tvBadge.setText("99+");
        } else {
            tvBadge.setPaddingRelative(0, 0, 0, 0);
            tvBadge.setBackgroundResource(R.drawable.bg_circle_message_number);
            tvBadge.setMinHeight(circleSize);
            tvBadge.setMinWidth(circleSize);
            if (messageNum > 0) {
                tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setText(String.valueOf(messageNum));
            } else {
                tvBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加选项卡
     * <b>注意添加顺序，和选中的颜色对应</b>
     * @param tab 选项卡
     */
    public void addTab(Tab tab) {
        // No parent is passed, so the item gets its layout params from addView below and its fixed
        // width later in onAttachedToWindow.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_tab_view, null);
        // A zero icon leaves the layout's own image in place.
        if (tab.normalIcon > 0) {
            ImageView ivIcon = view.findViewById(R.id.iv_tab_icon);
            ivIcon.setImageResource(tab.normalIcon);
        }
        if (!StringHelper.isEmpty(tab.text)) {
            TextView tvText = view.findViewById(R.id.tv_tab_text);
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(tab.text);
            // Only a nonzero textColor is applied; otherwise the layout's text color stays.
            if (tab.textColor != 0) {
                tvText.setTextColor(tab.textColor);
            }
        }
        // A zero count leaves the badge as the layout has it; setTabNum can show it later.
        if (tab.messageNum > 0) {
            TextView tvNum = view.findViewById(R.id.tv_tab_num);
            tvNum.setVisibility(View.VISIBLE);
            updateBadge(tvNum, tab.messageNum);
        }
        // The tag is taken before the add, so it equals this tab's index; onClick casts it back to
        // int.
        view.setTag(tabViews.size());
        view.setOnClickListener(this);
        tabViews.add(view);
        tabs.add(tab);
        addView(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            View view = tabViews.get(i);
            // Each tab gets an equal share of the screen width, not of this view's width; e.g.
            // 1080 px and 4 tabs give 270 px each. With no tabs the loop body never runs, so the
            // division is never reached.
            int width = screenWidth / tabs.size();
            view.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The listener hears of the selection before any tab changes its look, and also when the
        // tapped tab was already selected.
        if (onTabCheckListener != null) {
            onTabCheckListener.onTabSelected(position);
        }
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            TextView textView = null;
            if (!StringHelper.isEmpty(tabs.get(i).text)) {
                textView = tabView.findViewById(R.id.tv_tab_text);
                textView.setVisibility(View.VISIBLE);
            }
            ImageView ivIcon = tabView.findViewById(R.id.iv_tab_icon);
            // Zero icon or color values leave whatever the tab shows now, so a tab with no
            // pressedIcon keeps its normal icon when selected.
            if (i == position) {
                if (tabs.get(i).pressedIcon != 0) {
                    ivIcon.setImageResource(tabs.get(i).pressedIcon);
                }
                if (textView != null && !StringHelper.isEmpty(tabs.get(i))) {
                    if (Tab.getCheckedColor(tabs.get(i)) != 0) {
                        textView.setTextColor(Tab.getCheckedColor(tabs.get(i)));
                    }
                }
            } else {
                if (tabs.get(i).normalIcon != 0) {
                    ivIcon.setImageResource(tabs.get(i).normalIcon);
                }
                if (textView != null && !StringHelper.isEmpty(tabs.get(i)) && tabs.get(i).textColor != 0) {
                    textView.setTextColor(tabs.get(i).textColor);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both lists are kept along with the child views, so the tabs keep working when the view
        // is attached again.
    }

    /**
     * 设置指定的选中选项
     */
    public void setCurrentItem(int position) {
        // Any index out of range, negative included, falls back to the first tab; at least one tab
        // must have been added, since get(0) needs it.
        if (position >= tabs.size() || position < 0) {
            position = 0;
        }
        // performClick runs onClick, so the listener is called just as for a user tap.
        tabViews.get(position).performClick();
    }

    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.onTabCheckListener = onTabCheckListener;
    }

    /**
     * 设置每个tab的数量
     * @param position 位置
     * @param messageNum 数量
     */
    public void setTabNum(int position, int messageNum) {
        // The count is stored in the Tab and the badge redrawn by updateBadge, which also shows or
        // hides it; position must be a valid index.
        tabs.get(position).setMessageNum(messageNum);
        TextView tvNum = tabViews.get(position).findViewById(R.id.tv_tab_num);
        updateBadge(tvNum, messageNum);
    }

    public interface OnTabCheckListener {
        /**
         * 底部导航栏选中监听
         * @param position 索引
         */
        void onTabSelected(int position);
    }

    /**
     * Chainable settings for one tab; zero for an icon or color means unset, and addTab and
     * onClick then leave the layout's default.
     */
    public static class Tab {
        public String text;
        @DrawableRes
        public int normalIcon;
        @DrawableRes
        public int pressedIcon;
        @ColorInt
        public int textColor;
        @ColorInt
        public int checkedColor;

        public int messageNum;

        /**
         * Static reader used by onClick for the selected tab's text color.
         */
        public static int getCheckedColor(Tab tab) {
            return tab.checkedColor;
        }

        public Tab setCheckedColor(@ColorInt int checkedColor) {
            this.checkedColor = checkedColor;
            return this;
        }

        public Tab setColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Tab setMessageNum(int messageNum) {
            this.messageNum = messageNum;
            return this;
        }

        public Tab setNormalIcon(@DrawableRes int normalIcon) {
            this.normalIcon = normalIcon;
            return this;
        }

        public Tab setPressedIcon(@DrawableRes int pressedIcon) {
            this.pressedIcon = pressedIcon;
            return this;
        }

        public Tab setText(String text) {
            this.text = text;
            return this;
        }
    }
}
