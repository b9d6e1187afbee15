/*
 * Shows a centered update prompt that back press and outside touch cannot dismiss. The OK button
 * goes to NewVersionConfirmListener. Unless hideClose is set, a close icon goes to
 * NewVersionCloseClickListener. With hideClose true, the confirm button is the only control this
 * class wires up.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;

import unnamed.NewVersionCloseClickListener;
import unnamed.NewVersionConfirmListener;

public class NewVersionDialog extends BaseDialog {
    public boolean hideClose;
    public String message;

    public NewVersionDialog(@NonNull Context context,boolean hideClose,String msg) {
        super(context);
        this.hideClose=hideClose;
        this.message=msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);

        if(getWindow()!=null){
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both calls together block outside taps and the back key, so only the wired buttons close
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Button btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new NewVersionConfirmListener(this));

        ImageView ivClose=findViewById(R.id.iv_close);
        if(hideClose){
            ivClose.setVisibility(View.GONE);
        }else{
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new NewVersionCloseClickListener(this));
        }

        TextView tvMessage = findViewById(R.id.tv_message);
        // Turns each literal pair of backslash and n into a real line break, so a message reading
        // Line1, backslash, n, Line2 shows on two lines. An empty message keeps the layout's text.
        if (StringHelper.isNotEmpty(message))
            tvMessage.setText(message.replace("\\n", "\n"));
    }
}
