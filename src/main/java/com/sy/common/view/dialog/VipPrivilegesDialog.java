/*
 * Shows a centered dialog that does not close on back press or outside touch. It holds a swipeable
 * pager of privilege pages built from two parallel resource arrays, a page indicator kept in step
 * with the pager, and up to three price tiers filled from the price list. onCreate finds the views
 * and attaches one shared click listener to the two buttons and to each tier that has a price. It
 * then builds one page per icon entry and, when three or more prices exist, preselects the gold
 * tier by clicking it. The chosen price is stored through setSelectVipPrice and read with
 * getSelectVipPrice, and destroy detaches the page listener from the pager.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.view.adapter.VipPrivilegesAdapter;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.utils.ArithUtils;
import com.sy.view.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.VipPrivilegesClickListener;

/**
 * 功能：VIP特权dialog
 */
public class VipPrivilegesDialog extends BaseDialog implements ViewPager.OnPageChangeListener {
    /**
     * Price tiers in index order: entry 0 fills bronze, 1 silver and 2 gold; a null or empty list
     * leaves every tier without a click listener or amount.
     */
    public List<DiamondPriceBean> priceList;
    public View silverVipArea,goldVipArea, bronzeVipArea;
    public TextView silverVipAmount,goldVipAmount, bronzeVipAmount;
    public DiamondPriceBean selectVipPrice;    //选择的vip价格
    public ViewPager viewPager;
    /**
     * Only a positive value is applied in onCreate; zero or a negative value keeps the pager on
     * its first page.
     */
    public int initialPage;
    public PageIndicatorView indicatorView;
    /**
     * Last page passed to onPageSelected, starting at 0, so the indicator knows which point to
     * move from.
     */
    public int currentPage;

    public VipPrivilegesDialog(@NonNull Context context, int initialPage, List<DiamondPriceBean> priceList) {
        super(context);
        this.initialPage = initialPage;
        this.priceList = priceList;
    }

    /**
     * Static accessors like this one give code outside the class access to the dialog's fields.
     */
    public static View getSilverVipArea(VipPrivilegesDialog dialog) {
        return dialog.silverVipArea;
    }

    public static View getGoldVipArea(VipPrivilegesDialog dialog) {
        return dialog.goldVipArea;
    }

    public static View getBronzeVipArea(VipPrivilegesDialog dialog) {
        return dialog.bronzeVipArea;
    }

    public static List getPriceList(VipPrivilegesDialog dialog) {
        return dialog.priceList;
    }

    /**
     * getListener, getClickListener, getDialogListener and getDialogClickListener all return the
     * same inherited mListener.
     */
    public static OnDialogClickListener getListener(VipPrivilegesDialog dialog) {
        return dialog.mListener;
    }

    public static OnDialogClickListener getClickListener(VipPrivilegesDialog dialog) {
        return dialog.mListener;
    }

    public static OnDialogClickListener getDialogListener(VipPrivilegesDialog dialog) {
        return dialog.mListener;
    }

    public static OnDialogClickListener getDialogClickListener(VipPrivilegesDialog dialog) {
        return dialog.mListener;
    }

    /**
     * 保存选择的vip价格并返回
     */
    public static DiamondPriceBean setSelectVipPrice(VipPrivilegesDialog dialog, DiamondPriceBean selectVipPrice) {
        dialog.selectVipPrice = selectVipPrice;
        return selectVipPrice;
    }

    /**
     * 移除页面切换监听
     */
    public void destroy() {
        // viewPager is null until onCreate runs, so destroy does nothing on a dialog that was
        // never shown.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
    }

    public DiamondPriceBean getSelectVipPrice() {
        return selectVipPrice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_privileges);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(false);

        viewPager = findViewById(R.id.view_pager);
        indicatorView = findViewById(R.id.indicator_view);
        silverVipArea = findViewById(R.id.view_silver_vip_area);
        goldVipArea = findViewById(R.id.view_gold_vip_area);
        bronzeVipArea = findViewById(R.id.view_bronze_vip_area);
        silverVipAmount = findViewById(R.id.tv_silver_vip_amount);
        goldVipAmount = findViewById(R.id.tv_gold_vip_amount);
        bronzeVipAmount = findViewById(R.id.tv_bronze_vip_amount);

        TextView activateNow = findViewById(R.id.tv_activate_now);
        TextView notNow = findViewById(R.id.tv_not_now);

        // One listener instance, built with this dialog, is shared by both buttons and by each
        // tier area that gets a price below.
        VipPrivilegesClickListener mClickListener = new VipPrivilegesClickListener(this);
        activateNow.setOnClickListener(mClickListener);
        notNow.setOnClickListener(mClickListener);

        List<View> views = new ArrayList<>();
        // The text and icon arrays are parallel: entry i of each forms page i.
        TypedArray myPrivileges = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.vip_privileges_text);
        TypedArray myPrivilegesIconResId = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.vip_privileges_icon);
        // Page count comes from the icon array, so the text array needs at least as many entries
        // or getString fails on the extra index.
        int length = myPrivilegesIconResId.length();
        for (int i = 0; i < length; i++) {
            String privilegesStr = myPrivileges.getString(i);
            @DrawableRes
            int privilegesIconResId = myPrivilegesIconResId.getResourceId(i, 0);

            View view = LayoutInflater.from(GlobalCtxHelper.application).inflate(R.layout.item_vip_privileges_content, null);
            TextView tvPrivileges = view.findViewById(R.id.tv_vip_privileges);
            tvPrivileges.setText(privilegesStr);

            Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, privilegesIconResId);
            if (drawable != null) {
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so they
                // are set to its minimum size first; without this the icon can draw at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPrivileges.setCompoundDrawablesRelative(null, drawable, null, null);
            }
            views.add(view);
        }

        // Both arrays are recycled once every entry has been read and must not be used after this.
        myPrivileges.recycle();
        myPrivilegesIconResId.recycle();

        // The indicator gets one point per page, matching the size of the views list given to the
        // adapter.
        indicatorView.initIndicator(length);
        viewPager.setAdapter(new VipPrivilegesAdapter(views));
        // The listener is added before setCurrentItem, so jumping to initialPage fires
        // onPageSelected and moves the indicator from page 0; for initialPage 2 it steps from 0 to
        // 2.
        viewPager.addOnPageChangeListener(this);

        if (initialPage > 0) {
            viewPager.setCurrentItem(initialPage, false);
        }

        // Tiers fill in order with the list size: one price sets bronze, two add silver, three add
        // gold; a list of two leaves gold with no listener and no amount.
        if (priceList != null && priceList.size() > 0) {
            // Each amount is the tier's pay divided by 100.0 through ArithUtils.div and formatted
            // with str_recharge_price_format, so a pay of 1800 is passed as 18.0.
            bronzeVipArea.setOnClickListener(mClickListener);
            //铜牌会员
            bronzeVipAmount.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceList.get(0).getPay(), 100.0)));

            //银牌会员
            if (priceList.size() > 1) {
                silverVipArea.setOnClickListener(mClickListener);
                silverVipAmount.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceList.get(1).getPay(), 100.0)));
            }

            //金牌会员
            if (priceList.size() > 2) {
                // performClick below goes through the listener set here, so it must come after
                // setOnClickListener; with fewer than three prices nothing is preselected.
                goldVipArea.setOnClickListener(mClickListener);
                goldVipAmount.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceList.get(2).getPay(), 100.0)));
                //默认选中金牌会员
                goldVipArea.performClick();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the indicator from the stored page to the new one, then stores the new page for
        // the next change.
        indicatorView.scrollByStartPointToNext(currentPage, position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
