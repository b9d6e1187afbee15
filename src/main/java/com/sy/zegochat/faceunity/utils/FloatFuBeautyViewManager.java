/*
 * Shows the local camera preview in a small draggable overlay window, with an animated
 * face-detection icon centred over it. createFloatWindow builds the window parameters, hands the
 * preview TextureView to the Zego room, stacks the preview and the icon in a FrameLayout, and adds
 * that layout to the WindowManager. The drag listener then moves the window by editing the shared
 * layoutParams and calling updateViewLayout, so both fields must be set before any touch arrives.
 * After removeFloatView, previewView and outlineProvider are kept and reused by the next
 * createFloatWindow.
 */
package com.sy.zegochat.faceunity.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sy.utils.DisplayUtil;
import com.sy.zegochat.R;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import pl.droidsonroids.gif.GifImageView;

import unnamed.FloatWindowClickListener;

public class FloatFuBeautyViewManager {
    public FrameLayout rootLayout;

    public TextureView previewView;
    public GifImageView faceDetectIcon;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public TextureVideoViewOutlineProvider outlineProvider;
    /**
     * 拖动事件
     */
    public int lastRawX;
    public int lastRawY;
    public int rawX;
    public int rawY;
    /**
     * downX/downY and upX/upY are compared only on ACTION_UP to tell a drag from a tap, while
     * lastRawX/lastRawY hold the previous move position.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public boolean isDragged;

    /**
     * Any exception during setup, such as the window add failing, is caught and only printed,
     * which can leave the fields partly assigned; effectNum and cancelStatus are also passed on to
     * the click listener.
     */
    public void createFloatWindow(final Context context, long effectNum, boolean cancelStatus) {
        try {
            windowManager = getWindowManager(context);
            layoutParams = createLayoutParams(context);

            // A previewView kept from an earlier window must already be out of its old parent,
            // which removeFloatView's removeAllViews ensures, or addView below throws into the
            // catch.
            if (previewView == null)
                previewView = new TextureView(context);
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewView(previewView);

            rootLayout = new FrameLayout(context);
            FrameLayout.LayoutParams videoViewLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.addView(previewView, videoViewLP);

            // setOutlineProvider and setClipToOutline exist only from API 21, so older devices
            // show the preview unclipped.
            if (Build.VERSION.SDK_INT >= 21) {
                if (outlineProvider == null)
                    outlineProvider = new TextureVideoViewOutlineProvider(DisplayUtil.dip2px(context, 10));
                previewView.setOutlineProvider(outlineProvider);
                previewView.setClipToOutline(true);
            }

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            faceDetectIcon = new GifImageView(context);
            faceDetectIcon.setImageResource(R.drawable.ic_face_detect_for_small);
            frameLayoutParams.gravity = Gravity.CENTER;
            rootLayout.addView(faceDetectIcon, frameLayoutParams);

            // A zero or negative effectNum leaves the icon visible.
            if (effectNum > 0)
                faceDetectIcon.setVisibility(View.GONE);

            // layoutParams must be assigned before this add, since the drag listener attached next
            // edits that same object.
            windowManager.addView(rootLayout, layoutParams);

            previewView.setOnTouchListener(new DragTouchListener());
            previewView.setOnClickListener(new FloatWindowClickListener(this, context, effectNum, cancelStatus));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final WindowManager.LayoutParams createLayoutParams(final Context context) {
        layoutParams = new WindowManager.LayoutParams();
        // On API 26 and later overlays must use TYPE_APPLICATION_OVERLAY; earlier releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The window never takes key focus, and touches outside its bounds go to the windows
        // beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = DisplayUtil.dip2px(context, 95f);
        layoutParams.height = DisplayUtil.dip2px(context, 151f);
        // With START|TOP gravity, x and y are offsets from the top-left corner, which the drag
        // code adds its deltas to.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The horizontal offset is 382 - 95 - 38 = 249 before dip2px; 95 is the same figure as the
        // width above.
        layoutParams.x = DisplayUtil.dip2px(context, (382f - 95f - 38));
        layoutParams.y = DisplayUtil.dip2px(context, 93f);
        return layoutParams;
    }

    /**
     * The service is cached in the field, so later calls ignore the context they are given.
     */
    public WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 隐藏 人脸检测为了
     */
    public void hideFaceDetectingView() {
        if (faceDetectIcon != null && faceDetectIcon.getVisibility() != View.GONE)
            faceDetectIcon.setVisibility(View.GONE);
    }

    /**
     * 展示 人脸检测为了
     */
    public void showFaceDetectingView() {
        if (faceDetectIcon != null && faceDetectIcon.getVisibility() != View.VISIBLE)
            faceDetectIcon.setVisibility(View.VISIBLE);
    }

    /**
     * rootLayout is emptied first so previewView is free for reuse; the parent check skips
     * removeView when the layout is not attached, and rootLayout itself stays non-null.
     */
    public void removeFloatView() {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            if (windowManager != null && rootLayout.getParent() != null) {
                windowManager.removeView(rootLayout);
            }
        }
    }

    public void setVisibility(int visibility) {
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
    }

    /**
     * 处理拖动事件
     */
    private class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Resetting isDragged makes the down event return false, so the view's own
                    // click handling still starts.
                    isDragged = false;
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    // The window moves by the finger's shift since the previous event: going from
                    // raw (300,500) to (310,495) adds 10 to x and -5 to y, then that point becomes
                    // the new base.
                    layoutParams.x += rawX - lastRawX;
                    layoutParams.y += rawY - lastRawY;
                    windowManager.updateViewLayout(rootLayout, layoutParams);
                    lastRawX = rawX;
                    lastRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getRawX();
                    upY = (int) event.getRawY();
                    // A shift beyond the touch slop counts as a drag and consumes the up event.
                    int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // With a slop of 16 px, a down at (100,100) and an up at (110,120) passes on y
                    // because 20 > 16, so the touch counts as a drag.
                    if (Math.abs(downX - upX) > touchSlop || Math.abs(downY - upY) > touchSlop) {
                        isDragged = true;
                    }
                    break;
                default:
                    break;
            }
            // Down and move events return false because isDragged was reset on down, so only the
            // final up of a drag is consumed.
            return isDragged;
        }
    }
}
