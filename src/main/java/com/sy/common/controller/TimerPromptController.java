/*
 * Runs a one-second RxJava tick for timed prompt dialogs, with prompt limits from
 * GlobalConfigManager chosen by gender and new-user status. init and setListener set up the user
 * type and the callback. start picks the count and interval, then subscribes PromptTickConsumer,
 * which is handed this controller and so can reach its flags and counters. destroy disposes any
 * held timerDisposable and resets the counters.
 */
package com.sy.common.controller;

import com.sy.common.account.UserAccountManager;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.listener.function.Function;
import com.sy.utils.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.PromptTickConsumer;

public class TimerPromptController {
    public boolean isFemale;
    public boolean isNewUser;

    public boolean showPromptDialog;
    public int promptTimes;//提示弹框轮询次数
    public int promptInterval;//提示弹框轮询时间间隔
    public int promptCount;//提示弹框已经出现的次数
    public boolean noNetwork;

    public boolean paused;
    public Disposable timerDisposable;

    public int unusedCount;

    /**
     * All eight limits are read once, when the controller is created. refreshPromptConfig only
     * chooses among these copies, so later config changes do not reach this instance.
     */
    public int newMaleTipTimes = GlobalConfigManager.getInstance().getNewMaleTipTimes();
    public int newMaleTipInterval = GlobalConfigManager.getInstance().getNewMaleTipInterval();
    public int newFemaleTipTimes = GlobalConfigManager.getInstance().getNewFemaleTipTimes();
    public int newFemaleTipInterval = GlobalConfigManager.getInstance().getNewFemaleTipInterval();
    public int otherMaleTipTimes = GlobalConfigManager.getInstance().getOtherMaleTipTimes();
    public int otherMaleTipInterval = GlobalConfigManager.getInstance().getOtherMaleTipInterval();
    public int otherFemaleTipTimes = GlobalConfigManager.getInstance().getOtherFemaleTipTimes();
    public int otherFemaleTipInterval = GlobalConfigManager.getInstance().getOtherFemaleTipInterval();

    public Function listener;

    public boolean showNewVersionDialog;
    public boolean smallWindow;

    /**
     * Returns this so it can be chained with setListener before start.
     */
    public TimerPromptController init(boolean isFemale, boolean isNewUser) {
        this.isFemale = isFemale;
        this.isNewUser = isNewUser;
        return this;
    }

    public boolean isShowNewVersionDialog() {
        return showNewVersionDialog;
    }

    public void setShowNewVersionDialog(boolean show) {
        showNewVersionDialog = show;
    }

    public void setSmallWindow(boolean smallWindow) {
        this.smallWindow = smallWindow;
    }

    /**
     * Returns true when no disposable is held, the same null test resetFemale uses to decide
     * whether to start.
     */
    public boolean isTimerDisposable() {
        return timerDisposable == null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setShowPromptDialog(boolean showPromptDialog) {
        this.showPromptDialog = showPromptDialog;
    }

    public void setNoNetwork(boolean noNetwork) {
        this.noNetwork = noNetwork;
    }

    /**
     * A new timer starts only when none is held. If one is running, the new value affects limits
     * only at the next start.
     */
    public void resetFemale(boolean isFemale) {
        this.isFemale = isFemale;
        if (timerDisposable == null) {
            start();
        }
    }

    public TimerPromptController setListener(Function listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        //刷新配置
        refreshPromptConfig();

        // Emits every second, the first time after one second, and each tick is observed on the
        // Android main thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PromptTickConsumer(this));
    }

    public void destroy() {
        // Nulling the field lets a later resetFemale start a fresh timer.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        promptCount = 0;
        unusedCount = 0;
    }

    public final void refreshPromptConfig() {
        // For a female user, new-user status survives only while isEarnPearlsWithLiveVideo is
        // false for the current user id. Once it is cleared it stays false, so later refreshes use
        // the other-female limits.
        if (isFemale) {
            if (isNewUser && !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(UserAccountManager.getInstance().getUserId())) {
                isNewUser = true;
            } else {
                isNewUser = false;
            }
        }
        // Example: a male user passed isNewUser true gets newMaleTipTimes and newMaleTipInterval.
        // Male users keep isNewUser exactly as given to init.
        if (isFemale && isNewUser) {
            promptTimes = newFemaleTipTimes;
            promptInterval = newFemaleTipInterval;
        } else if (isFemale) {
            promptTimes = otherFemaleTipTimes;
            promptInterval = otherFemaleTipInterval;
        } else if (isNewUser) {
            promptTimes = newMaleTipTimes;
            promptInterval = newMaleTipInterval;
        } else {
            promptTimes = otherMaleTipTimes;
            promptInterval = otherMaleTipInterval;
        }
        KLog.log(2, "TimerPromptController", "Prompt times = " + promptTimes + ", Prompt interval = " + promptInterval);
    }
}
