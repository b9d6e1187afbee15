/*
 * Edits a view's existing layout params and writes them back with setLayoutParams so the next
 * layout pass uses them; setViewRound instead clips the view to a rounded rectangle.
 */
package com.sy.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

/**
 * Changes the size, margins and corner rounding of a view that is already laid out in a parent.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void setViewHeight(View view, int height) {
        // Needs params already set, as a view gets them once it is added to a parent; without them
        // getLayoutParams returns null and this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Margins are set only when the parent uses MarginLayoutParams; otherwise the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets the start and end margins, so they follow the layout direction.
     */
    public static void setViewHorizontalMargins(View view, int start, int end) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginStart(start);
            params.setMarginEnd(end);
            view.setLayoutParams(params);
        }
    }

    public static void setViewRound(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's size when the outline is built rather than at setup, so the
                // rounding fits its current bounds; radius is in pixels.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would shape only the shadow, not the drawn content.
        view.setClipToOutline(true);
    }
}
