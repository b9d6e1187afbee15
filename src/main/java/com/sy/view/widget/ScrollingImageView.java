/*
 * Draws a horizontal strip of bitmap tiles that moves every animation frame while running. The
 * constructor loads the bitmaps, either from an array resource with optional per-item weights or
 * from one drawable. It then fills sceneIndices, a sequence of random picks from the bitmaps that
 * sets the tile order. Each onDraw skips tiles that have left the view, draws tiles from
 * currentIndex until the width is filled, shifts scrollOffset and schedules the next frame.
 * scrollOffset swings back and forth between two bounds. start and stop toggle isRunning, which
 * controls whether frames keep being scheduled.
 */
package com.sy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sy.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 循环滚动图片的自定义View
 */
public class ScrollingImageView extends View {

    /**
     * Position in sceneIndices of the leftmost tile drawn.
     */
    public int currentIndex = 0;

    /**
     * 背景资源
     */
    public List<Bitmap> bitmaps;

    /**
     * 瓷砖高度，动态计算
     */
    public int tileHeight = 0;

    /**
     * 最近绘制的瓷砖宽度
     */
    public int tileWidth;

    /**
     * Each entry is an index into bitmaps; together they set the tile sequence that wraps around.
     */
    public int[] sceneIndices;

    public boolean isRunning;

    public Rect clipRect = new Rect();

    //移动方向
    public boolean movingBack;
    //速度
    public float speed;

    /**
     * 移动距离
     */
    public float scrollOffset = 0;


    public ScrollingImageView(Context context) {
        this(context, null);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScrollingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributeList = context.obtainStyledAttributes(attrs, R.styleable.ScrollingImageView, 0, 0);
        int initialState;
        try {
            // A value of 0 makes the constructor call start once the attributes are read.
            initialState = attributeList.getInt(R.styleable.ScrollingImageView_initialState, 0);
            // Only the size of speed sets the step per frame. Its sign chooses whether tiles are
            // laid out from the left or the right edge.
            speed = attributeList.getDimension(R.styleable.ScrollingImageView_speed, 10);
            int sceneLength = attributeList.getInt(R.styleable.ScrollingImageView_sceneLength, 1000);
            final int randomnessRes = attributeList.getResourceId(R.styleable.ScrollingImageView_randomness, 0);
            // Weight i is the number of copies of image i placed in bitmaps. For example, weights
            // {3, 1} for images A and B give [A, A, A, B], so A is picked three times in four.
            final int[] randomness = randomnessRes > 0 ? getResources().getIntArray(randomnessRes) : new int[0];
            final int sourceType;
            // The layout preview treats src as a single image.
            if (isInEditMode()) {
                sourceType = TypedValue.TYPE_STRING;
            } else {
                // A TYPE_REFERENCE value is read as an array of images, and a TYPE_STRING value as
                // one drawable.
                sourceType = attributeList.peekValue(R.styleable.ScrollingImageView_src).type;
            }

            switch (sourceType) {
                case TypedValue.TYPE_REFERENCE:
                    final int sourceRes = attributeList.getResourceId(R.styleable.ScrollingImageView_src, 0);
                    final TypedArray sourceArray = getResources().obtainTypedArray(sourceRes);

                    try {
                        int totalRandomCount = 0;
                        for (int r : randomness) {
                            totalRandomCount+=r;
                        }
                        bitmaps = new ArrayList<>(Math.max(sourceArray.length(), totalRandomCount));
                        for (int i = 0; i < sourceArray.length(); i++) {
                            // Missing, zero or negative weights count as 1, so every decoded image
                            // appears at least once.
                            int randomCount = randomness.length > 0 && i < randomness.length ? Math.max(1, randomness[i]) : 1;

                            final Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                                    sourceArray.getResourceId(i, 0));
                            // Images that fail to decode are skipped and add nothing to bitmaps or
                            // to tileHeight.
                            if (image == null) {
                                continue;
                            }
                            for (int j = 0; j < randomCount; j++) {
                                bitmaps.add(image);
                            }
                            tileHeight = Math.max(image.getHeight(), tileHeight);
                        }
                        Random random = new Random();
                        // When bitmaps is empty the sequence stays empty, so nextInt is never
                        // called with a bound of zero.
                        sceneIndices = new int[bitmaps.isEmpty() ? 0 : sceneLength];
                        for (int i = 0; i < sceneIndices.length; i++) {
                            sceneIndices[i] = random.nextInt(bitmaps.size());
                        }
                    } finally {
                        sourceArray.recycle();
                    }
                    break;
                case TypedValue.TYPE_STRING:
                    final Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                            attributeList.getResourceId(R.styleable.ScrollingImageView_src, 0));

                    if (image!=null){
                        // With one image, a one-entry sequence repeats that image in every tile.
                        bitmaps = Collections.singletonList(image);
                        sceneIndices = new int[] { 0 };
                        tileHeight = bitmaps.get(0).getHeight();
                    }else {
                        // An empty list makes onDraw return early.
                        bitmaps = Collections.emptyList();
                    }
                    break;
            }

        } finally {
            attributeList.recycle();
        }

        if (initialState == 0) {
            start();
        }
    }

    /**
     * index is a position in sceneIndices, not in bitmaps.
     */
    public final Bitmap getBitmap(int index) {
        return bitmaps.get(sceneIndices[index]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            super.onDraw(canvas);
            if (canvas == null || bitmaps.isEmpty()) {
                return;
            }

            canvas.getClipBounds(clipRect);

            // Tiles lying wholly left of the view are consumed. For example, an offset of -130
            // with a 120 px tile becomes -10, and currentIndex advances by one, wrapping at the
            // sequence length.
            while (scrollOffset <= -getBitmap(currentIndex).getWidth()) {
                scrollOffset += getBitmap(currentIndex).getWidth();
                currentIndex = (currentIndex + 1) % sceneIndices.length;
            }

            float offset = scrollOffset;
            int sceneIndex = 0;
            // Tiles are drawn until the clip width is covered. With a width of 300, an offset of
            // -10 and 120 px tiles, tiles land at -10, 110 and 230, and the loop stops at 350.
            while (offset < clipRect.width()) {
                tileWidth = getBitmap((currentIndex + sceneIndex) % sceneIndices.length).getWidth();
                // When speed is negative, x mirrors to clipWidth - tileWidth - offset, so the
                // strip runs from the right edge.
                canvas.drawBitmap(getBitmap((currentIndex + sceneIndex) % sceneIndices.length), speed < 0 ? clipRect.width() - tileWidth - offset : offset, 0, null);
                offset += tileWidth;
                sceneIndex++;
            }

            // The direction of motion comes from movingBack, not from the sign of speed.
            if (isRunning && speed != 0) {
                if (movingBack) {
                    scrollOffset += Math.abs(speed);
                } else {
                    scrollOffset -= Math.abs(speed);
                }
                // tileWidth is the width of the last tile drawn. With 120, the bound is 120 - 40 =
                // 80, so the offset turns back below -80 and turns forward again above 10.
                if (scrollOffset < -(tileWidth - tileWidth / 3)) {
                    movingBack = true;
                } else if (scrollOffset > 10) {
                    movingBack = false;
                }
                //在下一动画帧重绘
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken straight from the spec and the height is always the tallest tile.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), tileHeight);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isRunning) {
            postInvalidateOnAnimation();
        }
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            //在下一动画帧重绘
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            // The single redraw does not reschedule itself, because isRunning is already false.
            invalidate();
        }
    }
}
