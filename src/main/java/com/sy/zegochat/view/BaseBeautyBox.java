package com.sy.zegochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.BeautyBoxClickListener;

/**
 * One beauty option (icon and name, laid out as children) that can be checked like a radio
 * button: a tap checks it, a checked box stays checked until its group checks another. The
 * checked state shows as the selected state, which children with duplicateParentState follow.
 */
public class BaseBeautyBox extends LinearLayout {
    public boolean checked;
    public OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BaseBeautyBox box, boolean checked);
    }

    public BaseBeautyBox(Context context) {
        this(context, null);
    }

    public BaseBeautyBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the box clickable; the check itself happens in performClick.
        setOnClickListener(new BeautyBoxClickListener(this));
    }

    @Override
    public boolean performClick() {
        setChecked(true);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setSelected(checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
