/*
 * Shows rows of daily data in one of two layouts picked once per adapter by viewMode. Mode 0 shows
 * only each row's date; any other value shows income, cashout, online time and talk time.
 * getItemViewType gives every row the same type, onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder fills the row according to the holder class it receives. The data can
 * be appended with add or replaced with set, and both redraw the whole list.
 */
package com.sy.mine.view.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserDailyDataBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringConcatHelper;

public class DailyReportContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserDailyDataBean> dataList;
    public Context context;
    /**
     * The two view-type ids; onCreateViewHolder treats any id other than leftViewType as the right
     * layout.
     */
    public int leftViewType = 1;
    public int rightViewType = 2;
    public int viewMode; // 0 ：日期  1：面板

    /**
     * Appends into the list the adapter already holds, creating one if it is null. A list passed
     * to a constructor is kept by reference, so the caller's list grows as well.
     */
    public void add(List<UserDailyDataBean> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public DailyReportContentAdapter(Context context, List<UserDailyDataBean> list) {
        super();
        this.context = context;
        this.dataList = list;
    }

    /**
     * The two-argument constructor leaves viewMode at 0, so that form always shows the date
     * layout.
     */
    public DailyReportContentAdapter(Context context, List<UserDailyDataBean> list, int viewMode) {
        super();
        this.context = context;
        dataList = list;
        this.viewMode = viewMode;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 selects the date layout; 1, 2 or any other value selects the panel layout.
        if (viewMode == 0){
            return leftViewType;
        }else {
            return rightViewType;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LeftViewHolder) {
            LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
            UserDailyDataBean userDailyDataBean = dataList.get(position);
            // 设置条目背景颜色
            if (leftViewHolder.getAdapterPosition() % 2 == 0) {
                leftViewHolder.itemView.setBackgroundColor(Color.parseColor("#E6EFF4"));
            } else {
                leftViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // 赋值
            leftViewHolder.name.setText(userDailyDataBean.getDataTime());
        }else if(holder instanceof RightViewHolder){
            RightViewHolder rightViewHolder = (RightViewHolder) holder;
            UserDailyDataBean userDailyDataBean = dataList.get(position);
            // 设置条目背景颜色
            if (rightViewHolder.getAdapterPosition() % 2 == 0) {
                rightViewHolder.itemView.setBackgroundColor(Color.parseColor("#E6EFF4"));
            } else {
                rightViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // 赋值
            rightViewHolder.income.setText(StringHelper.parseValue(userDailyDataBean.getIncome()));
            // The cashout value is divided by 100 before formatting, so 1250 becomes 12.5; any
            // ".00" in the formatted text is removed, turning "12.00" into "12", and "$" is
            // prefixed.
            rightViewHolder.cashout.setText(StringConcatHelper.of("$")
                    .append(StringHelper.parseFloat(userDailyDataBean.getCashout() * 1.0f / 100.0f).replace(".00", ""))
                    .toString());
            // The value is divided by 1000 and then by 60 and rounded up. 90000 gives 1.5, ceil
            // gives 2.0, and removing ".0" shows "2"; 1000 gives 1. Anything under 1000 shows "0".
            if (userDailyDataBean.getOnlineDuration() >= 1000) {
                rightViewHolder.onlineDuration.setText(String.valueOf(Math.ceil(userDailyDataBean.getOnlineDuration() * 1.0 / 1000 / 60)).replace(".0", ""));
            } else {
                rightViewHolder.onlineDuration.setText("0");
            }
            // Uses the same rounding as the online duration: divided by 1000 and 60, ceiled, with
            // ".0" removed.
            if (userDailyDataBean.getTalkDuration() >= 1000) {
                rightViewHolder.talkDuration.setText(String.valueOf(Math.ceil(userDailyDataBean.getTalkDuration() * 1.0 / 1000 / 60)).replace(".0", ""));
            } else {
                rightViewHolder.talkDuration.setText("0");
            }
        }
    }

    // 在这里加载布局并创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType == leftViewType){
            View v = LayoutInflater.from(context).inflate(R.layout.daily_report_item_content_left, parent, false);
            return new LeftViewHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.daily_report_item_content_right, parent, false);
            return new RightViewHolder(v);
        }

    }

    // 更新数据
    public void set(List<UserDailyDataBean> list) {
        // Replaces the list reference rather than copying it, so later changes to the caller's
        // list appear at the next redraw.
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the four panel cells, looked up once per inflated row so that binding does not search
     * the view tree again.
     */
    static class RightViewHolder extends RecyclerView.ViewHolder {
        public TextView income;
        public TextView cashout;
        public TextView onlineDuration;
        public TextView talkDuration;

        public RightViewHolder(View itemView) {
            super(itemView);
            income = itemView.findViewById(R.id.tv_table_content_right_item0);
            cashout = itemView.findViewById(R.id.tv_table_content_right_item1);
            onlineDuration = itemView.findViewById(R.id.tv_table_content_right_item2);
            talkDuration = itemView.findViewById(R.id.tv_table_content_right_item3);
        }
    }

    /**
     * Holds the single date cell of the date layout.
     */
    static class LeftViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public LeftViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
