/*
 * Lets the user edit a self-introduction passed in through an intent extra, and enables the done
 * button only while the text is non-empty. actionStart launches the screen for a result with the
 * current text, and initBundleExtras stores that text in introText. initData then copies it into
 * the EditText, so it relies on initView having already found the views. The activity registers
 * itself as the edit field's TextWatcher, and afterTextChanged keeps introText, the counter and
 * the done button in step. The done listener is built with the activity and can read the latest
 * text through getIntroText.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.SelfIntroductionDoneListener;

public class SelfIntroductionActivity extends BaseActivity implements TextWatcher {

    public EditText introEditText;
    public TextView leftNumView;
    public TextView doneView;

    public String introText;

    /**
     * Returns the latest text stored by afterTextChanged, or the launch extra if no edit has
     * happened yet.
     */
    public static String getIntroText(SelfIntroductionActivity activity) {
        return activity.introText;
    }

    public static void actionStart(Activity activity, String text, int requestCode) {
        // A null or finishing caller means nothing is launched; a null text is allowed and leaves
        // the field empty.
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, SelfIntroductionActivity.class)
                    .putExtra("EXTRA_SELF_INTRO", text), requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_introduction;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        introText = bundle.getString("EXTRA_SELF_INTRO");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StringHelper.isNotEmpty(introText)) {
            // Setting the text fires afterTextChanged, so the counter and done button already
            // reflect the prefilled intro.
            introEditText.setText(introText);
            delayShowSoftInput(introEditText, introText.length());
        }
    }

    @Override
    public void initListener() {
        doneView.setOnClickListener(new SelfIntroductionDoneListener(SelfIntroductionActivity.this));
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenterList) {
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_self_introduction);

        introEditText = findViewById(R.id.et_self_introduction);
        introEditText.addTextChangedListener(SelfIntroductionActivity.this);
        leftNumView = findViewById(R.id.left_num);
        doneView = findViewById(R.id.tv_done);
        // The done button starts disabled and unselected until afterTextChanged sees non-empty
        // text.
        doneView.setSelected(false);
        doneView.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        introEditText.removeTextChangedListener(SelfIntroductionActivity.this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The empty check uses the content read back through StringHelper, while the counter uses
        // editable.length(). For example, typing "hi" shows the format string with 2 and enables
        // done; deleting both characters restores the default limit text and disables it again.
        introText = StringHelper.getContent(introEditText);
        if (StringHelper.isEmpty(introText)) {
            leftNumView.setText(R.string.str_introduce_num_limit_default);

            doneView.setClickable(false);
            doneView.setSelected(false);
        } else {
            leftNumView.setText(StringHelper.ls(R.string.str_introduce_num_limit_format, editable.length()));
            // These guards skip setter calls when the button is already in the enabled state.
            if (!doneView.isClickable()) {
                doneView.setClickable(true);
            }
            if (!doneView.isSelected()) {
                doneView.setSelected(true);
            }
        }
    }

}
