/*
 * Shows fixed cash-out requirements and payout notes in two text views. It has no presenter,
 * listeners or extras, and initData sets the text in code rather than reading it from resources.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.R;

import java.util.List;

import unnamed.StringConcatHelper;

public class CashOutInstructionActivity extends BaseActivity {

    public TextView instructionPartOne;
    public TextView instructionPartTwo;

    /**
     * Skips the launch when the caller is null or finishing; the screen needs no extras.
     */
    public static void actionStart(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        StringConcatHelper.startActivity(activity, CashOutInstructionActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_instructions;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_cash_out_instructions);
        instructionPartOne = findViewById(R.id.tv_requirement_partone);
        instructionPartTwo = findViewById(R.id.tv_requirement_parttwo);
    }

    /**
     * Adds nothing beyond the base onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Part one lists the requirements a user must meet, and part two gives the payout schedule
        // and the support note.
        instructionPartOne.setText("1. Add Your Phone Number\n\n2. Add Your Payoneer Account\n\n3. Minimum Earnings\u2265$10");
        instructionPartTwo.setText("1.You must complete all the cash out  requirements.\n\n2.The system will cut off for you every  week automatically.\n\n3.You will receive your salary every Thursday. (It may delay due to holidays)\n\nIf in doubt, you can contact the online customer service directly.");
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {

    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }
}
