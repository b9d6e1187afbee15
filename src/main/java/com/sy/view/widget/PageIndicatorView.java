/*
 * Draws count grey dots, evenly spaced and centred, and then one main-colour dot at the possibly
 * fractional position on top of them. initIndicator changes the count and asks for a new layout,
 * because the measured width depends on it. scrollByStartPointToNext animates position for 200 ms
 * and redraws on each update.
 */
package com.sy.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sy.base.R;

/**
 * A row of page dots; the current page's dot slides to the next page when it changes.
 */
public class PageIndicatorView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    /** Page under the current dot; fractional while it slides. */
    private float position;
    private ValueAnimator animator;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3 dp and centre-to-centre spacing 12 dp, in pixels.
        radius = 3 * density;
        spacing = 12 * density;
        dotPaint.setColor(0xFFC5C5D0);
        currentPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    /**
     * Shows count dots with the first one current.
     */
    public void initIndicator(int count) {
        this.count = count;
        position = 0;
        // The width depends on count, so the view needs a new measure and not only a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Slides the current dot from page start to page next.
     */
    public void scrollByStartPointToNext(int start, int next) {
        if (animator != null) {
            // Stops a running slide so two animators never write position in turn; the new slide
            // starts at start, not where the old one stopped.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, next);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spans from the first to the last centre plus a radius on each side. At density 2, five
        // dots give 4*24 + 12 = 108 px plus padding; zero dots give padding only.
        int width = (int) (count > 0 ? (count - 1) * spacing + 2 * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        // Uses the actual width, which can differ from the measured one, so the row stays centred.
        // For example, a width of 200 with five dots gives (200 - 96) / 2 = 52.
        float startX = (getWidth() - (count - 1) * spacing) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, dotPaint);
        }
        // Drawn last so it covers the grey dot beneath it; position 1.5 places it halfway between
        // the second and third dots.
        canvas.drawCircle(startX + position * spacing, cy, radius, currentPaint);
    }
}
