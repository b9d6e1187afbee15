/*
 * Runs a full-screen walkthrough: a pager of guide images read from an array resource, with one
 * indicator dot per image. onCreate builds the image list and the dots in the same loop, so page i
 * and dot i share an index. It then registers a page callback that is given the page count, and
 * onDestroy unregisters it. Static helpers let outside objects reach the pager, the navigating
 * flag, the indicator update and the move to login.
 */
package com.sy.vchat.ui.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.helper.SPHelper;
import com.sy.utils.NavigationBarUtils;
import com.sy.vchat.R;
import com.sy.vchat.ui.adapter.NewGuidanceAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageChangeListener;
import unnamed.SkipClickListener;

public class NewGuidanceActivity extends AppCompatActivity {
    public ViewPager2 pager;
    public LinearLayout indicatorLayout;
    public ViewPager2.OnPageChangeCallback pageCallback;
    public boolean isNavigating;

    public TextView skipText;

    public static void startLogin(NewGuidanceActivity activity) {
        activity.goToLogin();
    }

    public static boolean isNavigatingOf(NewGuidanceActivity activity) {
        return activity.isNavigating;
    }

    public static ViewPager2 pagerOf(NewGuidanceActivity activity) {
        return activity.pager;
    }

    public static void updateIndicator(NewGuidanceActivity activity, boolean onlySelect, int size, int position) {
        activity.setIndicatorSelected(onlySelect, size, position);
    }

    public static boolean setNavigating(NewGuidanceActivity activity, boolean navigating) {
        activity.isNavigating = navigating;
        return navigating;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NavigationBarUtils.hideNavigationBar(getWindow());
        super.onCreate(savedInstanceState);
        NavigationBarUtils.forceFullScreen(getWindow());
        setContentView(R.layout.activity_new_guidance);
        pager = findViewById(R.id.view_pager);
        indicatorLayout = findViewById(R.id.ll_indicator);
        skipText = findViewById(R.id.tv_skip);
        // The first-launch flag is cleared as soon as the guide opens, not when it ends, so it is
        // already false even if the guide is left midway.
        SPHelper.saveBoolean("SP_FIRST_LAUNCHER", false);
        skipText.setOnClickListener(new SkipClickListener(this));
        TypedArray array = getResources().obtainTypedArray(R.array.new_guidance_image);
        List<Integer> items = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // If the entry at this index is not a resource, the stored id is 0.
            items.add(array.getResourceId(i, 0));
            ImageView circleDot = new ImageView(this);
            circleDot.setImageResource(R.drawable.selector_circle_choice);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.common_10dp);
            params.rightMargin = params.leftMargin;
            indicatorLayout.addView(circleDot, params);
        }
        // The TypedArray is recycled once its ids have been copied into items.
        array.recycle();
        // With onlySelect true, only dot 0 is marked. Nothing needs clearing, because the newly
        // created dots start unselected.
        setIndicatorSelected(true, length, 0);
        pageCallback = new PageChangeListener(this, length);
        pager.registerOnPageChangeCallback(pageCallback);
        NewGuidanceAdapter adapter = new NewGuidanceAdapter(items);
        pager.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageCallback != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
            pageCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * 设置指示器
     *
     * @param onlySelect 是否只选择
     * @param size       数量
     * @param position   选中的位置
     */
    public final void setIndicatorSelected(boolean onlySelect, int size, int position) {
        // With onlySelect, the chosen dot is set selected and the others are left untouched.
        // Otherwise each of the first size dots is set, so size 3 with position 1 gives
        // unselected, selected, unselected. Missing children are skipped in both paths.
        if (onlySelect) {
            if (indicatorLayout.getChildAt(position) != null) {
                indicatorLayout.getChildAt(position).setSelected(true);
            }
            return;
        }
        for (int i = 0; i < size; i++) {
            if (indicatorLayout.getChildAt(i) != null) {
                if (i == position) {
                    indicatorLayout.getChildAt(i).setSelected(true);
                } else {
                    indicatorLayout.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * 跳转到登录页面
     */
    public final void goToLogin() {
        // finish() removes the guide from the back stack, so pressing back from login does not
        // return to it.
        LoginActivity.actionStart(this, true);
        finish();
    }

}
