/*
 * Base for listeners registered through NetMonitor. java.util.Observable pushes a raw Object, and
 * update narrows it to NetAction before calling notify, so subclasses only ever see typed network
 * states.
 */
package com.sy.net.observer;

import java.util.Observable;
import java.util.Observer;

/**
 * 配合 NetMonitor 使用, 监听网络状态
 */
public abstract class AbstractNetObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        // Any argument other than a NetAction or null throws ClassCastException here.
        notify((NetAction) arg);
    }

    public abstract void notify(NetAction netAction);

    /**
     * 网络状态变更 普通对象 , 根据自定义决定使用情况
     */
    public static class NetAction {
        /**
         * 是否有网络
         */
        public boolean available;

        /**
         * 是否为 wifi
         */
        public boolean wifi;

        public NetAction(boolean available, boolean wifi) {
            this.available = available;
            this.wifi = wifi;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isWifi() {
            return wifi;
        }

    }

}
