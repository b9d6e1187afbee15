/*
 * Draws a grey full ring as the track and, over it, an arc in the main colour whose sweep is the
 * stored percent times 360 degrees, starting at the top. setPercent clamps the value and asks for
 * a redraw. onDraw works out the square bounds again from the current size, so the ring stays
 * centred and fits the shorter side of a view that is not square.
 */
package com.sy.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sy.base.R;

/**
 * Ring that fills clockwise from the top with the percent set (0 to 1).
 */
public class CirclePercentProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float percent;

    public CirclePercentProgress(Context context) {
        this(context, null);
    }

    public CirclePercentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp turned into pixels; both paints share this width so the arc lies exactly over the
        // track.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x669E9E9E);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setPercent(float percent) {
        // Out-of-range input is clamped, so the arc never sweeps more than one full turn: 1.4
        // draws a full ring and -0.2 draws none.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the oval is inset by half the stroke or its outer
        // edge would be clipped. Example: a 100x60 px view at density 2 gives stroke 6, inset 3
        // and size 60, so the oval is (23, 3, 77, 57).
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        arcRect.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // Android measures angles from 3 o'clock, clockwise, so -90 starts at 12 o'clock; percent
        // 0.25 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(arcRect, -90, 360 * percent, false, progressPaint);
    }
}
