/*
 * Blurs a bitmap for Glide in two stages. transform first shrinks the image by the sampling factor
 * into a bitmap taken from Glide's pool. It then runs boxBlur along every row and then every
 * column of the small image's pixels, and returns the small bitmap. The radius and sampling pair
 * define the result, so updateDiskCacheKey, equals and hashCode all depend on them.
 */
package com.sy.view.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is shrunk by sampling, then box-blurred with the
 * given radius (in pixels of the shrunk image).
 */
public class BlurBitmapTransformation extends BitmapTransformation {
    private static final String ID = "com.sy.view.transformation.BlurBitmapTransformation";

    private final int radius;
    private final int sampling;

    public BlurBitmapTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // Clamped to at least 1 so the divisions and the 1/sampling scale in transform stay
        // defined.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1080x720 image with sampling 4 becomes 270x180; at least 1 pixel each way.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the full source into the smaller bitmap; the filter flag
        // smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal then a vertical pass give a two-dimensional box blur with far fewer
        // additions than a square kernel.
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of a running-sum box blur along rows (horizontal) or columns, per ARGB channel.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        if (radius < 1) {
            return;
        }
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        // A copy of the current row or column, as writing results into pixels would otherwise
        // change values the window still has to read.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = horizontal ? l * width : l;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            long a = 0, r = 0, g = 0, b = 0;
            // Indices before 0 repeat the edge pixel. With radius 2 the first window holds line[0]
            // three times, plus line[1] and line[2].
            for (int i = -radius; i <= radius; i++) {
                int p = line[Math.max(0, Math.min(length - 1, i))];
                // The alpha shift is unsigned (>>>) so the top byte is read as 0 to 255 rather
                // than as a negative value.
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            int window = 2 * radius + 1;
            for (int i = 0; i < length; i++) {
                pixels[base + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // After writing pixel i, the window moves right by one: line[i - radius] leaves
                // and line[i + radius + 1] enters, each clamped to the ends, giving the sum for i
                // + 1.
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Folds the class id and both settings into Glide's cache key, so results with different
        // settings are cached apart.
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurBitmapTransformation
                && ((BlurBitmapTransformation) o).radius == radius
                && ((BlurBitmapTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Built only from the same fields equals compares, so equal transformations hash alike for
        // Glide's memory cache.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
