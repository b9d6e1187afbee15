/*
 * Plays a short pop on a view, scaling it from 1.6 times its size back to normal with overshoot
 * over 400 ms. Starting again ends the previous run first.
 */
package com.sy.common.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {

    public Animator currentAnimator = null;

    public NumAnim() {

    }

    public void start(View view) {
        // Listeners are removed before end() so the old run fires no callbacks. end() then jumps
        // the view to its final scale of 1 before the new run begins.
        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
            currentAnimator.end();
            currentAnimator.cancel();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        currentAnimator = animatorSet;
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
