/*
 * Observable that gives each new observer the current network state right away, then relies on
 * NetMonitor's broadcasts to push later changes to all observers.
 */
package com.sy.net.observer;

import com.sy.utils.KLog;

import java.util.Observable;
import java.util.Observer;

public class NetObservable extends Observable {

    @Override
    public void addObserver(Observer o) {
        try {
            // The observer is stored first, then immediately receives a NetAction built from
            // NetworkUtils.getNetWorkType. That NetAction goes only to this observer, not to
            // existing ones.
            super.addObserver(o);
            final int netWorkType = NetworkUtils.getNetWorkType();
            if (netWorkType == NetworkUtils.NETWORK_WIFI) {
                KLog.log(5, "NetObservable", "Current net is wifi");
                o.update(NetObservable.this, new AbstractNetObserver.NetAction(true, true));
            } else if (netWorkType == NetworkUtils.NETWORK_MOBILE) {
                KLog.log(5, "NetObservable", "Current net is cellular");
                o.update(NetObservable.this, new AbstractNetObserver.NetAction(true, false));
            } else {
                // 网络无连接
                KLog.log(5, "NetObservable", "No network");
                o.update(NetObservable.this, new AbstractNetObserver.NetAction(false, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyObservers(Object arg) {
        try {
            // java.util.Observable delivers only when its changed flag is set, so every call marks
            // it first. Without this, NetMonitor's broadcasts would reach nobody.
            setChanged();
            super.notifyObservers(arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
