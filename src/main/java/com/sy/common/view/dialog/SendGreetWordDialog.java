/*
 * Shows a centered preview of a greeting picture and message with re-edit and confirm buttons, and
 * reports the choice through the inherited mListener. The short constructor uses a fixed "Re-edit"
 * label and the confirm string resource, while the long one takes both labels. onCreate fills the
 * views from greetBean, then applies the labels through resetDialogView. resetDialogView can be
 * called again after creation to relabel or hide either button.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;

public class SendGreetWordDialog extends BaseDialog {
    public UserUsingGreetBean greetBean;
    public String reEditText;
    public String confirmText;

    public ImageView greetImage;
    public TextView greetWordView;
    public TextView reEditButton;
    public TextView confirmButton;

    public SendGreetWordDialog(@NonNull Context context, UserUsingGreetBean greetBean) {
        super(context);
        this.greetBean = greetBean;
        reEditText = "Re-edit";
        confirmText = StringHelper.ls(R.string.confirm);
    }

    public SendGreetWordDialog(@NonNull Context context, UserUsingGreetBean greetBean,String r,String c) {
        super(context);
        this.greetBean = greetBean;
        this.reEditText = r;
        this.confirmText = c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_greetword);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        greetImage=findViewById(R.id.iv_greet_pic);
        // Loads the picture only when the bean, its nested greeting and that greeting's URL are
        // all present. Otherwise the layout's image stays.
        if(greetBean!=null && greetBean.getUserGreetingBean()!=null && StringHelper.isNotEmpty(greetBean.getUserGreetingBean().getUrl())){
            GlideHelper.loadImageFromUrl(greetBean.getUserGreetingBean().getUrl(),greetImage);
        }
        greetWordView=findViewById(R.id.tv_greet_word);

        // A null bean or empty content keeps the layout's text.
        if(greetBean!=null && StringHelper.isNotEmpty(greetBean.getContent())){
            greetWordView.setText(greetBean.getContent());
        }

        reEditButton=findViewById(R.id.btn_re_edit);
        confirmButton=findViewById(R.id.btn_confirm);

        resetDialogView(reEditText,confirmText);

        // The two buttons run in opposite orders: re-edit notifies and then dismisses, while
        // confirm dismisses and then notifies.
        reEditButton.setOnClickListener(view -> {
            if(mListener!=null)
                mListener.onCancelClick();
            dismiss();
        });

        confirmButton.setOnClickListener(view -> {
            dismiss();
            if(mListener!=null)
                mListener.onConfirmClick();
        });
    }

    /**
     * An empty label hides its button instead of showing blank text. The method needs the buttons
     * bound, so it only works once onCreate has run.
     */
    public void resetDialogView(String r,String c){
        if(StringHelper.isEmpty(r)){
            reEditButton.setVisibility(View.GONE);
        }else{
            reEditButton.setVisibility(View.VISIBLE);
            reEditButton.setText(r);
        }
        if(StringHelper.isEmpty(c)){
            confirmButton.setVisibility(View.GONE);
        }else{
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(c);
        }
    }
}
