/*
 * Application base that sets up the log helper with false when the process starts.
 */
package com.sy.base;

import androidx.multidex.MultiDexApplication;

import com.sy.utils.KLog;

public class BaseApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        KLog.init(false); //log
    }
}
