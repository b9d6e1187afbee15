/*
 * Shows a full-width sheet anchored at the bottom with recharge detail, consume detail and cancel
 * entries, sliding in with the DialogBottomAnimation style. All three entries share a single
 * RechargeConsumeClickListener built from the dialog, so any per-entry behavior lives in that
 * listener rather than here.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;

import unnamed.RechargeConsumeClickListener;

public class RechargeAndConsumeDialog extends BaseDialog {

    public RechargeAndConsumeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_consume);

        // Skipped when there is no window, in which case the dialog keeps its default position,
        // size and animation.
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        TextView tvRechageDetail = findViewById(R.id.tv_recharge_detail);
        TextView tvConsumDetail = findViewById(R.id.tv_consume_detail);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        RechargeConsumeClickListener clickListener=new RechargeConsumeClickListener(this);
        tvCancel.setOnClickListener(clickListener);
        tvRechageDetail.setOnClickListener(clickListener);
        tvConsumDetail.setOnClickListener(clickListener);
    }
}
