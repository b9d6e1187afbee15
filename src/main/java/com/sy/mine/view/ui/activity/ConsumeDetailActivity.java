/*
 * Shows one month's consumption records as a paged list with pull-to-refresh, and lets the user
 * narrow it to one category. Each request goes through ConsumeDetailPresenter with the current
 * page, a page size of 10, the month text held in dateText and filterType. Results come back
 * through handleResult, which rebuilds or extends consumeList and the adapter. The shared field
 * page drives both sides: reloadData resets it to 1, load-more increments it, and handleResult
 * reads it to decide whether to clear the list. The date and category pickers are built on first
 * use and reused, and the navigation bar is hidden while either is open.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.graphics.Color;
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
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserConsume;
import com.sy.mine.model.bean.UserConsumeList;
import com.sy.mine.presenter.ConsumeDetailPresenter;
import com.sy.mine.view.iview.IConsumeDetailView;
import com.sy.view.picker.builder.OptionsPickerBuilder;
import com.sy.view.picker.builder.TimePickerBuilder;
import com.sy.view.picker.view.OptionsPickerView;
import com.sy.view.picker.view.TimePickerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ConsumeDetailClickListener;
import unnamed.StringConcatHelper;
import unnamed.ConsumeListAdapter;

public class ConsumeDetailActivity extends BaseActivity implements
        IConsumeDetailView {

    public TextView dateText;
    public SwipeRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;
    /**
     * Page currently requested, starting at 1. handleResult compares it with the total page count,
     * so it must hold the page whose result is being handled.
     */
    public int page = 1;
    public ConsumeDetailPresenter presenter;
    /**
     * Backing list handed to the adapter on the first result. Later results change this same
     * instance in place, so the adapter sees them without being replaced.
     */
    public List<UserConsume> consumeList;
    public TimePickerView timePicker;   //日期选择器
    public TextView sortText;
    public OptionsPickerView optionsPicker;
    /**
     * Labels for the category picker. Their order sets the wheel index, and the selected label
     * text, not its index, is what maps to filterType.
     */
    public List<String> sortOptions;

    /**
     * Category filter sent to the presenter: -1 for all, 0 for video call, 1 for gift, as set in
     * showOptionsPicker.
     */
    public int filterType = -1;

    /**
     * Does nothing for a null or finishing activity; otherwise passes the activity and this class
     * to StringConcatHelper.start.
     */
    public static void actionStart(Activity activity) {
        if (null == activity || activity.isFinishing())
            return;
        StringConcatHelper.start(activity, ConsumeDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        // Same layout as EarningDetailActivity; the view ids looked up in initView come from it.
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        // Created and added to the base list here. initData calls it at once, so it must exist
        // before initData runs.
        presenter = new ConsumeDetailPresenter(this);
        list.add(presenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_consumption_detail);
        dateText = findViewById(R.id.tv_date);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // The spinner starts on because initData fires the first request immediately. handleResult
        // turns it off when that request returns with isRefresh null.
        refreshLayout.setRefreshing(true);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_cashout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // One view serves as both the list footer and the load-more indicator, so its state
        // follows the loadMoreFinish calls in handleResult.
        VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);

        sortText = findViewById(R.id.tv_sort);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The month string written here is read back by every request through
        // StringHelper.getContent, so dateText is the only store of the selected month.
        dateText.setText(DateHelper.getYearAndMonthDate(System.currentTimeMillis()));

        consumeList = new ArrayList<>();
        // The first load passes null for isRefresh so that handleResult still stops the initial
        // spinner. consumeList is created just above so it exists when the result arrives.
        presenter.getUserConsumeDetail(null,page,10, StringHelper.getContent(dateText), filterType);

        // Built after the first request because only the category picker reads it.
        sortOptions = new ArrayList<>();
        sortOptions.add(StringHelper.ls(R.string.str_all));
        sortOptions.add(StringHelper.ls(R.string.str_video_call));
        sortOptions.add(StringHelper.ls(R.string.str_gift));
    }

    @Override
    public void handleResult(Boolean isRefresh, UserConsumeList userConsumeList) {
        // Page 1 means a first load or a refresh, so the old rows are dropped even if the new
        // result is empty or null. That leaves the list empty and the empty view showing.
        if(page==1){
            consumeList.clear();
        }
        // A null result, null records or zero records all end load-more with no further pages.
        if (userConsumeList == null || userConsumeList.getRecords() == null || userConsumeList.getRecords().size() <= 0) {
            recyclerView.loadMoreFinish(false, false);
        } else {
            consumeList.addAll(userConsumeList.getRecords());
            // getPages gives the total page count. For example, page 2 of 5 leaves more to load,
            // while page 5 of 5 stops load-more.
            long size = userConsumeList.getPages();
            if (page < size)
                recyclerView.loadMoreFinish(false, true);
            else
                recyclerView.loadMoreFinish(false, false);
        }
        // The adapter is created only on the first result. Wrapping it in EmptyWrapper shows the
        // inflated view_empty layout, with the no-data text, while consumeList is empty.
        if (recyclerView.getAdapter() == null) {
            ConsumeListAdapter adapter = new
                    ConsumeListAdapter(this,this, R.layout.item_consume_list, consumeList);
            View view = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
            TextView tv = view.findViewById(R.id.tv_empty);
            tv.setText(getString(R.string.str_no_data));
            EmptyWrapper<ConsumeListAdapter> emptyWrapper = new EmptyWrapper<>(adapter);
            emptyWrapper.setEmptyView(view);
            recyclerView.setAdapter(emptyWrapper);
        } else {
            // A page-1 result may replace every row, so the whole set is redrawn.
            if (page == 1) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // For an appended page, the inserted range starts at the old size. With 20 rows
                // and 10 new records, consumeList now holds 30, and rows 20 to 29 are reported as
                // inserted. An empty later page just redraws.
                if (userConsumeList != null && userConsumeList.getRecords() != null && userConsumeList.getRecords().size() > 0)
                    recyclerView.getAdapter().notifyItemRangeInserted(consumeList.size() - userConsumeList.getRecords().size(), userConsumeList.getRecords().size());
                else
                    recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        //首次加载或下拉刷新时结束刷新动画，加载更多时不处理
        if (isRefresh == null || isRefresh) {
            // Only null (first load) or true (refresh) stop the spinner; load-more passes false
            // and shows its own footer instead.
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void initListener() {
        // One listener instance handles taps on both the month text and the category text.
        ConsumeDetailClickListener listener = new ConsumeDetailClickListener(this);
        dateText.setOnClickListener(listener);
        sortText.setOnClickListener(listener);
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts at page 1 with the current month and filter.
            reloadData();
        });
        //加载更多
        recyclerView.setLoadMoreListener(() -> {
            // page is advanced before the request, so handleResult treats the result as a later
            // page and appends it.
            page++;
            presenter.getUserConsumeDetail(false,page,10,StringHelper.getContent(dateText),filterType);
        });

    }

    /**
     * Static entry that forwards to showTimePicker on the given activity.
     */
    public static void openTimePicker(ConsumeDetailActivity page) {
        page.showTimePicker();
    }

    public final void showTimePicker() {
        // The navigation bar is hidden while the picker shows; the dismiss listener set below
        // brings the bars back.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Built once and reused, so the range, styling and confirm callback are fixed at the first
        // opening.
        if (timePicker == null) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this,
                    (date, v) -> {
                        // Confirming writes the chosen month into dateText and reloads from page
                        // 1, so later requests read the new month.
                        dateText.setText(DateHelper.getYearAndMonthDate(date.getTime()));
                        reloadData();   //加载数据
                    })
                    .setType(new boolean[]{true, true, false, false, false, false})//"年月"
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
            // clear() resets every field before the year is set, so the earliest selectable point
            // is January 2010 rather than the current month and time in 2010.
            Calendar start = Calendar.getInstance();
            start.clear();
            start.set(Calendar.YEAR, 2010);
            // The range ends at the current moment, so future months cannot be picked.
            Calendar end = Calendar.getInstance();
            end.clear();
            end.setTime(new Date());
            TimePickerBuilder datePickerBuilder = timePickerBuilder.setRangDate(start, end);
            // The wheel starts at the present, which matches the month initData wrote into
            // dateText.
            Calendar date = Calendar.getInstance();
            date.clear();
            date.setTime(new Date());
            timePicker = datePickerBuilder
                    .setDate(date)
                    .setLabel("", "", "", "", "", "")  //设置空字符串以隐藏单位提示   hide label
                    .isCenterLabel(false) //是否只显示中间选中项的label文字.为false则每项item全部都有label.
                    .build();
            // Shows the system bars again when the picker is dismissed.
            timePicker.setOnDismissListener(v -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        timePicker.show();   //弹出时间选择器
    }

    /**
     * Static entry that forwards to showOptionsPicker on the given activity.
     */
    public static void openOptionsPicker(ConsumeDetailActivity page) {
        page.showOptionsPicker();
    }

    public final void showOptionsPicker() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Created on first use like the time picker; later openings reuse the same instance.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerBuilder(this, (v, options2, option3, p) -> {
                // v is the chosen index into sortOptions. The label is displayed, then matched
                // against the same string resources to set filterType; a label that matches none
                // falls back to -1.
                sortText.setText(sortOptions.get(v));
                if(sortOptions.get(v).equalsIgnoreCase(StringHelper.ls(R.string.str_all))){
                    filterType = -1;
                }else if(sortOptions.get(v).equalsIgnoreCase(StringHelper.ls(R.string.str_video_call))){
                    filterType = 0;
                }else if(sortOptions.get(v).equalsIgnoreCase((StringHelper.ls(R.string.str_gift)))){
                    filterType = 1;
                }else{
                    filterType = -1;
                }
                reloadData();   //加载数据
            })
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
                    .setSelectOptions(1, 0, 0)
                    .build();
            // Only one level of options is supplied; the second and third lists are null.
            optionsPicker.setPicker(sortOptions, null, null);
            optionsPicker.setOnDismissListener(v -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        optionsPicker.show();   //弹出选项选择器
    }

    public final void reloadData() {
        // Resetting page to 1 before the request makes handleResult clear and redraw the list.
        // Passing true marks the request as a refresh, so the spinner is stopped when it returns.
        page = 1;
        presenter.getUserConsumeDetail(true,page,10,StringHelper.getContent(dateText),filterType);
    }
}
