/*
 * Shows one month's earning records in a paged list with pull-to-refresh and a category filter.
 * EarnDetailPresenter is asked for a page of 10 records, using the month text in dateText and the
 * value in filterType. handleResult receives each answer, refills or extends earningList, and
 * creates or notifies the adapter. The page field ties the two sides together: reloadData sets it
 * to 1, load-more raises it, and handleResult reads it to choose between clearing and appending.
 * Both pickers are created once on first use, hide the navigation bar while open, and reload from
 * page 1 on confirm.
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
import com.sy.mine.presenter.EarnDetailPresenter;
import com.sy.mine.view.iview.IEarnDetailView;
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

import unnamed.StringConcatHelper;
import unnamed.EarningClickListener;
import unnamed.UserListHolder;

public class EarningDetailActivity extends BaseActivity implements
        IEarnDetailView {

    public TextView dateText;
    public SwipeRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;
    /**
     * Page being requested, starting at 1. handleResult reads it to decide whether to clear the
     * list and whether more pages remain.
     */
    public int page = 1;
    public EarnDetailPresenter presenter;
    /**
     * List given to the adapter on the first result. Later pages are added to this same instance
     * rather than replacing it.
     */
    public List<UserConsume> earningList;
    public TimePickerView timePicker;   //日期选择器
    public TextView sortText;
    public OptionsPickerView optionsPicker;
    /**
     * Category labels for the picker. The chosen label text is compared with string resources to
     * set filterType.
     */
    public List<String> sortOptions;

    /**
     * Filter sent with every request: -1 all, 0 video call, 1 gift.
     */
    public int filterType = -1;

    /**
     * Returns early for a null or finishing activity; otherwise passes the activity and this class
     * to StringConcatHelper.start.
     */
    public static void actionStart(Activity activity) {
        if (null == activity || activity.isFinishing())
            return;
        StringConcatHelper.start(activity, EarningDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        // Shares activity_earning_detail with ConsumeDetailActivity, which supplies the same view
        // ids.
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        // Registered with the base list; it must be set before initData, which issues the first
        // request through it.
        presenter = new EarnDetailPresenter(this);
        list.add(presenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_earning_detail);
        dateText = findViewById(R.id.tv_date);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // Turned on before the first request, which initData sends at once; the null isRefresh on
        // that request lets handleResult turn it off.
        refreshLayout.setRefreshing(true);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_cashout_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The same view is added as footer and registered as the load-more view, so loadMoreFinish
        // drives what it shows.
        VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);

        sortText = findViewById(R.id.tv_sort);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request reads the month back from this text, so dateText is where the selected
        // month lives.
        dateText.setText(DateHelper.getYearAndMonthDate(System.currentTimeMillis()));

        earningList = new ArrayList<>();
         // null isRefresh marks the initial load, which still stops the spinner. earningList is
         // created first so the result has a list to fill.
         presenter.getEarnDetail(null,page,10, StringHelper.getContent(dateText), filterType);

        // Only showOptionsPicker reads these labels, so building them after the request is enough.
        sortOptions = new ArrayList<>();
        sortOptions.add(StringHelper.ls(R.string.str_all));
        sortOptions.add(StringHelper.ls(R.string.str_video_call));
        sortOptions.add(StringHelper.ls(R.string.str_gift));
    }

    @Override
    public void handleResult(Boolean isRefresh, UserConsumeList userConsumeList) {
        // On page 1 the old rows are cleared before looking at the result, so a failed or empty
        // refresh ends with an empty list and the no-data view.
        if(page==1){
            earningList.clear();
        }
        // Any of null result, null records or zero records stops load-more with no pages left.
        if (userConsumeList == null || userConsumeList.getRecords() == null || userConsumeList.getRecords().size() <= 0) {
            recyclerView.loadMoreFinish(false, false);
        } else {
            earningList.addAll(userConsumeList.getRecords());
            // Total page count from the result. For example, page 1 of 3 keeps load-more open,
            // while page 3 of 3 closes it.
            long size = userConsumeList.getPages();
            if (page < size)
                recyclerView.loadMoreFinish(false, true);
            else
                recyclerView.loadMoreFinish(false, false);
        }
        // First result only: the adapter is wrapped in EmptyWrapper so the view_empty layout with
        // the no-data text shows whenever earningList is empty.
        if (recyclerView.getAdapter() == null) {
            UserListHolder adapter = new
                    UserListHolder(this,this, R.layout.item_earning_list, earningList);
            View view = LayoutInflater.from(this).inflate(R.layout.view_empty, recyclerView, false);
            TextView tv = view.findViewById(R.id.tv_empty);
            tv.setText(getString(R.string.str_no_data));
            EmptyWrapper<UserListHolder> emptyWrapper = new EmptyWrapper<>(adapter);
            emptyWrapper.setEmptyView(view);
            recyclerView.setAdapter(emptyWrapper);
        } else {
            // A page-1 result may have replaced every row, so the whole list is redrawn.
            if (page == 1) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // Insert position is the size before appending. With 10 rows and 10 new records,
                // earningList holds 20, and rows 10 to 19 are reported. An empty later page
                // redraws everything.
                if (userConsumeList != null && userConsumeList.getRecords() != null && userConsumeList.getRecords().size() > 0)
                    recyclerView.getAdapter().notifyItemRangeInserted(earningList.size() - userConsumeList.getRecords().size(), userConsumeList.getRecords().size());
                else
                    recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        //首次加载或下拉刷新时结束刷新动画，加载更多时不处理
        if (isRefresh == null || isRefresh) {
            // Stops the spinner for the first load (null) and refreshes (true), but not for
            // load-more (false).
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void initListener() {
        // A single listener serves both the month and category texts.
        EarningClickListener listener = new EarningClickListener(this);
        dateText.setOnClickListener(listener);
        sortText.setOnClickListener(listener);
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 1 with the current month and filter.
            reloadData();
        });
        //加载更多
        recyclerView.setLoadMoreListener(() -> {
            // Incremented before the request so handleResult appends the result as the next page.
            page++;
            presenter.getEarnDetail(false,page,10,StringHelper.getContent(dateText),filterType);
        });

    }

    /**
     * Static entry that forwards to showTimePicker on the given activity.
     */
    public static void openTimePicker(EarningDetailActivity page) {
        page.showTimePicker();
    }

    public final void showTimePicker() {
        // Hides the navigation bar while the picker is open; the dismiss listener below shows the
        // bars again.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Built only once, so its range and confirm callback are fixed at first use.
        if (timePicker == null) {
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this,
                    (date, v) -> {
                        // Confirm stores the chosen month in dateText, then reloads from page 1 so
                        // requests use it.
                        dateText.setText(DateHelper.getYearAndMonthDate(date.getTime()));
                       reloadData();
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
            // clear() before setting the year makes the lower bound January 2010, not today's
            // month and time in 2010.
            Calendar start = Calendar.getInstance();
            start.clear();
            start.set(Calendar.YEAR, 2010);
            // Upper bound is the current moment, so no future month can be selected.
            Calendar end = Calendar.getInstance();
            end.clear();
            end.setTime(new Date());
            TimePickerBuilder datePickerBuilder = timePickerBuilder.setRangDate(start, end);
            // The wheel starts at today, matching the month shown after initData.
            Calendar date = Calendar.getInstance();
            date.clear();
            date.setTime(new Date());
            timePicker = datePickerBuilder
                    .setDate(date)
                    .setLabel("", "", "", "", "", "")  //设置空字符串以隐藏单位提示   hide label
                    .isCenterLabel(false) //是否只显示中间选中项的label文字.为false则每项item全部都有label.
                    .build();
            // Shows the system bars again when the picker closes.
            timePicker.setOnDismissListener(v -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        timePicker.show();   //弹出时间选择器
    }

    /**
     * Static entry that forwards to showOptionsPicker on the given activity.
     */
    public static void openOptionsPicker(EarningDetailActivity page) {
        page.showOptionsPicker();
    }

    public final void showOptionsPicker() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Created lazily and reused on later openings.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerBuilder(this, (v, options2, option3, p) -> {
                // v indexes sortOptions. The label is displayed, then matched against the same
                // resources to set filterType, with -1 for any label that matches none.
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
                reloadData();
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
            // Supplies the labels as the only options level; the second and third lists are null.
            optionsPicker.setPicker(sortOptions,null, null);
            optionsPicker.setOnDismissListener(v -> ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init());
        }
        optionsPicker.show();   //弹出选项选择器
    }

    public final void reloadData(){
        // Page 1 makes handleResult clear and redraw, and true tells it to stop the refresh
        // spinner.
        page = 1;
        presenter.getEarnDetail(true,page,10,StringHelper.getContent(dateText),filterType);
    }
}
