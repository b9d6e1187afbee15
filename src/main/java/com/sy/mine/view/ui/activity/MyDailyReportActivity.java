/*
 * Shows a month's daily report as a table whose header and content scroll horizontally together,
 * with the same data given to a left and a right list. initData puts the current year and month in
 * the date text and requests data using that text; picking a month in the date picker rewrites the
 * text and requests again. handleUserDailyData either fills the two adapters or hides the table
 * and shows an empty view.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserDailyDataBean;
import com.sy.mine.presenter.UserDailyDataPresenter;
import com.sy.mine.view.iview.IUserDailyDataView;
import com.sy.mine.view.ui.adapter.DailyReportContentAdapter;
import com.sy.view.picker.builder.TimePickerBuilder;
import com.sy.view.picker.view.TimePickerView;
import com.sy.view.widget.SyncHorizontalScrollView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.StringConcatHelper;
import unnamed.DateSelectorClickListener;

/**
 * 我的日报表
 */
public class MyDailyReportActivity extends BaseActivity implements IUserDailyDataView {

    public TextView dateText;
    public TimePickerView datePicker;
    public SyncHorizontalScrollView headScroll, contentScroll;
    public RecyclerView leftList, rightList;
    public DailyReportContentAdapter leftAdapter, rightAdapter;
    public View headLayout, scrollContent, emptyView;
    public ViewStub emptyStub;
    public UserDailyDataPresenter presenter;

    public static void actionStart(Activity context) {
        if (context != null && !context.isFinishing()) {
            StringConcatHelper.startActivity(context, MyDailyReportActivity.class);
        }
    }

    public static void callShowDatePicker(MyDailyReportActivity activity) {
        activity.showDatePicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_daily_report;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
    }

    @Override
    public void initData(Bundle bundle) {
        // The displayed text is itself the request key, so its format is what the presenter
        // receives.
        dateText.setText(DateHelper.getYearAndMonthDate(System.currentTimeMillis()));
        presenter.getUserDailyDataList(StringHelper.getContent(dateText));
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_daily_report);
        dateText =  findViewById(R.id.tv_date_selector);
        headScroll = findViewById(R.id.head_sync_horsv);
        contentScroll = findViewById(R.id.content_sync_horsv);
        leftList = findViewById(R.id.content_left_list);
        rightList = findViewById(R.id.content_right_list);
        headLayout = findViewById(R.id.ll_head);
        scrollContent = findViewById(R.id.scroll_content);
        emptyStub = findViewById(R.id.stub_empty);
        // Each scroll view is given the other, linking the two in both directions.
        headScroll.setScrollView(contentScroll);
        contentScroll.setScrollView(headScroll);
        leftList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is off for both lists.
        leftList.setNestedScrollingEnabled(false);
        rightList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false));
        rightList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        dateText.setOnClickListener(new DateSelectorClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        presenter = new UserDailyDataPresenter(this);
        presenterList.add(presenter);
    }

    @Override
    public void handleUserDailyData(List<UserDailyDataBean> data) {
        // Adapters are created once and then refreshed with set(); a null or empty list shows the
        // empty view instead.
        if (data != null && data.size() != 0) {
            setEmptyVisible(false);
            visible(headLayout, scrollContent);
            if (leftAdapter == null) {
                // Both adapters get the same list; the third argument, 0 here and 1 on the right,
                // picks the column set.
                leftAdapter = new DailyReportContentAdapter(this, data, 0);
                leftList.setAdapter(leftAdapter);
            } else leftAdapter.set(data);
            if (rightAdapter == null) {
                rightAdapter = new DailyReportContentAdapter(this, data, 1);
                rightList.setAdapter(rightAdapter);
            } else rightAdapter.set(data);
        } else {
            // invisible, not gone, so the table keeps its place in the layout.
            setEmptyVisible(true);
            invisible(headLayout, scrollContent);
        }
    }

    /**
     * 显示时间选择器
     */
    public final void showDatePicker() {
        // The navigation bar is hidden while the picker is open, and the dismiss listener shows it
        // again.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        if (datePicker == null) {
            // Only the year and month wheels are enabled; confirming rewrites the date text and
            // requests that month's data.
            TimePickerBuilder builder = new TimePickerBuilder(this, (Date date, View v) -> {
                dateText.setText(DateHelper.getYearAndMonthDate(date.getTime()));
                presenter.getUserDailyDataList(StringHelper.getContent(dateText));
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setTitleBgColor(Color.WHITE)
                    .setCancelText(StringHelper.ls(R.string.str_cancel))
                    .setCancelColor(0xff676767)
                    .setSubmitText(StringHelper.ls(R.string.confirm))
                    .setSubmitColor(0xff426ddc)
                    .setSubCalSize(16)
                    .setTitleText("")
                    .setTitleSize(18)
                    .setTitleColor(0xff151515)
                    .setBgColor(Color.WHITE)
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)
                    .isCyclic(false);
            // After clear(), setting only year and month leaves the start at 1 January 2020; the
            // end and the initial selection are the moment of building.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.clear();
            selectedDate.setTime(new Date());
            Calendar startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(Calendar.YEAR, 2020);
            startDate.set(Calendar.MONTH, Calendar.JANUARY);
            Calendar endDate = Calendar.getInstance();
            endDate.clear();
            endDate.setTime(new Date());
            // Built only on first open and then reused, so the range ends at the time of that
            // first open.
            datePicker = builder.setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false).build();
            datePicker.setOnDismissListener(dialog -> ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        datePicker.show();
    }

    /**
     * 设置空数据样式显示
     *
     * @param show true显示
     */
    public final void setEmptyVisible(boolean show) {
        // The stub is inflated on first show and only toggled afterwards; a hide before any show
        // does nothing.
        if (show) {
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                ((TextView) (emptyView.findViewById(R.id.tv_empty)))
                        .setText(getString(R.string.str_no_data));
            } else visible(emptyView);
        } else if (emptyView != null) gone(emptyView);
    }

}
