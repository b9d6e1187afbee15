/*
 * Hosts a live video on a TextureView with a cover, a loading spinner and a VIP lock label stacked
 * above it, and optionally a call icon and call text at the bottom. All children are built in code
 * in the constructor; the showCall XML attribute picks between two layouts, and the call views
 * exist only when it was true. State lives in child visibility: liveLoading and loadingFinish
 * toggle cover and spinner, lockVipStatus and unlockVipStats toggle the lock label, and
 * isVipLocked reads that label back. With supportDrag on, touches move the view inside its parent,
 * and release tears down listeners, animation and children.
 */
package com.sy.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy.common.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.listener.function.Function1;
import com.sy.utils.DisplayUtil;
import com.sy.utils.ViewUtils;

import unnamed.CallClickListener;
import unnamed.VipUnlockClickListener;

/**
 * 播放主播在线直播视频的视图容器
 */
public class LiverPlayView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * 视图状态事件：点击通话
     */
    public static final int EVENT_CLICK_CALL = 1;
    /**
     * 视图状态事件：点击会员解锁
     */
    public static final int EVENT_CLICK_VIP_UNLOCK = EVENT_CLICK_CALL + 1;

    /**
     * Inner frame that holds the video stack only in the showCall layout; null otherwise.
     */
    public FrameLayout container;

    /**
     * 直播视频
     */
    public TextureView textureView;
    /**
     * 直播封面
     */
    public View coverView;
    /**
     * 直播加载提示框
     */
    public ProgressBar loadingBar;

    /**
     * 是否支持拖拽视频窗口
     */
    public boolean supportDrag;
    /**
     * view的父容器
     */
    public ViewGroup parentView;
    /**
     * 父容器的高度
     */
    public int parentHeight;
    /**
     * 父容器的宽度
     */
    public int parentWidth;
    /**
     * 上一次的X位置
     */
    public int lastTouchX;
    /**
     * 上一次的Y位置
     */
    public int lastTouchY;
    /**
     * 当前视图拖拽的X位置
     */
    public int touchRawX;
    /**
     * 当前视图拖拽的Y位置
     */
    public int touchRawY;
    /**
     * 会员解锁的提示文字
     */
    public TextView vipUnlockText;
    /**
     * 是否显示通话
     */
    public boolean showCall;
    /**
     * 通话的显示图标
     */
    public ImageView callIcon;
    /**
     * 通话的提示文字
     */
    public TextView callText;
    /**
     * 通话的动画
     */
    public AnimationDrawable callAnimation;
    /**
     * Set by setOnViewClickListener; setShowCall hooks the call views to clicks only when this is
     * already set, and release clears it.
     */
    public Function1<Integer> viewClickListener;

    public LiverPlayView(Context context) {
        this(context, null, 0);
    }

    public LiverPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiverPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiverPlayView);
        // Both flags default to false when the attribute is absent.
        supportDrag = typedArray.getBoolean(R.styleable.LiverPlayView_isDrag, false);
        showCall = typedArray.getBoolean(R.styleable.LiverPlayView_showCall, false);
        typedArray.recycle();

        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }

        // The call views and inner container are created only in this case, which is why later
        // code checks them for null.
        if (showCall) {
            if (callIcon == null) {
                callIcon = new ImageView(context);
            }

            if (container == null) {
                container = new FrameLayout(context);
            }
            if (callText == null) {
                callText = new TextView(context);
            }
        }

        if (coverView == null) {
            coverView = new View(context);
            coverView.setBackgroundResource(R.color.color_25074E);
        }

        if (loadingBar == null) {
            loadingBar = new ProgressBar(context);
            loadingBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.progress_live_loading));
        }

        if (vipUnlockText == null) {
            vipUnlockText = new TextView(context);
        }

        // Clears any children, including ones inflated from XML, so the children are exactly the
        // ones added below.
        removeAllViews();

        // With call, the rounding and background go on the inner container, and the call text and
        // icon sit at the bottom of this outer frame at indexes 1 and 2.
        if (showCall) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewUtils.setViewRound(container, DisplayUtil.dip2px(context, 10));
            }
            container.setBackgroundResource(R.drawable.bg_liver_play_view);
            addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ViewUtils.setViewMargins(container, 0, 0, 0, DisplayUtil.dip2px(context, 37));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Index order is drawing order: video at the back, then cover, spinner, and the lock
            // label on top.
            container.addView(textureView, 0, lp);
            container.addView(coverView, 1, lp);
            container.addView(loadingBar, 2, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(vipUnlockText, 3, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(callText, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            callText.setVisibility(GONE);
            addView(callIcon, 2, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            callIcon.setVisibility(GONE);
        } else {
            // Without call, the rounding and background go on this view itself and the same four
            // children are added directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewUtils.setViewRound(this, DisplayUtil.dip2px(context, 10));
            }
            setBackgroundResource(R.drawable.bg_liver_play_view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(textureView, 0, lp);
            addView(coverView, 1, lp);
            addView(loadingBar, 2, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(vipUnlockText, 3, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The lock label starts hidden, so isVipLocked is false until lockVipStatus runs.
        vipUnlockText.setVisibility(GONE);
        // Fixed left-to-right, so END gravity, relative padding and relative drawables on the call
        // and lock views resolve to the same side in every locale.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * Static accessor returning the listener as a raw Function1.
     */
    public static Function1 getViewClickListener(LiverPlayView view) {
        return view.viewClickListener;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public boolean isSupportDrag() {
        return supportDrag;
    }

    /**
     * 判断当前是否上锁了
     *
     * @return true：锁了，false：没锁
     */
    public boolean isVipLocked() {
        // The lock state has no flag of its own; it is the visibility of the label.
        return vipUnlockText != null && vipUnlockText.getVisibility() == VISIBLE;
    }

    /**
     * 直播加载，显示封面和加载
     */
    public void liveLoading() {
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载直播完成，隐藏封面和加载
     */
    public void loadingFinish() {
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
    }

    /**
     * 锁住会员解锁
     */
    public void lockVipStatus() {
        // Each call restyles the label and replaces its click listener.
        if (vipUnlockText != null) {
            vipUnlockText.setVisibility(VISIBLE);
            vipUnlockText.setGravity(Gravity.CENTER_HORIZONTAL);
            vipUnlockText.setText(R.string.str_vip_unlock);
            vipUnlockText.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.white));
            vipUnlockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            vipUnlockText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_vip_unlock_logo);
            if (drawable != null) {
                // A compound drawable needs bounds; here it gets its natural minimum size and sits
                // above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vipUnlockText.setCompoundDrawablesRelative(null, drawable, null, null);
                vipUnlockText.setCompoundDrawablePadding(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_2_point_5_dp));
            }
            vipUnlockText.setOnClickListener(new VipUnlockClickListener(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While drag is on, every touch is consumed with true, so the view's own click handling
        // does not run; with it off, the default handling applies.
        if (supportDrag) {
            // Raw screen coordinates keep the deltas independent of the view's own movement.
            touchRawX = (int) event.getRawX();
            touchRawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = touchRawX;
                    lastTouchY = touchRawY;
                    // The parent and its size are captured on the first down that has a parent and
                    // then cached; the bounds below use that cached size.
                    if (parentView == null) {
                        if (getParent() != null) {
                            parentView = (ViewGroup) getParent();
                            parentHeight = parentView.getHeight();
                            parentWidth = parentView.getWidth();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: parent 1080 wide, view 300 wide at x 700, finger moves 150 right; x
                    // becomes 850, above 780, so it is clamped to 780, flush with the right edge.
                    int dx = touchRawX - lastTouchX;
                    int dy = touchRawY - lastTouchY;
                    float x = getX() + dx;
                    float y = getY() + dy;
                    // 限制在父容器范围内
                    if (x < 0) {
                        x = 0;
                    } else if (x > parentWidth - getWidth()) {
                        x = parentWidth - getWidth();
                    }
                    if (y < 0) {
                        y = 0;
                    } else if (y + getHeight() > parentHeight) {
                        y = parentHeight - getHeight();
                    }
                    setX(x);
                    setY(y);
                    // Updated after each move so the next delta is measured from this event.
                    lastTouchX = touchRawX;
                    lastTouchY = touchRawY;
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, leaving that to
     * the code that uses it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * After this the view has no children and no listener, while the fields still point at the
     * removed child views.
     */
    public void release() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
        }
        // The animation is stopped before its reference is dropped so it is not left running.
        if (callAnimation != null) {
            if (callAnimation.isRunning()) {
                callAnimation.stop();
            }
            callAnimation = null;
        }
        viewClickListener = null;
        removeAllViews();
    }

    /**
     * 设置视图事件监听
     *
     * @param viewClickListener 事件监听
     */
    public void setOnViewClickListener(Function1<Integer> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 是否显示通话
     *
     * @param showCall true：显示，false：不显示
     */
    public void setShowCall(boolean showCall) {
        // Only true does anything, and false hides nothing; callIcon and callText exist only when
        // the showCall attribute was set, otherwise this is a no-op.
        if (showCall && callIcon != null) {
            callIcon.setVisibility(VISIBLE);
            // Clicks are wired only if setOnViewClickListener was called first; setting the
            // listener afterwards leaves the call views unhooked.
            if (viewClickListener != null && callIcon != null) {
                callIcon.setOnClickListener(new CallClickListener(this));
            }
            ViewUtils.setViewMargins(callIcon, DisplayUtil.dip2px(GlobalCtxHelper.application, 17), 0, 0, 0);
            callIcon.setImageResource(R.drawable.anim_live_play_video_call);
            // The cast needs the drawable resource to be an animation list; the animation is kept
            // so release can stop it.
            callAnimation = (AnimationDrawable) callIcon.getDrawable();
            callAnimation.start();
        }
        if (showCall && callText != null) {
            callText.setVisibility(VISIBLE);
            if (viewClickListener != null && callText != null) {
                callText.setOnClickListener(new CallClickListener(this));
            }
            ViewUtils.setViewMargins(callText, DisplayUtil.dip2px(GlobalCtxHelper.application, 9),
                    0, DisplayUtil.dip2px(GlobalCtxHelper.application, 9), DisplayUtil.dip2px(GlobalCtxHelper.application, 5));
            callText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            callText.setPaddingRelative(0, 0, DisplayUtil.dip2px(GlobalCtxHelper.application, 13), 0);
            callText.setLineSpacing(-5f, 1f);
            callText.setText(R.string.str_personal_details_live_video_call);
            callText.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.white));
            callText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            callText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            callText.setBackgroundResource(R.drawable.bg_personal_details_video_call);
        }
    }

    /**
     * 设置是否支持view拖动
     *
     * @param supportDrag true：支持，false：不支持
     */
    public void setSupportDrag(boolean supportDrag) {
        this.supportDrag = supportDrag;
    }

    /**
     * 解开会员解锁
     */
    public void unlockVipStats() {
        // Only the visibility changes; text, icon and click listener stay on the hidden label.
        if (isVipLocked()) {
            vipUnlockText.setVisibility(GONE);
        }
    }
}
