/*
 * Shows the image clipped to a rounded rectangle, with an optional stroked border drawn around it.
 * Attributes read in the constructor set the radius, border and sizing options, and onSizeChanged
 * turns them into the rectangles and radius arrays that onDraw uses. onDraw draws the image shrunk
 * inward inside an offscreen layer and masks it with a rounded path. It then strokes the border
 * outside that layer. onMeasure can force the height to equal the width or to follow a ratio.
 */
package com.sy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.sy.base.R;

/**
 * 圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {

    public float cornerRadius;
    //路径
    public Path path = new Path();
    /**
     * One paint is shared by the mask fill and the border stroke, so onDraw resets it every frame.
     */
    public Paint paint = new Paint();
    public Xfermode xfermode;
    public int viewWidth;
    public int viewHeight;
    //边框，用于描边
    public float[] borderRadii;
    //4个圆角，用于裁剪图片
    public float[] cornerRadii;
    public RectF borderRect;
    public RectF viewRect;

    public boolean hasBorder;
    public float borderWidth;
    public int borderColor;
    public boolean square;
    public float sizeRatio;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        if (a != null) {
            // The default of 10 is in pixels, because getDimension returns the fallback value
            // unchanged.
            cornerRadius = a.getDimension(R.styleable.RoundCornerImageView_roundRadius, 10);
            hasBorder = a.getBoolean(R.styleable.RoundCornerImageView_isBorder, false);
            borderWidth = a.getDimension(R.styleable.RoundCornerImageView_borderWidth, 0);
            borderColor = a.getColor(R.styleable.RoundCornerImageView_borderColor, ContextCompat.getColor(getContext(), R.color.white));
            square = a.getBoolean(R.styleable.RoundCornerImageView_square, false);
            // A ratio of 1 leaves the measured height untouched in onMeasure.
            sizeRatio = a.getFloat(R.styleable.RoundCornerImageView_radioSize, 1);
            a.recycle();
        }
        // On API 28 and above the border is always on, so a borderWidth from the attributes is
        // kept even when isBorder is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            //API 28及以上始终描边
            hasBorder = true;
        }
        // With no border the width is zero, so onDraw scales by 1 and the clip radii equal
        // cornerRadius.
        if (!hasBorder) {
            borderWidth = 0;
        }
        borderRadii = new float[8];
        cornerRadii = new float[8];
        borderRect = new RectF();
        viewRect = new RectF();
        //DST_IN：只保留已绘制图片与圆角路径相交的部分
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer keeps the DST_IN mask from erasing whatever lies beneath this view;
        // only the image pixels in the layer are cut, and restore composites the result.
        canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);
        // The scale shrinks the image about the centre to leave room for the border. For example,
        // a width of 100 and a border of 5 give (100 - 10) / 100 = 0.9, which leaves a 5 px margin
        // on each side.
        float sx = ((viewWidth - borderWidth * 2) * 1.0f) / viewWidth;
        float sy = ((viewHeight - borderWidth * 2) * 1.0f) / viewHeight;
        canvas.scale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        super.onDraw(canvas);
        paint.reset();
        path.reset();
        // The path is built on the full view rectangle but drawn under the same scale, so it lines
        // up with the shrunken image.
        path.addRoundRect(viewRect, cornerRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        canvas.drawPath(path, paint);
        // The xfermode is cleared so that the border stroke draws normally.
        paint.setXfermode(null);
        canvas.restore();
        // The border is drawn after restore, so it is unscaled and not masked.
        if (hasBorder) {
            float strokeWidth = borderWidth;
            int strokeColor = borderColor;
            RectF rect = borderRect;
            float[] radii = borderRadii;
            path.reset();
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            // borderRect is inset by half the stroke, so the stroke fills the view exactly. For
            // example, a 4 px border on a width of 100 uses a rect from 2 to 98, and the stroke
            // covers 0 to 100.
            path.addRoundRect(rect, radii, Path.Direction.CCW);
            canvas.drawPath(path, paint);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square wins over sizeRatio. With a ratio, a width of 300 and a ratio of 0.5 give a
        // height of 150.
        if (square) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        } else if (sizeRatio != 1) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * sizeRatio));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // All eight entries, an x and a y radius for each of the four corners, get the same value.
        // The clip radius is smaller by half the border; for example, a radius of 10 with a border
        // of 4 gives 8.
        for (int i = 0; i < borderRadii.length; i++) {
            borderRadii[i] = cornerRadius;
            cornerRadii[i] = cornerRadius - borderWidth / 2f;
        }
        borderRect.set(borderWidth / 2f, borderWidth / 2f, viewWidth - borderWidth / 2f, viewHeight - borderWidth / 2f);
        viewRect.set(0, 0, viewWidth, viewHeight);
    }

    /**
     * Only stores the values. The radius arrays and border rect are rebuilt from them the next
     * time onSizeChanged runs.
     */
    public void setBorder(float cornerRadius, float borderWidth, int borderColor) {
        this.hasBorder = true;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * The new value reaches cornerRadii and borderRadii only in the next onSizeChanged.
     */
    public void setCornerRadius(final float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
