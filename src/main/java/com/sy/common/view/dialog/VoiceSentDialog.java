/*
 * Runs a bottom-anchored press-and-hold voice recording dialog. A touch listener on the touch area
 * starts a Timer on press, which runs a VoiceCountdownTask built with this dialog. While the
 * finger is down, the listener tracks leftward drag to show a delete area and to arm or clear
 * cancelation. On release or cancel it stops the timer, resets views and animations, and reports a
 * cancel or send code through voiceSpeechListener. Scale animations are built on first use and
 * reused, and static helpers expose fields and methods to code outside the class. destroy stops
 * the timer and clears the handler created at the end of onCreate.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.listener.function.Function1;
import com.sy.utils.DisplayUtil;
import com.sy.view.widget.CirclePercentProgress;

import java.util.Timer;

import unnamed.VoiceCountdownTask;

/**
 * 功能：语音录制发送dialog
 */
public class VoiceSentDialog extends BaseDialog {
    public View speechBg, speechView, deleteBg;
    public ImageView speechLogo, deleteIcon;
    public FrameLayout deleteLayout;
    public TextView countDownText;
    public CirclePercentProgress percentView;
    /**
     * Ticks since the timer started; reset to 0 only when a new timer is created, and read on
     * release to decide whether to send.
     */
    public int elapsedCount;
    /**
     * Non-null only while a press is being timed; cancelCountTimer nulls it so the next press
     * creates a fresh Timer.
     */
    public Timer countTimer;
    public Animation speechAnimation, speechBgAnimation, deleteBgAnimation;
    /**
     * X of the initial press, the origin for the leftward drag distance measured in ACTION_MOVE.
     */
    public float touchStartX;
    public Function1<Integer> voiceSpeechListener;
    public boolean inDeleteArea;//当前是否在删除区域
    public boolean cancelled; //是否需要取消发送语音
    /**
     * Codes passed to voiceSpeechListener to report how a press ended.
     */
    public static final int TYPE_CANCEL_RECORD_VOICE = 0;
    public static final int TYPE_START_RECORD_VOICE = 1;
    public static final int TYPE_SEND_RECORD_VOICE = 2;
    /**
     * Created in onCreate and nulled by destroy, so getHandler returns null before onCreate or
     * after destroy.
     */
    public Handler handler;

    public VoiceSentDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Static helpers like this one expose fields and the animation methods to code outside the
     * class.
     */
    public static int getElapsedCount(VoiceSentDialog dialog) {
        return dialog.elapsedCount;
    }

    /**
     * 计数加一，返回加一前的值
     */
    public static int incrementElapsedCount(VoiceSentDialog dialog) {
        return dialog.elapsedCount++;
    }

    public static void stopCountTimer(VoiceSentDialog dialog) {
        dialog.cancelCountTimer();
    }

    public static Handler getHandler(VoiceSentDialog dialog) {
        return dialog.handler;
    }

    public static CirclePercentProgress getPercentView(VoiceSentDialog dialog) {
        return dialog.percentView;
    }

    public static FrameLayout getDeleteLayout(VoiceSentDialog dialog) {
        return dialog.deleteLayout;
    }

    public static ImageView getSpeechLogo(VoiceSentDialog dialog) {
        return dialog.speechLogo;
    }

    public static Function1 getVoiceSpeechListener(VoiceSentDialog dialog) {
        return dialog.voiceSpeechListener;
    }

    public static TextView getCountDownText(VoiceSentDialog dialog) {
        return dialog.countDownText;
    }

    public static void applySpeechViewAnimation(VoiceSentDialog dialog, boolean animate) {
        dialog.animateSpeechView(animate);
    }

    public static void applySpeechBgAnimation(VoiceSentDialog dialog, boolean animate) {
        dialog.animateSpeechBg(animate);
    }

    /**
     * 页面销毁时释放对象
     */
    public void destroy() {
        // The timer stops first, then the handler drops every pending callback and message, since
        // a null token matches all of them.
        cancelCountTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_sent);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        speechBg = findViewById(R.id.view_voice_speech_bg);
        speechView = findViewById(R.id.view_voice_speech);
        speechLogo = findViewById(R.id.iv_speech_logo);
        countDownText = findViewById(R.id.tv_speech_count_down);
        deleteLayout = findViewById(R.id.fl_speech_delete);
        deleteBg = findViewById(R.id.view_speech_delete_bg);
        deleteIcon = findViewById(R.id.iv_delete_speech);
        percentView = findViewById(R.id.percent_view);

