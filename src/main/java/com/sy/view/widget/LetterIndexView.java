/*
 * Lays out 27 index entries in equal-height rows inside the vertical padding and maps a touch's y
 * position to one of those rows. onTouchEvent records the touched row in touchedIndex, and onDraw
 * paints that entry in the main colour. The listener fires only when the row changes. Any action
 * other than down or move clears the highlight.
 */
package com.sy.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sy.base.R;

/**
 * Vertical strip of "↑" and A to Z beside a list; touching or sliding over a letter reports it.
 */
public class LetterIndexView extends View {
    private static final String[] LETTERS = {"\u2191", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterIndexListener {
        void onLetterIndex(int index, String letter);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterIndexListener onLetterIndexListener;
    /**
     * -1 matches no row, so no entry is highlighted.
     */
    private int touchedIndex = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 11 sp text follow the user's font size setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF717171);
    }

    public void setOnLetterIndexListener(OnLetterIndexListener onLetterIndexListener) {
        this.onLetterIndexListener = onLetterIndexListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // Preferred height gives each row 1.6 text sizes. For example, a 22 px text size gives
        // (int)(22*1.6*27) = 950 px plus padding. resolveSize lets an exact or at-most spec from
        // the parent override this.
        int height = (int) (textPaint.getTextSize() * 1.6f * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            textPaint.setColor(i == touchedIndex ? ContextCompat.getColor(getContext(), R.color.main_color) : 0xFF717171);
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            // Subtracting half of ascent plus descent centres the glyphs on centerY instead of
            // putting the baseline there.
            canvas.drawText(LETTERS[i], getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
                // Example: 540 px of content height gives rows of 20 px, so y = 65 gives index 3,
                // which is "C". Touches above or below the strip are clamped to the first or last
                // entry.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // A change of row is what notifies, so sliding inside one row reports it once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onLetterIndexListener != null) {
                        onLetterIndexListener.onLetterIndex(index, LETTERS[index]);
                    }
                }
                return true;
            default:
                // Up, cancel and other actions clear the highlight. Returning true for ACTION_DOWN
                // keeps the rest of the gesture coming to this view.
                touchedIndex = -1;
                invalidate();
                return true;
        }
    }
}
