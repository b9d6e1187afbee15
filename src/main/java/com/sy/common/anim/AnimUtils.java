/*
 * Loads the gift entry and exit view animations from XML resources. When the default locale lays
 * text out right to left, it picks a mirrored entry animation.
 */
package com.sy.common.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.sy.common.R;
import com.sy.utils.KLog;

import java.util.Locale;

public class AnimUtils {

    public static Animation getInAnimation(Context mContext) {
        // The direction comes from Locale.getDefault(), not from the context passed in.
        boolean mIsRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        KLog.a(2, "mIsRtl", mIsRtl);
        if (mIsRtl) {
            // The casts require the entry resources to have a translate root and gift_out to have
            // a set root; otherwise a ClassCastException is thrown.
            return (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.gift_in_rtl);
        } else {
            return (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.gift_in);
        }
    }

    public static AnimationSet getOutAnimation(Context mContext) {
        return (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.gift_out);
    }

}
