/*
 * layoutFrame fits the bitmap, centered, into the view as imageRect and puts the largest frame of
 * the aspect ratio centered inside it. Touch changes only the frame: a one-finger drag shifts it
 * through moveFrame, and a pinch resizes it around its center through scaleFrame, which then calls
 * moveFrame with no offset to push it back inside imageRect. onDraw paints the bitmap, dims the
 * image outside the frame and outlines the frame, and getCropRect maps the frame back to bitmap
 * pixels.
 */
package com.sy.view.album.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The frame keeps its aspect ratio
 * (the bitmap's own when none is given); dragging moves it and pinching resizes it, always inside
 * the image.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    private float aspectRatio;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last touch position, turned into a drag delta on each move event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFrame(detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * @param aspectRatio width / height of the frame; 0 or less uses the bitmap's ratio
     */
    public void setImage(Bitmap bitmap, float aspectRatio) {
        this.bitmap = bitmap;
        // e.g. a 4000 x 3000 bitmap with no ratio gives 1.33; the bitmap must not be null, as its
        // size is read.
        this.aspectRatio = aspectRatio > 0 ? aspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        // Laid out here and again in onSizeChanged, since the view may not be measured yet.
        layoutFrame();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        // Without a bitmap or before measurement there is nothing to fit, so both rects stay as
        // they were.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit scale: a 4000 x 3000 bitmap in a 1080 x 1920 view gives min(0.27, 0.64) = 0.27, so
        // the image is drawn 1080 x 810, centered vertically.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        // Largest frame of the ratio that fits: for that 1080 x 810 image and ratio 1, width is
        // min(1080, 810) = 810, so the frame is 810 x 810.
        float frameWidth = Math.min(imageRect.width(), imageRect.height() * aspectRatio);
        float frameHeight = frameWidth / aspectRatio;
        frame.set(imageRect.centerX() - frameWidth / 2, imageRect.centerY() - frameHeight / 2,
                imageRect.centerX() + frameWidth / 2, imageRect.centerY() + frameHeight / 2);
    }

    private void scaleFrame(float factor) {
        float maxWidth = Math.min(imageRect.width(), imageRect.height() * aspectRatio);
        // The minimum is 48 dp but never above the maximum, so a tiny image still gets a valid
        // range.
        float minWidth = Math.min(maxWidth, 48 * getResources().getDisplayMetrics().density);
        // Clamps the scaled width, e.g. an 810 px frame pinched by 1.5 stays at the 810 px
        // maximum.
        float width = Math.max(minWidth, Math.min(maxWidth, frame.width() * factor));
        float height = width / aspectRatio;
        float cx = frame.centerX();
        float cy = frame.centerY();
        frame.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        // Resizing around the center can push the frame past an image edge; a zero move runs the
        // clamp in moveFrame to shift it back, and redraws.
        moveFrame(0, 0);
    }

    private void moveFrame(float dx, float dy) {
        // Keeps the frame's edges inside imageRect, e.g. with 20 px of image left of the frame and
        // none to its right, dx is clamped to -20 through 0.
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees every event first so a pinch is tracked even for actions the switch
        // ignores.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch or with several fingers the frame is not dragged, but the last
                // position is still updated so the next drag does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    moveFrame(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the other one becomes the drag reference: if index 0
                // leaves, index 1 is used, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        dimPath.reset();
        // With even-odd fill the frame's inside is covered twice and stays clear, so only the
        // image outside the frame is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(imageRect, Path.Direction.CW);
        dimPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The part of the bitmap under the frame, in bitmap pixels.
     */
    public Rect getCropRect() {
        if (imageRect.isEmpty()) {
            // Before layout the whole bitmap is returned.
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // One scale serves both axes because the image is fitted uniformly, e.g. 4000 / 1080 gives
        // about 3.7 bitmap pixels per view pixel.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect rect = new Rect(Math.round((frame.left - imageRect.left) * scale), Math.round((frame.top - imageRect.top) * scale),
                Math.round((frame.right - imageRect.left) * scale), Math.round((frame.bottom - imageRect.top) * scale));
        // Float rounding can carry an edge a pixel past the bitmap, so the rect is cut to the
        // bitmap bounds.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }
}
