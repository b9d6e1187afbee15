/*
 * Builds a 700 ms highlight sweep. It slides the target along the x axis by translateX while its
 * alpha follows a fixed fade curve, and both animators play together in one AnimatorSet. start,
 * pause and destroy drive that set. The paused flag and listener are public, and
 * LightCursorAnimatorListener is handed this controller, so it can reach them.
 */
package com.sy.common.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.sy.listener.function.Function;

import java.util.Locale;

import unnamed.LightCursorAnimatorListener;

/**
 * 光标动画控制器
 */

public class LightCursorAnimationController {
    public AnimatorSet animatorSet;
    public boolean paused;
    public Function listener;

    /**
     * 创建光标动画控制器
     *
     * @param target     目标 View
     * @param translateX 水平移动距离
     */
    public LightCursorAnimationController(View target, int translateX, Function listener) {
        this.listener = listener;
        ObjectAnimator bodyLocationAnimator;
        // In right-to-left locales the move runs from translateX back to 0, the mirror of the
        // left-to-right sweep from 0 to translateX.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            bodyLocationAnimator = ObjectAnimator.ofFloat(target, "translationX", translateX, 0);
        } else {
            bodyLocationAnimator = ObjectAnimator.ofFloat(target, "translationX", 0, translateX);
        }
        // The seven values are spread evenly over the animation, about 117 ms apart across 700 ms.
        // Alpha rises from 0.6 to full, holds, then fades to 0.2.
        ObjectAnimator bodyAlphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.6f, 1.0f, 1.0f, 1.0f, .8f, .5f, .2f);

        bodyLocationAnimator.setInterpolator(new LinearInterpolator());
        bodyLocationAnimator.setDuration(700);
        bodyAlphaAnimator.setDuration(700);

        animatorSet = new AnimatorSet();
        animatorSet.play(bodyLocationAnimator).with(bodyAlphaAnimator);
        animatorSet.addListener(new LightCursorAnimatorListener(this));
    }

    public void destroy() {
        // The set is cancelled before the reference is dropped. After that, start and pause skip
        // the null set and do nothing.
        pause();
        animatorSet = null;
    }

    public void pause() {
        // The flag is set before cancel because cancelling a running set fires the listener's end
        // callbacks, and those can then see the pause.
        paused = true;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void start() {
        paused = false;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
