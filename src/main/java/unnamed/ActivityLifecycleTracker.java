/*
 * Reports app-wide lifecycle changes to the observer listener held by the shared
 * AppFrontBackHelper. Every activity creation and destruction is forwarded through onChatObserver
 * with true or false. A running count of started activities turns the first start into a front
 * event and the stop that brings the count to zero into a background event. The helper's listener
 * is read again on each callback, so it can be set or cleared after this tracker is registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.helper.AppFrontBackHelper;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities between onStart and onStop. For example, moving from A to B goes 1 to 2
     * when B starts, then back to 1 when A stops, so neither threshold fires.
     */
    public int startedActivityCount;
    public final AppFrontBackHelper helper;

    public ActivityLifecycleTracker(AppFrontBackHelper helper) {
        this.helper = helper;
        startedActivityCount = 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (null != helper.observerListener) {
            helper.observerListener.onChatObserver(true, activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivityCount++;
        if (startedActivityCount == 1) {
            if (null != helper.observerListener) {
                helper.observerListener.onFrontObserver(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;
        if (startedActivityCount == 0) {
            if (null != helper.observerListener) {
                helper.observerListener.onBackgroundObserver();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (null != helper.observerListener) {
            helper.observerListener.onChatObserver(false, activity);
        }
    }
}
