/*
 * Runs as a started service that records user activity events and uploads them on a timer. On
 * creation it reads the current user once, flushes events cached so far, starts a ten-minute timer
 * handled by StatisticsReportSubscriber, records an ACTIVE event and registers an
 * AppStatusListener for foreground and background changes. The static helpers give those callback
 * objects access to the instance. On destruction it uploads pending events if a user is logged in,
 * cancels the stored timer and unregisters the listener.
 */
package com.sy.common.statistics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.helper.GlobalCtxHelper;
import com.sy.utils.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppStatusListener;
import unnamed.StatisticsReportSubscriber;

public class StatisticsService extends Service {

    /**
     * Read only in onCreate and never refreshed, so if no user is known when the service starts,
     * ACTIVE and INACTIVE events are skipped until the service is recreated.
     */
    public UserInfo userInfo;
    public static ActivityManager activityManager;

    /**
     * Holds whatever setDisposable stores; disposeSubscription cancels it and resets it to null.
     */
    public Disposable disposable;
    public AppStatusListener appStatusListener;


    public static void actionStartService(Activity activity) {
        activity.startService(new Intent(activity, StatisticsService.class));
    }

    public static void actionStopService(Activity activity) {
        KLog.e("-----------关闭统计服务----------------");
        Intent intent = new Intent(activity, StatisticsService.class);
        activity.stopService(intent);
    }

    public static void reportActiveFor(StatisticsService service) {
        service.reportActive();
    }

    public static Disposable setDisposable(StatisticsService service, Disposable disposable) {
        service.disposable = disposable;
        return disposable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // 首先将服务启动后缓存的数据上报到后台
        StatisticsManager.getInstance().postStatisticsEvent(null);
        // Cancels any timer still held in disposable before a new one is subscribed.
        disposeSubscription();
        // Observable.interval waits one full period before its first tick, so the first periodic
        // report comes ten minutes after creation and then every ten minutes.
        Observable.interval(10, TimeUnit.MINUTES)
                //设置被观察者在新线程中进行
                .subscribeOn(Schedulers.newThread())
                //设置观察者在主线程中进行
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new StatisticsReportSubscriber(this));
        // 服务启动后，记录应用为活跃状态
        reportActive();
        // 注册 App 前后台切换监听
        AppUtils.registerAppStatusChangedListener(appStatusListener = new AppStatusListener(this));
    }

    public final void reportActive() {
        if (userInfo == null) {
            KLog.e("User info is null");
            return;
        }
        KLog.e("活跃");
        // The user id is saved as a string, with no extra values.
        StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.ACTIVE, String.valueOf(userInfo.getId()), null, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns Service's default value, so restart behaviour after the process is killed is the
        // platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onDestroy() {
        activityManager = null;
        super.onDestroy();
        // Pending events are posted only while a user is logged in.
        if (UserAccountManager.getInstance().isLogin()) {
            StatisticsManager.getInstance().postStatisticsEvent(null);
        }
        disposeSubscription();
        // 服务销毁，注销 App 前后台切换监听
        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        KLog.e("-----------统计服务销毁----------------");
    }


    /**
     * Same steps as reportActive but records INACTIVE; it takes the service explicitly so a
     * listener object can call it.
     */
    public static void reportInactive(StatisticsService service) {
        if (service.userInfo == null) {
            KLog.e("User info is null");
            return;
        }
        KLog.e("非活跃");
        StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.INACTIVE, String.valueOf(service.userInfo.getId()), null, null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Walks every running service ActivityManager reports and matches this class's fully qualified
     * name; returns false when no manager can be obtained.
     */
    public static boolean isServiceRunning() {
        if (activityManager == null) {
            activityManager = (ActivityManager) GlobalCtxHelper.application.getSystemService(Context.ACTIVITY_SERVICE);
        }
        if (activityManager != null) {
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(StatisticsService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
