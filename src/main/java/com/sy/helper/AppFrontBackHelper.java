/*
 * Reports app foreground, background and chat events through OnAppObserverListener. One
 * ActivityLifecycleTracker, built with this helper, is registered on the Application, and the
 * chosen listener is kept in observerListener.
 */
package com.sy.helper;

import android.app.Activity;
import android.app.Application;

import unnamed.ActivityLifecycleTracker;

/**
 * 监听应用前后台的切换
 */
public class AppFrontBackHelper {

    public Application application;
    public OnAppObserverListener observerListener;
    public Application.ActivityLifecycleCallbacks mActivityLifeCallbacks;

    public interface OnAppObserverListener {
        void onFrontObserver(Activity activity);
        void onBackgroundObserver();
        void onChatObserver(boolean isChat, Activity activity);
    }

    public  AppFrontBackHelper(Application application){
        this.application = application;
        mActivityLifeCallbacks = new ActivityLifecycleTracker(this);
    }

    /**
     * Unregistering first keeps the same callback object from being attached twice when this is
     * called again, for example to swap listeners.
     */
    public void registerActivityLifecycle(OnAppObserverListener listener){
        observerListener = listener;
        if(application != null){
            application.unregisterActivityLifecycleCallbacks(mActivityLifeCallbacks);
            application.registerActivityLifecycleCallbacks(mActivityLifeCallbacks);
        }
    }

    public void unRegisterActivityLifecycle(){
        if(application != null){
            application.unregisterActivityLifecycleCallbacks(mActivityLifeCallbacks);
        }
    }
}
