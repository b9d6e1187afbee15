/*
 * Shows a centered dialog with a title and body text passed to the constructor, closable by back
 * press or outside touch. Null or empty values leave the layout's own text in place.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;

public class ScrollViewDialog extends BaseDialog {
    public String title;
    public String content;
    public ScrollViewDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scrollview);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView tvTitle=findViewById(R.id.tv_title);
        TextView tvContent=findViewById(R.id.tv_content);

        // TextUtils.isEmpty treats null and "" alike, so either one keeps the default title.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
    }
}