        // Returning true for every event keeps this view receiving MOVE and UP after DOWN.
        findViewById(R.id.view_touch_voice_speech).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A repeated DOWN while a timer runs does not restart the count, because
                    // updateCountDown only builds a timer when none exists.
                    touchStartX = event.getX();
                    //开始计时
                    updateCountDown(true);
                    break;
                // CANCEL is handled like UP, so a gesture taken over by a parent still stops the
                // timer and resets the views.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //松开手指，返回
                    updateCountDown(false);
                    deleteBg.setSelected(false);
                    deleteIcon.setSelected(false);
                    deleteLayout.setVisibility(View.GONE);
                    speechLogo.setVisibility(View.VISIBLE);
                    animateSpeechView(false);
                    animateDeleteBg(false);
                    animateSpeechBg(false);
                    inDeleteArea = false;
                    // Cancel wins over send whatever the count, and the flag is cleared for the
                    // next press; sending needs elapsedCount above 1, so a press released before
                    // the count reaches 2 reports nothing.
                    if (cancelled) {
                        //取消发送
                        cancelled = false;
                        if (voiceSpeechListener != null) {
                            voiceSpeechListener.invoke(TYPE_CANCEL_RECORD_VOICE);
                        }
                    } else if (elapsedCount > 1) {
                        //计数大于1时才发送语音
                        if (voiceSpeechListener != null) {
                            voiceSpeechListener.invoke(TYPE_SEND_RECORD_VOICE);
                        }
                    }
                    break;
                // Distance is touchStartX minus current X, positive when dragging left. At density
                // 2, 86dp is 172 px and 50dp is 100 px: from 500, X 300 (200) arms cancel and
                // shows the delete area, X 380 (120) clears cancel but keeps the delete UI, and X
                // 420 (80) or any rightward drag resets it.
                case MotionEvent.ACTION_MOVE:
                    //是否取消语音的发送
                    if (touchStartX - event.getX() > DisplayUtil.dip2px(GlobalCtxHelper.application, 86.0f)) {
                        // Guarded so the delete UI and its animation start once on entry, not on
                        // every move event. The cancel is set on every move past the threshold,
                        // since the middle band below clears it.
                        if (!inDeleteArea) {
                            inDeleteArea = true;
                            //显示删除按钮
                            deleteLayout.setVisibility(View.VISIBLE);
                            deleteBg.setSelected(true);
                            deleteIcon.setSelected(true);
                            animateDeleteBg(true);
                        }
                        cancelled = true;

                    } else if (touchStartX - event.getX() < DisplayUtil.dip2px(GlobalCtxHelper.application, 50.0f)) {
                        deleteBg.setSelected(false);
                        deleteIcon.setSelected(false);
                        animateDeleteBg(false);
                        cancelled = false;
                        inDeleteArea = false;
                    } else {
                        cancelled = false;
                    }
                    break;
            }
            return true;
        });

        handler = new Handler();
    }

    /**
     * 设置语音发送监听
     */
    public void setOnVoiceSpeechListener(Function1<Integer> listener) {
        this.voiceSpeechListener = listener;
    }

    /**
     * 控制图标动画播放，缩放
     */
    public final void animateSpeechView(boolean animate) {
        if (animate) {
            if (speechAnimation == null) {
                // Built once and reused: it shrinks the view to 40% around its center over 1000 ms
                // and, with fill-after, holds that size until clearAnimation.
                speechAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                speechAnimation.setDuration(1000);
                speechAnimation.setInterpolator(GlobalCtxHelper.application,  android.R.anim.accelerate_decelerate_interpolator);
                //重复次数
                speechAnimation.setRepeatCount(0);
                speechAnimation.setFillAfter(true);
            }

            speechView.startAnimation(speechAnimation);
        } else {
            speechView.clearAnimation();
        }
    }

    /**
     * 更新录音倒计时
     */
    public final void updateCountDown(boolean animate) {
        if (animate) {
            countDownText.setVisibility(View.VISIBLE);
            countDownText.setText("");
            // Only the first DOWN of a press builds a timer. The count resets to 0, and the task
            // first runs after 500 ms, then every 100 ms on the Timer's own thread, so six runs
            // have happened by the 1 s mark.
            if (countTimer == null) {
                elapsedCount = 0;
                countTimer = new Timer();
                countTimer.schedule(new VoiceCountdownTask(this), 500L, 100L);
            }
        } else {
            // Resets the visible progress to 0 and hides the text and ring before stopping the
            // timer.
            countDownText.setText("");
            percentView.setPercent(0);
            countDownText.setVisibility(View.GONE);
            percentView.setVisibility(View.GONE);
            cancelCountTimer();
        }
    }

    public final void animateSpeechBg(boolean animate) {
        if (animate) {
            if (speechBgAnimation == null) {
                // Pulses between 100% and 110% around the center, reversing each 1000 ms cycle
                // without end until cleared; without fill-after, clearing returns it to normal
                // size.
                speechBgAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                speechBgAnimation.setDuration(1000);
                speechBgAnimation.setInterpolator(GlobalCtxHelper.application,  android.R.anim.accelerate_decelerate_interpolator);
                speechBgAnimation.setRepeatMode(Animation.REVERSE);
                //重复次数
                speechBgAnimation.setRepeatCount(ScaleAnimation.INFINITE);
                speechBgAnimation.setFillAfter(false);
            }

            speechBg.startAnimation(speechBgAnimation);
        } else {
            speechBg.clearAnimation();
        }
    }

    public final void animateDeleteBg(boolean animate) {
        if (animate) {
            if (deleteBgAnimation == null) {
                // Grows the delete background to 120% once over 1000 ms and holds it there until a
                // move back under 50dp or a release clears it.
                deleteBgAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                deleteBgAnimation.setDuration(1000);
                deleteBgAnimation.setInterpolator(GlobalCtxHelper.application,  android.R.anim.accelerate_decelerate_interpolator);
                deleteBgAnimation.setRepeatCount(0);
                deleteBgAnimation.setFillAfter(true);
            }

            deleteBg.startAnimation(deleteBgAnimation);
        } else {
            deleteBg.clearAnimation();
        }
    }

    /**
     * 停止录音计时
     */
    public final void cancelCountTimer() {
        if (countTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is nulled to let
            // updateCountDown create a new one.
            countTimer.cancel();
            countTimer = null;
        }
    }
}
