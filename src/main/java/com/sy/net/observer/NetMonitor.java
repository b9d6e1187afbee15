/*
 * Process-wide broadcast receiver that turns connectivity-change broadcasts into NetAction events
 * for AbstractNetObserver subscribers. init creates the NetObservable and registers this receiver
 * with the given context. onReceive then asks NetworkUtils for the current type and pushes one
 * NetAction to every observer. Observers must be added after init, because addObserver and
 * delObserver do nothing while observable is null.
 */
package com.sy.net.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sy.utils.KLog;

public class NetMonitor extends BroadcastReceiver {

    /**
     * Created lazily by getInstance with double-checked locking, so every caller shares the same
     * receiver and observable.
     */
    public static NetMonitor instance;

    public static NetMonitor getInstance() {
        if (instance == null) {
            synchronized (NetMonitor.class) {
                if (instance == null) {
                    instance = new NetMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 观察者
     */
    public NetObservable observable;

    /**
     * Changed only through setNetWifi; onReceive does not update it.
     */
    public boolean netWifi = false;

    public void addObserver(AbstractNetObserver netObserver) {
        if (observable != null) {
            observable.addObserver(netObserver);
        }
    }

    public void delObserver(AbstractNetObserver netObserver) {
        if (observable != null) {
            observable.deleteObserver(netObserver);
        }
    }

    /**
     * Removes observers only. The receiver stays registered, so later broadcasts still reach
     * onReceive but notify nobody.
     */
    public void destroy() {
        if (observable != null) {
            observable.deleteObservers();
        }
    }

    /**
     * 初始化,注册广播
     *
     * @param application 上下文
     */
    public void init(Context application) {
        // Calling init again replaces the observable, so observers added earlier are no longer
        // notified.
        this.observable = new NetObservable();
        // 监听网络状态
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(this, filter);
    }

    public boolean isNetWifi() {
        return netWifi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // NETWORK_WIFI (1) gives NetAction(true, true) and NETWORK_MOBILE (0) gives (true,
            // false). Anything else, including NETWORK_NONE (-1), gives (false, false).
            final int netWorkType = NetworkUtils.getNetWorkType();
            if (netWorkType == NetworkUtils.NETWORK_WIFI) {
                KLog.log(5, "NetMonitor", "Current net is wifi");
                observable.notifyObservers(new AbstractNetObserver.NetAction(true, true));
            } else if (netWorkType == NetworkUtils.NETWORK_MOBILE) {
                KLog.log(5, "NetMonitor", "Current net is cellular");
                observable.notifyObservers(new AbstractNetObserver.NetAction(true, false));
            } else {
                // 网络无连接
                KLog.log(5, "NetMonitor", "No network");
                observable.notifyObservers(new AbstractNetObserver.NetAction(false, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNetWifi(boolean netWifi) {
        this.netWifi = netWifi;
    }

}
