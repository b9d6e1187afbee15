/*
 * Wraps Glide image loading for ImageViews, custom targets and preloading. Most methods go through
 * the Application from GlobalCtxHelper, so requests follow the application lifecycle rather than a
 * screen's. Most variants keep the memory cache and cache both original and transformed data on
 * disk; they differ in placeholder and error drawables, scaling, fixed size, blur and listeners.
 */
package com.sy.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.sy.base.R;
import com.sy.view.transformation.BlurBitmapTransformation;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.ImagePreloadListener;

/**
 * glide
 */
public class GlideHelper {
    public static void loadImageFromRes(int res, ImageView imageView) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(res)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Shows ic_default_face only when the load fails; nothing is shown while loading.
     */
    public static void loadImageFromUrl(String url, ImageView imageView) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default_face)
                .into(imageView);
    }

    /**
     * Passing true bypasses the memory cache, so each call takes the image from the disk cache or
     * the network.
     */
    public static void loadImageFromUrl(String url, ImageView imageView, boolean isSkipMemoryCache) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .skipMemoryCache(isSkipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载网络图片,带占位图
     *
     * @param url
     * @param imageView
     * @param placeHold
     */
    public static void loadImageFromUrl(String url, ImageView imageView, int placeHold) {
        // placeHold serves as both the loading drawable and the error drawable.
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHold)
                .error(placeHold)
                .into(imageView);
    }

    /**
     * 加载网络图片,图片适配imageview
     *
     * @param url
     * @param imageView
     * @param placeHold
     */
    public static void loadImageFromUrlWithCenterInside(String url, ImageView imageView, int placeHold) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .centerInside()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHold)
                .error(placeHold)
                .into(imageView);
    }

    /**
     * 加载网络图片,图片裁剪适配imageview
     *
     * @param url
     * @param imageView
     * @param placeHold
     */
    public static void loadImageFromUrl(String url, ImageView imageView, int placeHold, int overrideSize) {
        // Decodes to an overrideSize square and crops the center to fill it; skipMemoryCache is
        // not set here, so Glide's default applies.
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .override(overrideSize, overrideSize)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHold)
                .error(placeHold)
                .into(imageView);
    }


    /**
     * 加载本地图片,图片裁剪适配imageview
     *
     * @param path
     * @param imageView
     * @param placeHold
     */
    public static void loadImageFromFile(String path, ImageView imageView, int placeHold) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeHold)
                .error(placeHold)
                .into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imgFile
     * @param imageView
     */
    public static void loadImageFromFile(File imgFile, ImageView imageView) {
        Glide.with(GlobalCtxHelper.getContext())
                .load(imgFile)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * 加载本地图片,图片裁剪适配imageview
     *
     * @param path
     * @param imageView
     * @param placeHold
     * @param listener
     */
    public static void loadImageFromFile(String path, ImageView imageView, int placeHold, RequestListener listener) {
        // addListener keeps any listeners already on the request instead of replacing them.
        Glide.with(GlobalCtxHelper.getContext())
                .load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(placeHold)
                .error(placeHold)
                .addListener(listener)
                .into(imageView);
    }


    /**
     * 用指定的context加载网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
        // With an Activity or Fragment context, Glide ties the request to that component's
        // lifecycle instead of the application's.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 预加载图片
     *
     * @param url
     */
    public static void preLoadImage(String url) {
        // Fetches into Glide's caches without a view, so later loads of the same URL can reuse the
        // disk-cached data; ImagePreloadListener receives the outcome.
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImagePreloadListener())
                .preload();
    }

    /**
     * @param url
     * @param imageView
     * @param placeHold
     * @param radius
     * @param sampling
     */
    public static void loadImageByBlurBitmap(Context context, String url, ImageView imageView, int placeHold, int radius, int sampling) {
        // radius and sampling go to BlurBitmapTransformation, which becomes the request's bitmap
        // transformation; caching is left at Glide's defaults here.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new BlurBitmapTransformation(context, radius, sampling));
        Glide.with(context)
                .load(url)
                .placeholder(placeHold)
                .apply(requestOptions)
                .into(imageView);

    }

    public static void loadImageFromResource(Bitmap bitmap, final ImageView imageView) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the encoded bytes are
        // then decoded and sized again by Glide.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Glide.with(GlobalCtxHelper.getContext())
                .load(bytes)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }


    public static void getDrawableFromUrl(String url, int size, CustomTarget<Drawable> customTarget) {
        // Delivers a size-by-size Drawable to the caller's target with no fade. RESOURCE caches
        // only the decoded, resized result on disk, not the original download.
        Glide.with(GlobalCtxHelper.getContext())
                .load(url)
                .override(size, size)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(customTarget);
    }

}
