/*
 * Keeps a floating live window running while the full beauty screen is closed. moveToFloatWindow
 * starts it with a room id and a face-recognition flag. The first start creates the floating view
 * through FloatFuBeautyViewManager, and later starts only replace the stored extras. FuBeautyEvent
 * posts then toggle the face-detecting view and the window's visibility. turnBigWindow stops the
 * service and reopens FuBeautyActivity in toggle-window mode; onDestroy clears the small-window
 * flag, the view and the static instance.
 */
package com.sy.zegochat.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.Nullable;

import com.sy.common.manager.GlobalConfigManager;
import com.sy.helper.GlobalCtxHelper;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.faceunity.utils.FloatFuBeautyViewManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间悬浮窗
 */
public class FuBeautyService extends Service {
    /**
     * Set on each start and cleared in onDestroy; getFuBeautyService returns null before the first
     * start and after destruction.
     */
    private static FuBeautyService instance;
    /**
     * Compared with running services' class names in isServiceRunning.
     */
    private static final String serviceClassName = FuBeautyService.class.getName();

    private long roomId;
    private boolean faceRecognize;
    private FloatFuBeautyViewManager floatViewManager;
    /**
     * Guards window creation so repeated starts do not add a second floating view; onDestroy
     * resets it.
     */
    private boolean windowCreated;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // Extras are replaced on every start, but once the window exists the new values reach only
        // turnBigWindow. A null intent, as on a sticky restart, keeps the previous values.
        if (intent != null) {
            roomId = intent.getLongExtra("EXTRA_ROOM_ID", -1);
            faceRecognize = intent.getBooleanExtra("EXTRA_FACE_RECOGNIZE", false);
        }
        if (!windowCreated) {
            windowCreated = true;
            if (floatViewManager == null) {
                floatViewManager = new FloatFuBeautyViewManager();
            }
            floatViewManager.createFloatWindow(this, roomId, faceRecognize);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fuBeautyEvent(FuBeautyEvent event) {
        // Events that arrive before the first start or after onDestroy are ignored.
        if (floatViewManager == null) {
            return;
        }
        if (event.type == FuBeautyEvent.event_face_recognize_count_down) {
            //识别人脸倒计时
            if (event.value == 0) {
                floatViewManager.hideFaceDetectingView();
            } else {
                floatViewManager.showFaceDetectingView();
            }
        } else if (event.type == FuBeautyEvent.event_face_recognize_success) {
            //识别人脸成功
            floatViewManager.hideFaceDetectingView();
        } else if (event.type == FuBeautyEvent.event_small_live_window_visible) {
            floatViewManager.setVisibility(View.VISIBLE);
        } else if (event.type == FuBeautyEvent.event_small_live_window_gone) {
            floatViewManager.setVisibility(View.GONE);
        }
    }

    public void turnBigWindow() {
        // The fields are still readable after stopSelf, so the full screen reopens with this
        // service's room id and face-recognition flag and with toggleWindow set to true.
        instance.stopSelf();
        FuBeautyActivity.actionStart(GlobalCtxHelper.application, true, roomId, faceRecognize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that moveToFloatWindow set, so the small-window mode ends with the
        // service.
        GlobalConfigManager.getInstance().setSmallWindow(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The floating view is removed and the guard reset, so a later start creates a fresh
        // window.
        if (floatViewManager != null) {
            floatViewManager.removeFloatView();
            floatViewManager = null;
        }
        windowCreated = false;
        instance = null;
    }

    /**
     * 获得小窗口服务
     */
    public static FuBeautyService getFuBeautyService() {
        return instance;
    }

    /**
     * 开启直播间服务
     *
     * @param roomId         房间号
     * @param faceRecognize  是否是人脸识别界面
     */
    public static void actionStartService(Activity activity, long roomId, boolean faceRecognize) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, FuBeautyService.class);
        intent.putExtra("EXTRA_ROOM_ID", roomId).putExtra("EXTRA_FACE_RECOGNIZE", faceRecognize);
        activity.startService(intent);
    }


    /**
     * 停止服务
     */
    public static void actionStopService(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.stopService(new Intent(activity, FuBeautyService.class));

    }

    /**
     * 服务是否在运行中
     */
    public static boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) GlobalCtxHelper.application.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (manager != null) {
            //获取所有启动的Servuce
            List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < infos.size(); i++) {
                ActivityManager.RunningServiceInfo service = infos.get(i);
                if (service.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
