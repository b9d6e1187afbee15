/*
 * Screen where the user enters an e-pay account and presses next. A caller starts it for a result
 * and may pass an account to pre-fill. initBundleExtras fills the field, and enables next only
 * when that account is non-empty. The text watcher and the click listener are both built with this
 * activity and reach its fields through the static getters. Errors are shown through
 * showErrorDialog.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.EPayAccountTextWatcher;
import unnamed.EPayBindClickListener;
import unnamed.EPayErrorDialogListener;

public class BindEPayAccountActivity extends BaseActivity {

    public EditText accountInput;
    public Button nextButton;
    public TextWatcher accountTextWatcher;

    public static EditText getAccountInput(BindEPayAccountActivity activity) {
        return activity.accountInput;
    }

    /**
     * The account goes under EXTRA_EPAY_ACCOUNT, the same key initBundleExtras reads, and the
     * caller gets the outcome in onActivityResult with requestCode.
     */
    public static void actionStart(Activity from, String account, int requestCode) {
        if (from != null && !from.isFinishing()) {
            Intent intent = new Intent(from, BindEPayAccountActivity.class);
            intent.putExtra("EXTRA_EPAY_ACCOUNT", account);
            from.startActivityForResult(intent, requestCode);
        }
    }

    public static Button getNextButton(BindEPayAccountActivity activity) {
        return activity.nextButton;
    }

    public static void showErrorDialogFor(BindEPayAccountActivity activity, String info) {
        activity.showErrorDialog(info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_bind_epay_account;
    }

    @Override
    public void initView() {
        titleBar.setTitle("Bind epay account");
        accountInput = (EditText) findViewById(R.id.et_number);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        accountTextWatcher = new EPayAccountTextWatcher(this);
        accountInput.addTextChangedListener(accountTextWatcher);
        EPayBindClickListener bindClickListener = new EPayBindClickListener(this);
        nextButton.setOnClickListener(bindClickListener);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenters) {

    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        if (bundle != null) {
            String account = bundle.getString("EXTRA_EPAY_ACCOUNT");
            if (!StringHelper.isEmpty(account)) {
                accountInput.setText(account);
                // Places the cursor after the pre-filled text, for example at index 10 for a
                // 10-character account.
                accountInput.setSelection(account.length());
                nextButton.setEnabled(true);
            } else {
                // A missing or empty account leaves next disabled.
                nextButton.setEnabled(false);
            }
            accountInput.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in initListener, which was built with this activity.
        accountInput.removeTextChangedListener(accountTextWatcher);
    }

    /**
     * The dialog shows the given text with a single OK label, and EPayErrorDialogListener, built
     * with this activity, handles its buttons.
     */
    public final void showErrorDialog(String info) {
        showMessageDialog(false, R.drawable.bg_custom_dialog_permission, info,
                StringHelper.ls(R.string.str_ok), 0, new EPayErrorDialogListener(this));
    }
}
