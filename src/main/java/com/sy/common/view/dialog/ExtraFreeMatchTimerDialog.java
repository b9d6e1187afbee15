/*
 * Centered, non-cancelable dialog showing a free-match count and a per-second countdown in
 * hh:mm:ss, with an animated alarm clock. startCountDown turns milliseconds into whole seconds in
 * remainingSeconds and renders that value once. It then starts an RxJava interval whose ticks
 * reach a FreeMatchTimerSubscriber on the main thread. The static accessors expose
 * remainingSeconds, timer and callback to code outside the class. The close and top-up clicks both
 * go to one ExtraTimerClickListener, which also holds the running clock animation.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;
import com.sy.listener.function.Function1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ExtraTimerClickListener;
import unnamed.FreeMatchTimerSubscriber;

/**
 * @desc： 免费匹配倒计时弹框
 */

public class ExtraFreeMatchTimerDialog extends BaseDialog {

    public static final int TYPE_CLOSE_EVENT = 0;
    public static final int TYPE_TOP_UP_EVENT = 1;
    public static final int TYPE_COUNT_DOWN_FINISH_EVENT = 2;

    // 可倒计时的免费匹配次数
    public int matchCount;
    // 倒计时时间戳（毫秒）
    public long countDownMillis;

    public Function1<Integer> callback;

    public TextView matchTimesView,        // 展示免费匹配次数
            matchTimesHintView,
            countDownView;                  // 倒计时文本显示

    // 剩余秒数
    public long remainingSeconds;

    // 用于拼接倒计时文本
    public StringBuilder timeBuilder;

    /**
     * Handle of the running interval. startCountDown does not store its own subscription, so this
     * is set only through setTimer. It is disposed before a new countdown starts and by
     * cancelTimer.
     */
    public Disposable timer;

    public ExtraFreeMatchTimerDialog(@NonNull Context context, int matchCount0, long countDownMillis0, Function1<Integer> callback0) {
        super(context);
        matchCount = matchCount0;
        countDownMillis = countDownMillis0;
        callback = callback0;
    }

    /**
     * Returns the handle it stored, so the caller can assign and use it in one expression.
     */
    public static Disposable setTimer(ExtraFreeMatchTimerDialog dialog, Disposable timer0) {
        dialog.timer = timer0;
        return timer0;
    }

    public static Function1 getCallback(ExtraFreeMatchTimerDialog dialog) {
        return dialog.callback;
    }

    public static long getRemainingSeconds(ExtraFreeMatchTimerDialog dialog) {
        return dialog.remainingSeconds;
    }

    /**
     * 剩余秒数减一，返回减之前的值
     */
    public static long decrementRemainingSeconds(ExtraFreeMatchTimerDialog dialog) {
        return dialog.remainingSeconds--;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_match_timer);

        if (getWindow() != null){
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(-1, -2);
        }

        // Back press and outside touches are both ignored, so closing goes through the click
        // listener or through code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView closeView = findViewById(R.id.iv_close),
            alarmClockView = findViewById(R.id.iv_alarm_clock);

        TextView topUpView = findViewById(R.id.tv_top_up);

        countDownView = findViewById(R.id.tv_count_down);
        matchTimesView = findViewById(R.id.tv_match_times);
        matchTimesHintView = findViewById(R.id.tv_get_match_times);

        matchTimesView.setText(StringHelper.ls(R.string.str_free_match_tips_format, matchCount));
        matchTimesHintView.setText(StringHelper.ls(R.string.str_free_match_get_tips_format, matchCount));

        alarmClockView.setImageResource(R.drawable.anim_alarm_clock);
        // The cast assumes the drawable set just above is an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable alarmClockAnimation = (AnimationDrawable) alarmClockView.getDrawable();
        alarmClockAnimation.start();

        // One listener object serves both buttons and also receives the running animation.
        ExtraTimerClickListener clickListener = new ExtraTimerClickListener(this, alarmClockAnimation);
        closeView.setOnClickListener(clickListener);
        topUpView.setOnClickListener(clickListener);

        // Must follow the findViewById calls, because formatCountDown writes to countDownView.
        startCountDown(countDownMillis);
    }

    /**
     * 刷新匹配次数UI
     */
    public void refreshTimerView(int matchCount0, long countDownMillis0){
        if (matchTimesView != null && matchTimesHintView != null){
            matchTimesView.setText(StringHelper.ls(R.string.str_free_match_tips_format, matchCount0));
            matchTimesHintView.setText(StringHelper.ls(R.string.str_free_match_get_tips_format, matchCount0));

            startCountDown(countDownMillis0);
        }
    }

    /**
     * Example: 90500 ms becomes 90 seconds by integer division and shows 00:01:30 at once. The
     * interval's first tick arrives one second later, not immediately.
     */
    public final void startCountDown(long countDownMillis0){
        // 先格式化刷新一次
        remainingSeconds = countDownMillis0 / 1000;
        formatCountDown(remainingSeconds);

        // 取消上一次的定时
        if (timer != null && !timer.isDisposed()){
            timer.dispose();
            timer = null;
        }

        Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FreeMatchTimerSubscriber(this));
    }

    /**
     * 取消免费匹配的倒计时
     */
    public static void cancelTimer(ExtraFreeMatchTimerDialog dialog) {
        // Clearing the field after disposing makes a second call a no-op.
        if (dialog.timer != null && !dialog.timer.isDisposed()){
            dialog.timer.dispose();
            dialog.timer = null;
        }
    }

    /**
     * 格式化展示倒计时的时间
     */
    public final void formatCountDown(long timestamp0){
        long seconds = timestamp0,
                hour = seconds / 3600 % 60,
                minutes = seconds / 60 % 60,
                second = seconds % 60;

        // One builder is kept and cleared on each call instead of a new one being made every tick.
        if (timeBuilder == null){
            timeBuilder = new StringBuilder();
        } else {
            timeBuilder.delete(0, timeBuilder.length());
        }

        String hourCount, minutesCount, secondCount;
        hourCount = hour < 10 ? "0" + hour : String.valueOf(hour);
        minutesCount = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        secondCount = second < 10 ? "0" + second : String.valueOf(second);

        timeBuilder
                .append(hourCount).append(":")
                .append(minutesCount).append(":")
                .append(secondCount);

        countDownView.setText(timeBuilder.toString());
    }

    /**
     * Static wrapper through which outside code can re-render the display for a given number of
     * seconds.
     */
    public static void displayCountDown(ExtraFreeMatchTimerDialog dialog, long timestamp0) {
        dialog.formatCountDown(timestamp0);
    }
}
