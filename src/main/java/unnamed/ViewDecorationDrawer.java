/*
 * Paints solid strips of one color along the edges of a view on a canvas, sized by a horizontal
 * and a vertical offset. Each draw method builds a rectangle from the view's current left, top,
 * right and bottom, sets it as the bounds of the single shared ColorDrawable and draws it. Because
 * the drawable is reused, the bounds set by one call are replaced by the next.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewDecorationDrawer {
    public final int horizontalOffset;
    public final int verticalOffset;
    public final Drawable background;

    public ViewDecorationDrawer(int color, int horizontalOffset, int verticalOffset) {
        int alpha = Color.alpha(color);
        int finalColor = color;
        // A color with any alpha is drawn fully opaque
        if (alpha != 0) {
            finalColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        }

        background = new ColorDrawable(finalColor);
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    public void drawLeft(View view, Canvas canvas) {
        // The strip is horizontalOffset wide just outside the left edge and reaches verticalOffset
        // above and below. For example, left 100, top 50, bottom 150 with offsets 10 and 4 gives
        // bounds (90, 46, 100, 154).
        final int left = view.getLeft() - horizontalOffset;
        final int top = view.getTop() - verticalOffset;
        final int right = left + horizontalOffset;
        final int bottom = view.getBottom() + verticalOffset;

        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
    }

    public void drawRight(View view, Canvas canvas) {
        // This strip mirrors the left one, starting at the right edge and running horizontalOffset
        // outward with the same vertical extent.
        int left = view.getRight();
        final int top = view.getTop() - verticalOffset;
        int right = left + horizontalOffset;
        final int bottom = view.getBottom() + verticalOffset;

        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
    }

    public void drawTop(View view, Canvas canvas) {
        // The top strip reaches horizontalOffset past both sides, covering the corners, and is
        // verticalOffset tall. For example, left 100, right 300, top 50 with offsets 10 and 4
        // gives (90, 46, 310, 50).
        final int left = view.getLeft() - horizontalOffset;
        final int top = view.getTop() - verticalOffset;
        final int right = view.getRight() + horizontalOffset;
        final int bottom = top + verticalOffset;

        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
    }

    public void drawBottom(View view, Canvas canvas) {
        // This strip mirrors the top one, starting at the bottom edge and running verticalOffset
        // downward.
        final int left = view.getLeft() - horizontalOffset;
        final int top = view.getBottom();
        final int right = view.getRight() + horizontalOffset;
        final int bottom = top + verticalOffset;

        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
    }
}
