/*
 * Debug picker for the backend environment, kept as an int code in shared preferences under
 * "SP_SWITCH_ENVIRONMENT". The five buttons map to codes: product 1, test 2, extra test 5,
 * development 3 and local 4. Tapping one saves its code and points the static
 * WebApiConst.SERVER_URL and H5_URL at the addresses EnvironmentSwitchManager returns for that
 * code. It then relabels the buttons. updateEnvironmentButtons always reads the code back from
 * preferences, so the save has to come before it. The buttons and the close icon share one click
 * handler, the dialog itself.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.constant.WebApiConst;
import com.sy.common.manager.EnvironmentSwitchManager;
import com.sy.helper.SPHelper;

public class EnvironmentSwitchDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Last code read from preferences or set by a click; -1 means nothing has been saved yet.
     */
    public int environment;
    public Button devButton;
    public Button qaButton;
    public Button extraQaButton;
    public Button productButton;
    public Button localButton;

    public EnvironmentSwitchDialog(Context context) {
        // Uses the DialogTheme style instead of the default one.
        super(context, R.style.DialogTheme);
    }

    /**
     * Reads the saved code and marks exactly one button as current, giving it the "current" label
     * and selected state. The other four get their "switch to" label and are unselected. For -1,
     * or any code outside 1 to 5, no branch matches and the buttons keep their previous text and
     * selection. Needs the buttons found in onCreate.
     */
    public final void updateEnvironmentButtons(){
        environment = SPHelper.getInt("SP_SWITCH_ENVIRONMENT", -1);

        if(environment == 1) {
            productButton.setText(R.string.str_current_product);
            productButton.setSelected(true);

            qaButton.setText(R.string.str_switch_test);
            qaButton.setSelected(false);

            extraQaButton.setText(R.string.str_switch_extra_net_test);
            extraQaButton.setSelected(false);

            devButton.setText(R.string.str_switch_development);
            devButton.setSelected(false);

            localButton.setText(R.string.str_switch_local);
            localButton.setSelected(false);
        }else if(environment == 2){
            productButton.setText(R.string.str_switch_product);
            productButton.setSelected(false);

            qaButton.setText(R.string.str_current_test);
            qaButton.setSelected(true);

            extraQaButton.setText(R.string.str_switch_extra_net_test);
            extraQaButton.setSelected(false);

            devButton.setText(R.string.str_switch_development);
            devButton.setSelected(false);

            localButton.setText(R.string.str_switch_local);
            localButton.setSelected(false);
        }else if(environment == 5){
            productButton.setText(R.string.str_switch_product);
            productButton.setSelected(false);

            qaButton.setText(R.string.str_switch_test);
            qaButton.setSelected(false);

            extraQaButton.setText(R.string.str_current_extra_test);
            extraQaButton.setSelected(true);

            devButton.setText(R.string.str_switch_development);
            devButton.setSelected(false);

            localButton.setText(R.string.str_switch_local);
            localButton.setSelected(false);
        } else if(environment == 3){
            productButton.setText(R.string.str_switch_product);
            productButton.setSelected(false);

            qaButton.setText(R.string.str_switch_test);
            qaButton.setSelected(false);

            extraQaButton.setText(R.string.str_switch_extra_net_test);
            extraQaButton.setSelected(false);

            devButton.setText(R.string.str_current_development);
            devButton.setSelected(true);

            localButton.setText(R.string.str_switch_local);
            localButton.setSelected(false);
        } else if (environment == 4){
            productButton.setText(R.string.str_switch_product);
            productButton.setSelected(false);

            qaButton.setText(R.string.str_switch_test);
            qaButton.setSelected(false);

            extraQaButton.setText(R.string.str_switch_extra_net_test);
            extraQaButton.setSelected(false);

            devButton.setText(R.string.str_switch_development);
            devButton.setSelected(false);

            localButton.setText(R.string.str_current_local);
            localButton.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses first; the steps below still run on the dismissed dialog.
        dismiss();

        // The close icon matches no branch, so environment keeps its last value, and that same
        // value is saved again below.
        if (view.getId() == R.id.btn_switch_product) {
            environment = 1;
        } else if (view.getId() == R.id.btn_switch_qa) {
            environment = 2;
        } else if (view.getId() == R.id.btn_switch_extra_qa) {
            environment = 5;
        } else if (view.getId() == R.id.btn_switch_dev) {
            environment = 3;
        } else if (view.getId() == R.id.btn_switch_local) {
            environment = 4;
        }

        // Example: tapping the test button sets 2, which is saved and used for both URL lookups.
        // updateEnvironmentButtons then reads it back, leaving the test button selected.
        SPHelper.saveInt("SP_SWITCH_ENVIRONMENT", environment);
        // With nothing saved yet, closing stores -1 again and leaves the URLs untouched.
        if(environment == -1){
            return;
        }

        // These are static fields, so the new addresses apply to everything that reads them later,
        // not only to this dialog.
        WebApiConst.SERVER_URL = EnvironmentSwitchManager.getServiceUrl(environment);
        WebApiConst.H5_URL = EnvironmentSwitchManager.getH5Url(environment);

        updateEnvironmentButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_environment_switch);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(-1, -2);
        }

        devButton = findViewById(R.id.btn_switch_dev);
        qaButton = findViewById(R.id.btn_switch_qa);
        extraQaButton = findViewById(R.id.btn_switch_extra_qa);
        productButton = findViewById(R.id.btn_switch_product);
        localButton = findViewById(R.id.btn_switch_local);
        ImageView close = findViewById(R.id.iv_close);

        devButton.setOnClickListener(this);
        qaButton.setOnClickListener(this);
        extraQaButton.setOnClickListener(this);
        productButton.setOnClickListener(this);
        localButton.setOnClickListener(this);
        close.setOnClickListener(this);

        // Runs after the buttons are found, which updateEnvironmentButtons depends on.
        updateEnvironmentButtons();
    }
}
