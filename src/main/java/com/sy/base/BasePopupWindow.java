/*
 * A PopupWindow subclass plus a builder that configures it, shows it and dims the activity behind
 * it. The Builder collects settings and inflates the content through contentView. build() applies
 * the settings in order, letting popupCannotDismiss override the earlier touch, focus and
 * background choices. showAsDropDown and showAtLocation build a new window on every call, show it,
 * and fade the activity window darker when alphaChange is set. The dismiss listener installed by
 * build() fades the window back and then calls the caller's OnDismissListener.
 */
package com.sy.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sy.listener.function.Function1;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View view, int w, int h) {
        // The fourth argument makes the window focusable from the start; build() later sets focus
        // from the builder flag.
        super(view, w, h, true);
    }

    /**
     * 当弹出PopupWindow时，背景变暗
     */
    public void showDarkWindow(Activity activity) {
        // Animates the activity window alpha from 1 down to 0.4 over 500 ms, writing the
        // attributes back on every frame so each step shows.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.4f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            WindowManager.LayoutParams window = activity.getWindow().getAttributes();
            window.alpha = animatedValue;
            activity.getWindow().setAttributes(window);
        });
        valueAnimator.start();
    }

    /**
     * 当PopupWindow消失时，恢复背景色
     */
    public void showLightWindow(Activity activity) {
        // Fades the window alpha from 0.5 back to 1 over 500 ms; it is called from the dismiss
        // listener set in build().
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            WindowManager.LayoutParams window = activity.getWindow().getAttributes();
            window.alpha = animatedValue;
            activity.getWindow().setAttributes(window);
        });
        valueAnimator.start();
    }

    /**
     * Callers are notified through this after build()'s dismiss handler has started the background
     * restore.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The fields are public and are read only when build() runs, so changes made after building do
     * not affect a window already built.
     */
    public static class Builder {
        /**
         * Replaced on every build(), so it refers to the most recently built window.
         */
        public BasePopupWindow popupWindow;
        public View contentLayout;
        public Activity activity;
        public int width;
        public int height;
        public boolean touchable = true;
        public boolean focusable = true;
        public boolean outsideTouchable;
        public Drawable backgroundDrawable;
        public boolean cancelable;
        public boolean animated;
        /**
         * When true, showing the popup dims the activity and dismissing it restores the activity.
         */
        public boolean alphaChange = true;
        public boolean popupCannotDismiss = false;
        public OnDismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public final BasePopupWindow build() {
            // An unset size of 0 becomes WRAP_CONTENT, so an explicit size of 0 cannot be
            // requested.
            if (width == 0) {
                width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            if (height == 0) {
                height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            // contentLayout must have been set through contentView before this point.
            popupWindow = new BasePopupWindow(contentLayout, width, height);
            popupWindow.setTouchable(touchable);
            popupWindow.setFocusable(focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);

            // The default black background matters only when cancelable is true.
            if (backgroundDrawable == null) {
                backgroundDrawable = new ColorDrawable(Color.BLACK);
            }
            if (cancelable) {
                popupWindow.setBackgroundDrawable(backgroundDrawable);
            } else {
                // 设置为 null 说明 touchOutside 和 点击back()键都不会出现dismiss情况，只能通过 popupWindow.dismiss 手动关闭
                popupWindow.setBackgroundDrawable(null);
            }

            // animated is set only by the three-argument contentView; the two-argument form passes
            // false.
            if (animated) {
                popupWindow.setAnimationStyle(R.style.pop_window_anim_style);
            } else {
                popupWindow.setAnimationStyle(0);
            }
            // 弹出后是否不能被关闭
            if (popupCannotDismiss) {
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(false);
                popupWindow.setBackgroundDrawable(null);
            }
            // The window alpha is restored first, then the caller's listener runs.
            popupWindow.setOnDismissListener(() -> {
                if (alphaChange) {
                    popupWindow.showLightWindow(activity);
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            });
            return popupWindow;
        }

        public Builder changeWindowAlpha(boolean alphaChange) {
            this.alphaChange = alphaChange;
            return this;
        }

        public Builder contentView(int content, Function1<View> action) {
            return contentView(content, action, false);
        }

        public PopupWindow getPopupWindow() {
            return popupWindow;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setPopupCannotDismiss(boolean popupCannotDismiss) {
            this.popupCannotDismiss = popupCannotDismiss;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public BasePopupWindow showAsDropDown(View parent, int xOff, int yOff) {
            // Builds a fresh window on each call, so repeated calls create separate popups;
            // showAtLocation below does the same.
            BasePopupWindow popupWindow = build();
            popupWindow.showAsDropDown(parent, xOff, yOff);
            if (alphaChange) {
                popupWindow.showDarkWindow(activity);
            }
            return popupWindow;
        }

        public BasePopupWindow showAtLocation(View parent, int gravity, int x, int y) {
            BasePopupWindow popupWindow = build();
            popupWindow.showAtLocation(parent, gravity, x, y);
            if (alphaChange) {
                popupWindow.showDarkWindow(activity);
            }
            return popupWindow;
        }

        /**
         * Passing 0 for either value falls back to WRAP_CONTENT in build().
         */
        public Builder widthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder contentView(int content, Function1<View> action, boolean animated) {
            this.animated = animated;
            // Inflated without a parent, so the root's own layout size attributes are not applied;
            // the size comes from widthAndHeight or WRAP_CONTENT.
            contentLayout = LayoutInflater.from(activity).inflate(content, null);
            if (contentLayout != null) {
                // The action receives the inflated view to bind its children before the window is
                // built. The view is then made focusable, in touch mode as well.
                action.invoke(contentLayout);
                contentLayout.setFocusable(true);
                contentLayout.setFocusableInTouchMode(true);
            }
            return this;
        }
    }

}
