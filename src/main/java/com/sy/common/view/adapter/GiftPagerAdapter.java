/*
 * Hands a ViewPager a fixed list of prebuilt RecyclerView grids; each page key is the grid itself,
 * attached to the container on instantiateItem and detached on destroyItem.
 */
package com.sy.common.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the gift sheet, each a ready-made grid of gifts.
 */
public class GiftPagerAdapter extends PagerAdapter {

    public List<RecyclerView> pages;

    public GiftPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole check.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = pages.get(position);
        // The same grid instance is added again whenever its page comes back, which works because
        // destroyItem took it out of the container first.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
