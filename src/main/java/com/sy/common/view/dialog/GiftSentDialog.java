/*
 * Shows a bottom-sheet gift picker that splits the gift list into pages of eight, each a
 * four-column grid inside a ViewPager, and shows the user's current charge. onCreate first maps
 * each gift id to its click-count options in clickConfigs. It then sizes the pager for two grid
 * rows, builds the pages through createPage and sets up the page indicator. The page-change
 * listener is registered only while the dialog is attached, and onPageSelected keeps the indicator
 * in step with currentPage. In confirm mode the send button reports to mListener only after a gift
 * is selected; otherwise GiftSentClickListener handles both buttons.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.view.adapter.GiftPagerAdapter;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.DisplayUtil;
import com.sy.utils.ViewUtils;
import com.sy.view.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftItemAdapter;
import unnamed.GiftSentClickListener;

public class GiftSentDialog extends BaseDialog implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TextView sendView;
    public PageIndicatorView pageIndicator;

    /**
     * One RecyclerView per page, in page order; stays null when the gift list is null or empty.
     */
    public List<RecyclerView> pages;
    public TextView myDiamondView;
    public List<GiftBean> gifts;
    public int currentPage;
    public boolean confirmMode;
    public int userCharge;
    public int quantity;
    /**
     * Must be non-null before the confirm-mode send button reports onConfirmClick; also what
     * getSelectGift returns.
     */
    public GiftBean selectedGift;
    public int selectedIndex;
    public int sentCount;
    /**
     * Gift id to its click-count options, e.g. a config of "1,10,99" is stored as {"1","10","99"};
     * gifts with no config get {"1"}. A later gift with the same id overwrites the earlier entry.
     */
    public ArrayMap<Integer, String[]> clickConfigs = new ArrayMap<>();

    public GiftSentDialog(@NonNull Context context, int charge, List<GiftBean> gifts, boolean confirmMode) {
        super(context, R.style.DialogTranslateTheme);
        this.gifts = gifts;
        this.userCharge = charge;
        this.confirmMode = confirmMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_sent);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }
        viewPager = findViewById(R.id.view_pager);
        pageIndicator = findViewById(R.id.page_indicator);
        sendView = findViewById(R.id.tv_gift_sent);
        myDiamondView = findViewById(R.id.tv_my_diamond);
        // Shows the charge given to the constructor, or a newer one if fillMyDiamond ran before
        // the view existed.
        fillMyDiamond(userCharge);
        GiftSentClickListener giftSentClickListener = new GiftSentClickListener(this);
        myDiamondView.setOnClickListener(giftSentClickListener);
        if (confirmMode) {
            sendView.setOnClickListener(v -> {
                if (mListener != null && selectedGift != null) {
                    mListener.onConfirmClick();
                }
            });
        } else {
            sendView.setOnClickListener(giftSentClickListener);
        }
        if (gifts != null && gifts.size() > 0) {
            if (gifts != null && gifts.size() > 0) {
                clickConfigs.clear();
                for (GiftBean gift : gifts) {
                    if (StringHelper.isNotEmpty(gift.getClickConfig())) {
                        String[] nums = gift.getClickConfig().split(",");
                        if (nums != null) {
                            clickConfigs.put(gift.getId(), nums);
                        } else {
                            clickConfigs.put(gift.getId(), new String[]{"1"});
                        }
                    } else {
                        clickConfigs.put(gift.getId(), new String[]{"1"});
                    }
                }
            }
            // two rows of items, each item 109:83 of a quarter of the usable width
            int itemWidth = (DisplayUtil.getScreenWidth() - GlobalCtxHelper.application.getResources()
                    .getDimensionPixelOffset(R.dimen.common_24dp)) / 4;
            // The 109/83 ratio uses integer division: a 252 px item width gives 252*109/83 = 330
            // px height.
            int itemHeight = itemWidth * 109 / 83;
            // Two item rows plus a 10dp gap, so with 330 px items the pager is 660 px plus that
            // gap.
            int height = itemHeight * 2 + GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_10dp);
            ViewUtils.setViewHeight(viewPager, height);

            pages = new ArrayList<>();
            List<GiftBean> pageGifts = new ArrayList<>();
            // Starts at -1 so the first full page is index 0. With 19 gifts, pages 0 and 1 take 16
            // gifts, and the remaining 3 become page 2.
            int pageCount = -1;
            // eight gifts per page
            for (GiftBean item : gifts) {
                pageGifts.add(item);
                if (pageGifts.size() == 8) {
                    pageCount++;
                    RecyclerView page = createPage(pageGifts, pageCount);
                    pages.add(page);
                    pageGifts = new ArrayList<>();
                }
            }
            // A list whose size is an exact multiple of eight leaves this empty, so no blank
            // trailing page is added.
            if (pageGifts.size() > 0) {
                RecyclerView page = createPage(pageGifts, pageCount + 1);
                pages.add(page);
            }
            int size = pages.size();
            // A single page hides the indicator with INVISIBLE rather than GONE, so the layout
            // keeps its space.
            if (size > 1) {
                pageIndicator.initIndicator(size);
            } else {
                pageIndicator.setVisibility(View.INVISIBLE);
            }
            GiftPagerAdapter viewPagerAdapter = new GiftPagerAdapter(pages);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed again on detach, so a dismissed dialog is not still called by the pager.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs before currentPage is updated, because the indicator moves from the old position to
        // the new one.
        pageIndicator.scrollByStartPointToNext(currentPage, position);
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The page index is handed to GiftItemAdapter together with this dialog, so each adapter can
     * tell which page its items are on.
     */
    public final RecyclerView createPage(List<GiftBean> gifts, final int page) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GridLayoutManager giftLayoutManager = new GridLayoutManager(getContext(), 4);
        giftLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(giftLayoutManager);
        GiftItemAdapter adapter = new GiftItemAdapter(this, getContext(), R.layout.item_gift, gifts, page);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Safe to call before onCreate: the value is stored and shown once myDiamondView has been
     * found.
     */
    public void fillMyDiamond(int charge) {
        this.userCharge = charge;
        if (myDiamondView != null) {
            myDiamondView.setText(String.valueOf(this.userCharge));
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public GiftBean getSelectGift() {
        return selectedGift;
    }

    public int getUserCharge() {
        return this.userCharge;
    }
}
