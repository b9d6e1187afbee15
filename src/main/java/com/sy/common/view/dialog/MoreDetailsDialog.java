/*
 * Builds a bottom sheet that offers report, blacklist and cancel rows, or, in list mode, a
 * RecyclerView of report items in place of the report and blacklist rows. The constructors only
 * store fields. onCreate inflates the layout, picks the visible rows from showList and
 * blacklistHint, and hands the dialog itself to MoreDetailsClickListener and ReportListAdapter.
 * The view fields stay null until onCreate runs, so the public helpers check a view first and do
 * nothing, or return null, before the dialog has been shown. resetDialogView and showReportList
 * let a caller switch modes after creation.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.function.Function1;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import unnamed.MoreDetailsClickListener;
import unnamed.ReportListAdapter;

public class MoreDetailsDialog extends BaseDialog {
    /**
     * Set through setFunction; nothing in this class invokes it.
     */
    public Function1<String> function;
    public boolean showList;
    public String blacklistHint;

    public TextView tvReport;
    public TextView tvBlacklist;
    public TextView tvCancel;
    public TextView tvTitle;

    public View viewLine;
    public View viewLineOne;

    public RecyclerView rvList;
    public List<String> items;
    public CommonAdapter adapter;

    /**
     * Picks list mode directly and leaves blacklistHint null, so with showList false the blacklist
     * row and its divider are hidden.
     */
    public MoreDetailsDialog(@NonNull Context context,List<String> items, boolean showList) {
        super(context);
        this.items = items;
        this.showList = showList;
    }

    /**
     * Always starts in action mode. A non-empty hint becomes the blacklist row's label, and an
     * empty one hides that row.
     */
    public MoreDetailsDialog(@NonNull Context context,List<String> items,String blacklistHint) {
        super(context);
        this.items = items;
        this.showList = false;
        this.blacklistHint = blacklistHint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        setContentView(R.layout.dialog_details_more);

        tvReport = findViewById(R.id.tv_report);
        tvBlacklist = findViewById(R.id.tv_add_blacklist);
        tvCancel = findViewById(R.id.tv_cancel);

        tvTitle = findViewById(R.id.tv_title);
        viewLine = findViewById(R.id.view_line);
        viewLineOne = findViewById(R.id.view_line_one);

        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Loaded from the application context. If the lookup returns null, the decoration keeps
        // its default divider.
        Drawable divider = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.bg_list_gray_divider);
        if (divider != null) {
            dividerDecoration.setDrawable(divider);
        }
        rvList.addItemDecoration(dividerDecoration);

        // List mode hides the report and blacklist rows and the divider between them, then fills
        // the list through showReportList.
        if(showList){
            rvList.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
            tvBlacklist.setVisibility(View.GONE);
            viewLineOne.setVisibility(View.GONE);
            showReportList();
        }else{
            if(!StringHelper.isEmpty(blacklistHint)){
                tvBlacklist.setText(blacklistHint);
            }else{
                tvBlacklist.setVisibility(View.GONE);
                viewLineOne.setVisibility(View.GONE);
            }
        }

        // One listener instance, built from the dialog itself, serves all three rows.
        MoreDetailsClickListener customListener = new MoreDetailsClickListener(this);
        tvReport.setOnClickListener(customListener);
        tvBlacklist.setOnClickListener(customListener);
        tvCancel.setOnClickListener(customListener);
    }

    /**
     * Returns null before onCreate has bound the view.
     */
    public String getBlacklistText(){
        if(tvBlacklist!=null) return tvBlacklist.getText().toString();
        return null;
    }

    public void updateBlacklistText(String text){
        if(tvBlacklist!=null){
            tvBlacklist.setText(text);
        }
    }

    /**
     * Returns to action mode: report, blacklist and both dividers are shown, and the title and
     * list are hidden. The tvReport check skips everything before onCreate, and the other views
     * are bound whenever tvReport is.
     */
    public void resetDialogView(){
        if(tvReport!=null){
            tvReport.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvBlacklist.setVisibility(View.VISIBLE);
            viewLineOne.setVisibility(View.VISIBLE);

            tvTitle.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        }
    }

    /**
     * Creates and attaches the adapter only on the first call, so later calls keep the existing
     * adapter and its items. It needs rvList bound, so it must run after onCreate.
     */
    public final void showReportList(){
        if(adapter==null){
            adapter=new ReportListAdapter(this,getContext(), R.layout.item_report_list,items);
            rvList.setAdapter(adapter);
        }
    }

    /**
     * Returns the dialog, typed as BaseDialog, for chaining.
     */
    public BaseDialog setFunction(Function1<String>  function) {
        this.function = function;
        return this;
    }

}
