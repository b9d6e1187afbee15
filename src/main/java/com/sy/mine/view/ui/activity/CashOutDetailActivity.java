/*
 * Lists the user's withdrawal records for one month, ten per page. The month is shown as text in
 * dateText and sent to WithdrawDetailPresenter as the filter. Page 1 is requested on start, on
 * swipe-to-refresh and after a month is picked in the date picker; reaching the footer advances
 * page and asks for the next one. Every response arrives in handleResult, which clears the shared
 * withdrawList for page 1, appends the records, tells the list whether more pages exist and builds
 * the adapter on first use. The Boolean sent with each request decides whether the refresh spinner
 * stops.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.UserWithdraw;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserWithdrawList;
import com.sy.mine.presenter.WithdrawDetailPresenter;
import com.sy.mine.view.iview.IWithdrawDetailView;
import com.sy.view.picker.builder.TimePickerBuilder;
import com.sy.view.picker.view.TimePickerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CashOutAdapter;
import unnamed.CashOutDateClickListener;
import unnamed.StringConcatHelper;

public class CashOutDetailActivity extends BaseActivity implements IWithdrawDetailView {

    public TextView dateText;
    public SwipeRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;

    public WithdrawDetailPresenter presenter;
    /**
     * Page numbers start at 1; reloadFirstPage resets this field and the load-more listener
     * advances it before each request.
     */
    public int page = 1;
    /**
     * The adapter is built over this same list, so it is cleared and appended to rather than
     * replaced.
     */
    public List<UserWithdraw> withdrawList;

    /**
     * Built on the first date click and reused afterwards.
     */
    public TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_cash_out_detail);
        dateText = findViewById(R.id.tv_date);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // The spinner starts on because initData sends the first request; handleResult turns it
        // off.
        refreshLayout.setRefreshing(true);
        recyclerView = findViewById(R.id.rv_cashout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
        recyclerView.addFooterView(loadMoreView); // 添加为Footer。
        recyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
    }

    @Override
    public void initListener() {
        View.OnClickListener clickListener = new CashOutDateClickListener(this);
        dateText.setOnClickListener(clickListener);
        // Pulling down resets to page 1 with refresh set to true.
        refreshLayout.setOnRefreshListener(() -> reloadFirstPage());
        // Load-more passes false, so handleResult leaves the pull-to-refresh spinner alone; page
        // is advanced before the call, so the response sees the new value.
        recyclerView.setLoadMoreListener(() -> {
                    page += 1;
                    presenter.getUserWithdrawList(false, page, 10,
                            StringHelper.getContent(dateText));
                }
        );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The current month, as text, becomes the filter for the first request.
        dateText.setText(DateHelper.getYearAndMonthDate(System.currentTimeMillis()));
        withdrawList = new ArrayList<>();
        // null marks the first load; handleResult treats it like a refresh and stops the spinner.
        presenter.getUserWithdrawList(null, page, 10, StringHelper.getContent(dateText));
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        presenter = new WithdrawDetailPresenter(this);
        list.add(presenter);
    }

    @Override
    public void handleResult(Boolean refresh, UserWithdrawList userWithdrawList) {
        // page is read when the response arrives, so it reflects the most recent request.
        if (page == 1) {
            withdrawList.clear();
        }
        if (userWithdrawList != null && userWithdrawList.getRecords() != null
                && userWithdrawList.getRecords().size() > 0) {
            withdrawList.addAll(userWithdrawList.getRecords());
            long pages = userWithdrawList.getPages();//总页数
            // Example: with 3 pages in total, page 2 keeps load-more open and page 3 closes it; an
            // empty reply also closes it.
            if (page < pages) {//可以加载更多
                recyclerView.loadMoreFinish(false, true);
            } else {//没有更多数据
                recyclerView.loadMoreFinish(false, false);
            }
        } else {//没有数据
            recyclerView.loadMoreFinish(false, false);
        }
        // The adapter is created only on the first response and wrapped in EmptyWrapper, so an
        // empty list shows the no-data view.
        if (recyclerView.getAdapter() == null) {
            CashOutAdapter adapter = new CashOutAdapter(this, this,
                    R.layout.item_cashout_list, withdrawList);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty,
                    recyclerView, false);
            TextView emptyTip = emptyView.findViewById(R.id.tv_empty);
            emptyTip.setText(getString(R.string.str_no_data));
            EmptyWrapper mEmptyWrapper = new EmptyWrapper<UserWithdraw>(adapter);
            mEmptyWrapper.setEmptyView(emptyView);
            recyclerView.setAdapter(mEmptyWrapper);

        } else {
            // A first page replaces the whole list, so the full set is redrawn.
            if (page == 1) {//下拉刷新
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                if (userWithdrawList != null && userWithdrawList.getRecords() != null
                        && userWithdrawList.getRecords().size() > 0) {
                    // Only the appended rows are announced: with 10 rows already shown and 10 new
                    // ones, the list now holds 20, so the insert starts at 20 − 10 = 10 with a
                    // count of 10.
                    recyclerView.getAdapter().notifyItemRangeInserted(withdrawList.size() -
                            userWithdrawList.getRecords().size(), userWithdrawList.getRecords().size());
                } else {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
        // Stops the spinner for null (first load) and true (refresh or new month); false from
        // load-more leaves it running.
        if (refresh == null || refresh.booleanValue()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public static void actionStart(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Launched through StringConcatHelper with no extras, after the same null-or-finishing
        // guard as the other screens.
        StringConcatHelper.startActivity(activity, CashOutDetailActivity.class);
    }

    /**
     * Static entry point to the picker for code outside the class.
     */
    public static void showDatePicker(CashOutDetailActivity activity) {
        activity.createAndShowDatePicker();
    }

    public final void createAndShowDatePicker() {
        // The navigation bar is hidden while the picker is open; the dismiss listener set below
        // shows it again.
        ImmersionBar.with(CashOutDetailActivity.this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // The picker is created once. setType turns on only the first two columns, year and month,
        // and the range runs from the start year set below to the current moment.
        if (null == timePicker) {
            TimePickerBuilder builder = new TimePickerBuilder(CashOutDetailActivity.this,
                    (date, v) -> {
                        // Picking a month rewrites dateText and reloads from page 1 with that
                        // month as the filter.
                        dateText.setText(DateHelper.getYearAndMonthDate(date.getTime()));
                        reloadFirstPage();
                    })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setTitleBgColor(0xffffffff)
                    .setCancelText(StringHelper.ls(R.string.str_cancel))
                    .setCancelColor(0xff676767)
                    .setSubmitText(StringHelper.ls(R.string.confirm))
                    .setSubmitColor(0xff426ddc)
                    .setSubCalSize(16)
                    .setTitleText("")
                    .setTitleSize(18)
                    .setTitleColor(0xff151515)
                    .setBgColor(0xffffffff)
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)
                    .isCyclic(false);
            // selectable range: from 2010 up to today
            Calendar startDate = Calendar.getInstance();
            // clear() zeroes every field first, so the lower bound is the first day of that year
            // instead of today's month and day in it.
            startDate.clear();
            startDate.set(Calendar.YEAR, 2010);
            Calendar endDate = Calendar.getInstance();
            endDate.clear();
            endDate.setTime(new Date());
            builder = builder.setRangDate(startDate, endDate);
            // The picker's first selection is the current moment, the same month initData put in
            // dateText.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.clear();
            selectedDate.setTime(new Date());
            timePicker = builder
                    .setDate(selectedDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .build();
            timePicker.setOnDismissListener(timePickerDialog ->
                    ImmersionBar.with(CashOutDetailActivity.this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        timePicker.show();
    }

    /**
     * Shared by pull-to-refresh and date selection: back to page 1 with refresh set to true, so
     * handleResult clears the old rows.
     */
    public final void reloadFirstPage() {
        page = 1;
        presenter.getUserWithdrawList(true, page, 10, StringHelper.getContent(dateText));
    }
}
