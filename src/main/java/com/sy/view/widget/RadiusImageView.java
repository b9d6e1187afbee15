package com.sy.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image (avatars, posters) whose border colour can change at run time, e.g. to show the
 * online status.
 */
public class RadiusImageView extends RoundCornerImageView {

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int borderColor) {
        this.hasBorder = true;
        this.borderColor = borderColor;
        invalidate();
    }
}
