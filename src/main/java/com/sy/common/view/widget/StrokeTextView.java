/*
 * Draws the text twice per frame: first the layout with a stroked paint in the outline colour,
 * shifted to where TextView places its text, then TextView's own fill on top; the shared paint
 * goes back to fill style and colour in between.
 */
package com.sy.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sy.common.R;

/**
 * TextView whose text is drawn with an outline (R.color.common_stroke_text, 2dp) under the fill.
 */
public class StrokeTextView extends AppCompatTextView {

    public int strokeColor;
    public float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeColor = ContextCompat.getColor(context, R.color.common_stroke_text);
        // 2 dp in pixels, e.g. 6 px on a density-3 screen.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            int fillColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The same offset TextView uses for its text, so the outline lines up with the fill
            // that super draws.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getVerticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            // The paint belongs to TextView, so its style and colour must be restored before super
            // draws the fill.
            paint.setColor(fillColor);
        }
        super.onDraw(canvas);
    }

    /**
     * Where the text starts below the top padding, for the vertical gravity.
     */
    public final int getVerticalOffset(Layout layout) {
        // Example: height 100, extended padding 10 top and 10 bottom and a layout 40 high give
        // space 40; bottom gravity returns 40, centre 20, any other 0.
        int space = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom() - layout.getHeight();
        if (space <= 0) {
            // Text taller than the room starts right at the top padding.
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return space;
        }
        if (gravity == Gravity.CENTER_VERTICAL) {
            return space / 2;
        }
        return 0;
    }
}
