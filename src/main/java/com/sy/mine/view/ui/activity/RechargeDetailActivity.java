/*
 * Lists the user's recharge records for one month, shown in dateText, page by page with pull to
 * refresh and load more. Each request passes the page, a size of 10 and the date text as the
 * filter. reloadFirstPage resets to page 1, the load-more listener increments the page, and
 * handleResult clears the list on page 1 and appends otherwise. The month is changed through a
 * time picker built on first use. The Boolean passed to the presenter comes back in handleResult
 * and decides whether the refresh spinner is stopped.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserChargeList;
import com.sy.mine.presenter.ReChargeDetailPresenter;
import com.sy.mine.view.iview.IRechargeDetailView;
import com.sy.view.picker.builder.TimePickerBuilder;
import com.sy.view.picker.view.TimePickerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateClickListener;
import unnamed.DateSelectListener;
import unnamed.RechargeListAdapter;

/**
 * user recharge detail list
 */
public class RechargeDetailActivity extends BaseActivity implements IRechargeDetailView {
    TextView dateText;
    SwipeRefreshLayout refreshLayout;
    SwipeRecyclerView recordList;
    private ReChargeDetailPresenter presenter;
    private TimePickerView timePicker;
    /**
     * 1-based page counter; handleResult reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * The adapter is built once over this same list, so it is cleared and filled in place, never
     * replaced.
     */
    private List<UserCharge> charges;

    /**
     * Static helpers such as this, getDateText and refresh let code outside the class reach these
     * members.
     */
    public static void openTimePicker(RechargeDetailActivity activity) {
        activity.showTimePicker();
    }

    public static void actionStart(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, RechargeDetailActivity.class));
        }
    }

    public static TextView getDateText(RechargeDetailActivity activity) {
        return activity.dateText;
    }

    public static void refresh(RechargeDetailActivity activity) {
        activity.reloadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_detail;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        presenter = new ReChargeDetailPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_recharge_details);
        dateText = (TextView) findViewById(R.id.tv_date);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // The spinner starts on; the first handleResult stops it because initData passes null.
        refreshLayout.setRefreshing(true);
        recordList = (SwipeRecyclerView) findViewById(R.id.rv_cashout_list);
        recordList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recordList.setItemAnimator(new DefaultItemAnimator());
        recordList.setHasFixedSize(true);
        VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
        recordList.addFooterView(loadMoreView);
        recordList.setLoadMoreView(loadMoreView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dateText.setText(DateHelper.getYearAndMonthDate(System.currentTimeMillis()));
        charges = new ArrayList<>();
        // The date text doubles as the query filter, so it must hold the current month before this
        // first request.
        presenter.getUserChargeList(null, page, 10, dateText.getText().toString());
    }

    @Override
    public void initListener() {
        DateClickListener listener = new DateClickListener(this);
        dateText.setOnClickListener(listener);
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        // page is raised before the request so handleResult sees the new page number.
        recordList.setLoadMoreListener(() -> {
            page++;
            presenter.getUserChargeList(false, page, 10, dateText.getText().toString());
        });
    }

    public final void reloadFirstPage() {
        page = 1;
        presenter.getUserChargeList(true, page, 10, dateText.getText().toString());
    }

    public final void showTimePicker() {
        // The navigation bar is hidden while the picker is open; the dismiss listener set below
        // shows the bars again.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Built once and reused on later calls.
        if (timePicker == null) {
            // Time selector initialization
            TimePickerBuilder builder = new TimePickerBuilder(this, new DateSelectListener(this));
            // Only the first two of the six column flags are on.
            builder.setType(new boolean[]{true, true, false, false, false, false});
            builder.setTitleBgColor(Color.WHITE);
            builder.setCancelText(StringHelper.ls(R.string.str_cancel));
            builder.setCancelColor(0xFF676767);
            builder.setSubmitText(StringHelper.ls(R.string.confirm));
            builder.setSubmitColor(0xFF426DDC);
            builder.setSubCalSize(16);
            builder.setTitleText("");
            builder.setTitleSize(18);
            builder.setTitleColor(0xFF151515);
            builder.setBgColor(0xFFFFFFFF);
            builder.setContentTextSize(18);
            builder.setOutSideCancelable(true);
            builder.isCyclic(false);
            // clear() then YEAR 2010 gives a range from the start of 2010 up to now; the picker
            // opens on the current date.
            Calendar startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(Calendar.YEAR, 2010);
            Calendar endDate = Calendar.getInstance();
            endDate.clear();
            endDate.setTime(new Date());
            builder.setRangDate(startDate, endDate);
            Calendar selectDate = Calendar.getInstance();
            selectDate.clear();
            selectDate.setTime(new Date());
            builder.setDate(selectDate);
            builder.setLabel("", "", "", "", "", "");
            builder.isCenterLabel(false);
            timePicker = builder.build();
            timePicker.setOnDismissListener(o -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        // Time selector display
        timePicker.show();
    }

    @Override
    public void handleResult(Boolean needClearList, UserChargeList chargeList) {
        // Page 1 covers both the first load and pull to refresh, so the list starts over in both.
        if (page == 1) {
            charges.clear();
        }
        if (chargeList != null && chargeList.getRecords() != null && chargeList.getRecords().size() > 0) {
            charges.addAll(chargeList.getRecords());
            long pages = chargeList.getPages();
            // More is offered while page < pages: page 2 of 3 keeps load more on, page 3 of 3
            // turns it off, and an empty or missing page also turns it off.
            if (page < pages) {
                recordList.loadMoreFinish(false, true);
            } else {
                recordList.loadMoreFinish(false, false);
            }
        } else {
            recordList.loadMoreFinish(false, false);
        }

        // The adapter is created on the first result and wrapped in EmptyWrapper so an empty list
        // shows the no-data view.
        if (recordList.getAdapter() == null) {
            RechargeListAdapter rechargeAdapter = new RechargeListAdapter(this, this, R.layout.item_recharge_list, charges);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, recordList, false);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(getString(R.string.str_no_data));
            EmptyWrapper emptyWrapper = new EmptyWrapper(rechargeAdapter);
            emptyWrapper.setEmptyView(emptyView);
            recordList.setAdapter(emptyWrapper);
        } else {
            if (page == 1) {
                recordList.getAdapter().notifyDataSetChanged();
            } else {
                if (chargeList != null && chargeList.getRecords() != null && chargeList.getRecords().size() > 0) {
                    // New rows start at size minus added; with 10 rows before and 10 added, rows
                    // 10 to 19 are inserted.
                    recordList.getAdapter().notifyItemRangeInserted(charges.size() - chargeList.getRecords().size(), chargeList.getRecords().size());
                } else {
                    recordList.getAdapter().notifyDataSetChanged();
                }
            }
        }
        // null (first load) and true (refresh) stop the spinner; false (load more) leaves it
        // alone.
        if (needClearList == null || needClearList) {
            refreshLayout.setRefreshing(false);
        }
    }
}
