/*
 * Runs a started Android service that prepares the camera and beauty renderer, logs into a Zego
 * live room to publish a stream, and runs timed face checks while a live session is created, kept
 * and ended. Work comes in three ways: start intents from actionStart choose a mode, EventBus
 * messages ask it to stop or release the room, and DetectLiveController reports face,
 * classification, camera and live results through the listener methods. The service answers
 * screens mostly by reposting one shared FuBeautyEvent, or with an EventMessage when
 * FuBeautyService is running. Timers, an interval observer and Zego callbacks are built with this
 * service and reach its fields through the static methods at the end. onDestroy tears everything
 * down, and many end paths reach it through stopSelf.
 */
package com.sy.zegochat.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.sy.common.account.UserAccountManager;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.ToastHelper;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.controller.DetectLiveController;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FaceDetectObserver;
import unnamed.FaceFailedCountDownTimer;
import unnamed.FaceRectCountDownTimer;
import unnamed.PublishStreamCallback;
import unnamed.PushStreamCallback;
import unnamed.PushStreamLoginCallback;
import unnamed.RecognizeCountdownTask;

public class PushStreamService extends Service implements DetectLiveController.OnDetectLiveControllerListener {

    /**
     * Must equal the fully qualified class name, because isServiceRunning finds the service by
     * comparing this string with the class names of running services.
     */
    public static final String serviceClassName = "com.sy.zegochat.ui.PushStreamService";

    /**
     * Mode flags read from the latest start intent; onStartCommand checks toggleWindow first, so
     * it wins when both flags are set.
     */
    public boolean toggleWindow;
    public boolean faceRecognize;
    /**
     * Zero or less means no live room yet; the start intent and createLiveId set it, and the paths
     * that end a live call the controller only when it is positive.
     */
    public long roomId;

    /**
     * Set on the first successful type-2 recognition so the success event is posted once, until a
     * failed result clears it.
     */
    public boolean recognizeSuccess;
    public boolean isLiveStarted;
    /**
     * Stops loginRoomAndPublish from logging in twice, and tells releaseLiveRoom whether to stop
     * publishing and log out.
     */
    public boolean publishing;
    public int publishCount;
    public int recognizeCount;
    /**
     * 识别状态缓存
     */
    public long recognizeState;
    /**
     * Set when an end-live event is handled for an existing room; after that createLiveId and
     * type-1 results return early.
     */
    public boolean videoAccepted;
    /**
     * Lets blockLive run its body only once per service instance.
     */
    public boolean liveBlocked;
    /**
     * faceRecognizeResult starts the male timer only while this is zero; cancelMaleTimer resets
     * it.
     */
    public int maleRecognizeCount;

    public Timer maleRecognizeTimer;
    public DetectLiveController detectLiveController;
    /**
     * One event object is reused for every post and only the fields each caller sets change, so
     * values left by earlier posts, such as mFURenderer, value or logout, stay on it for later
     * ones.
     */
    public FuBeautyEvent fuBeautyEvent;
    public CountDownTimer faceRectCountDown;
    public CountDownTimer faceRecognizeCountDown;
    /**
     * Holds the interval stream from startFaceDetect once stored through setDetectSubscription;
     * disposeDetect stops and clears it.
     */
    public Disposable detectSubscription;

    /**
     * Does nothing when the activity is null or finishing; onStartCommand reads the room id extra
     * only when both mode flags are false.
     */
    public static void actionStart(Activity activity, long roomId, boolean faceRecognize, boolean isToggleWindow) {
        if (activity != null && !activity.isFinishing()) {
            activity.startService(new Intent(activity, PushStreamService.class).putExtra("EXTRA_ROOM_ID", roomId).
                    putExtra("EXTRA_FACE_RECOGNIZE", faceRecognize).putExtra("EXTRA_TOGGLE_WINDOW", isToggleWindow));
        }
    }

    public static boolean isServiceRunning() {
        // "activity" is the value of Context.ACTIVITY_SERVICE; passing Integer.MAX_VALUE asks for
        // every running service, and the loop returns true on the first class-name match.
        ActivityManager activityManager = (ActivityManager) GlobalCtxHelper.application.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningServiceInfo> runningServices =
                    activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The FaceUnity renderer is created only when the shared helper has none, then handed to
        // listeners through the event so they can attach their control listener.
        if (VideoCommunicationHelper.sharedInstance().getFuRenderer() == null) {
            VideoCommunicationHelper.sharedInstance().initFaceUnity();
        }

        ensureFuBeautyEvent();
        fuBeautyEvent.type = FuBeautyEvent.event_setOnFaceUnityControlListener;
        fuBeautyEvent.mFURenderer = VideoCommunicationHelper.sharedInstance().getFuRenderer();
        EventBus.getDefault().post(fuBeautyEvent);

        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the shared controller still reports a room login, pulling is asked to stop before
        // this service starts its own live.
        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            KLog.d("Logout live room before new live");
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_STOP_PULL_LIVER_STREAM, true));
        }

        // The controller drives camera and detection and reports back through this service's
        // listener methods.
        detectLiveController = new DetectLiveController();
        detectLiveController.setOnDetectLiveControllerListener(this);
        detectLiveController.initZegoCameraView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the mode flags and roomId as they were.
        if (intent != null) {
            toggleWindow = intent.getBooleanExtra("EXTRA_TOGGLE_WINDOW", false);
            faceRecognize = intent.getBooleanExtra("EXTRA_FACE_RECOGNIZE", false);
            // toggleWindow reposts the renderer, faceRecognize only logs, and otherwise the room
            // id extra is read; a missing extra gives 0, which skips initLiveRoom.
            if (toggleWindow) {
                if (VideoCommunicationHelper.sharedInstance().getFuRenderer() == null) {
                    VideoCommunicationHelper.sharedInstance().initFaceUnity();
                }
                ensureFuBeautyEvent();
                fuBeautyEvent.type = FuBeautyEvent.event_setOnFaceUnityControlListener;
                fuBeautyEvent.mFURenderer = VideoCommunicationHelper.sharedInstance().getFuRenderer();
                EventBus.getDefault().post(fuBeautyEvent);
            } else if (faceRecognize) {
                KLog.d("Start face recognize");
            } else {
                roomId = intent.getLongExtra("EXTRA_ROOM_ID", 0);
                KLog.e("mRoomID = " + roomId);
                if (roomId > 0) {
                    initLiveRoom();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps EventBus messages out during teardown; timers, the detection
        // stream and both countdowns stop before the room is released and the controller
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelMaleTimer();
        disposeDetect();
        if (faceRectCountDown != null) {
            faceRectCountDown.cancel();
            faceRectCountDown = null;
        }
        // Cleared together with the failed countdown so the state never claims a countdown that no
        // longer exists.
        recognizeState = 0;
        if (faceRecognizeCountDown != null) {
            faceRecognizeCountDown.cancel();
        }
        faceRecognizeCountDown = null;
        releaseLiveRoom();
        // The controller is nulled last; the delayed task in showFaceRectView and
        // faceRecognizeResult treat a null controller as a stopped service.
        if (detectLiveController != null) {
            detectLiveController.destroy();
            detectLiveController = null;
        }
        super.onDestroy();
    }

    public final void initLiveRoom() {
        // Both callbacks are built with this service; releaseLiveRoom later removes the publisher
        // callback again.
        VideoCommunicationHelper.sharedInstance().initVideoCommunicationHelper(new PushStreamCallback(this));
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoLivePublisherCallback(new PublishStreamCallback(this));
    }

    /**
     * Static so callbacks holding the service can start the login. Nothing happens when roomId is
     * below 1 or publishing is already true; publishing is set before the login call, so a repeat
     * call while login is pending is refused too.
     */
    public static void loginRoomAndPublish(PushStreamService service) {
        if (service.roomId >= 1) {
            if (service.publishing) {
                KLog.e("Publish has been started");
            } else {
                service.publishing = true;
                // The account id is compared as a string with the helper's userID: for id 42 and
                // userID "42" setUser is skipped, while an empty or different userID is replaced
                // by "42" with the current nickname.
                long userId = UserAccountManager.getInstance().getUserId();
                String nickname = UserAccountManager.getInstance().getUserInfo().getNickname();
                // Refresh the Zego user only when it differs from the signed-in account
                if (TextUtils.isEmpty(VideoCommunicationHelper.sharedInstance().userID)
                        || !String.valueOf(userId).equals(VideoCommunicationHelper.sharedInstance().userID)) {
                    VideoCommunicationHelper.sharedInstance().userID = String.valueOf(userId);
                    VideoCommunicationHelper.sharedInstance().userName = nickname;
                    ZegoLiveRoom.setUser(VideoCommunicationHelper.sharedInstance().userID,
                            VideoCommunicationHelper.sharedInstance().userName);
                }
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom()
                        .loginRoom(String.valueOf(service.roomId), 1, new PushStreamLoginCallback(service));
            }
        }
    }

    public final void releaseLiveRoom() {
        // Zego calls run only when the SDK is initialised and the room is logged in, and stopping
        // and logout happen only if this service was publishing. The login flag is cleared in
        // every case, so the shared controller reports no room even when nothing was stopped.
        if (VideoCommunicationHelper.sharedInstance().isZegoSDKInit()) {
            if (VideoCommunicationHelper.sharedInstance().getZegoLiveRoom() != null &&
                    ZegoLiveStreamController.getInstance().isRoomLogin()) {
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().stopPreview();
                if (publishing) {
                    publishing = false;
                    VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
                    VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().logoutRoom();
                }
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoLivePublisherCallback(null);
            }
            disposeDetect();
        }
        ZegoLiveStreamController.getInstance().setRoomLogin(false);
    }

    /**
     * Can be called repeatedly: it disposes only a stream that is still live and always clears the
     * field.
     */
    public final void disposeDetect() {
        if (detectSubscription != null && !detectSubscription.isDisposed()) {
            detectSubscription.dispose();
        }
        detectSubscription = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage event) {
        if (event == null) {
            return;
        }

        // These tags stop the whole service; onDestroy then releases the room.
        if (event.getTag() == IEventConst.EVENT_TOKEN_INVALID ||
                event.getTag() == IEventConst.EVENT_ACCOUNT_BLOCKED ||
                event.getTag() == IEventConst.EVENT_DEVICE_BLOCKED) {
            stopSelf();
        } else if (event.getTag() == IEventConst.EVENT_END_LIVE) {
            // With a controller and a room the end is handed to the controller, and videoAccepted
            // blocks later createLiveId and type-1 results; without them the service simply stops.
            if (detectLiveController != null && roomId > 0) {
                videoAccepted = true;
                detectLiveController.endLive(roomId, true);
            } else {
                stopSelf();
            }
        } else if (event.getTag() == IEventConst.EVENT_LOGOUT_LIVE_ROOM) {
            // Releases the room but keeps the service running.
            releaseLiveRoom();
        }
    }

    @Override
    public void showFaceRectView() {
        // The preview event goes out at once, but the face-rect countdown waits 2000 ms until the
        // config flag is set and 1000 ms afterwards; the task sets that flag, so the longer wait
        // happens only once.
        ensureFuBeautyEvent();
        fuBeautyEvent.type = FuBeautyEvent.event_show_camera_preview;
        EventBus.getDefault().post(fuBeautyEvent);
        new Handler().postDelayed(() -> {
            // The null check keeps a second 16-tick countdown (16000 ms total, 1000 ms interval)
            // from starting while one exists.
            // A null controller means the service has been destroyed.
            if (faceRectCountDown == null && detectLiveController != null) {
                faceRectCountDown = new FaceRectCountDownTimer(PushStreamService.this, 16000, 1000);
                faceRectCountDown.start();
            }
            GlobalConfigManager.getInstance().setInitCameraView(true);
        }, !GlobalConfigManager.getInstance().isInitCameraView() ? 2000 : 1000);
        // Type-1 detection starts right away, every 2 seconds, without waiting for the delayed
        // countdown.
        startFaceDetect(1, 2);
    }

    @Override
    public void faceRecognizeResult(int type, int result) {
        // A null controller means onDestroy already ran, so late results are dropped.
        if (detectLiveController == null) {
            KLog.e("Service is stopped");
            return;
        }

        // Type 2 counts only while a room exists, and results -1 and 2 are failures. Example: -1,
        // -1, 0 starts the 16 s failed countdown on the first call, leaves it running on the
        // second, and on the third cancels it, resets recognizeState to 0 and posts success once.
        if (roomId > 0 && type == 2) {
            if (result == -1 || result == 2) {
                if (faceRecognizeCountDown == null) {
                    faceRecognizeCountDown = new FaceFailedCountDownTimer(PushStreamService.this, 16000, 1000);
                }
                if (recognizeState == 0) {
                    faceRecognizeCountDown.start();
                }
                recognizeState = 1;
                KLog.e("Face Recognize result is failed");
                recognizeSuccess = false;
            } else {
                if (!recognizeSuccess) {
                    recognizeState = 0;
                    if (faceRecognizeCountDown != null) {
                        faceRecognizeCountDown.cancel();
                    }
                    ensureFuBeautyEvent();
                    fuBeautyEvent.type = FuBeautyEvent.event_face_recognize_success;
                    EventBus.getDefault().post(fuBeautyEvent);
                    recognizeSuccess = true;
                    KLog.e("Face Recognize result is success");
                } else {
                    KLog.e("Face Recognize has been success");
                }
            }
        } else if (type == 1) {
            if (detectLiveController.isRecognizeSuccess()) {
                KLog.e("You have been recognized success");
                return;
            }
            if (videoAccepted) {
                KLog.e("Accept video when create live");
                return;
            }
            // When the config allows live or the result is 1, detection, the male timer and the
            // face-rect countdown stop, listeners get the countdown event, and the controller is
            // marked successful and starts the live.
            if (GlobalConfigManager.getInstance().isAllowLive() || result == 1) {
                KLog.e("Allow live in small window");
                disposeDetect();
                cancelMaleTimer();
                if (faceRectCountDown != null) {
                    faceRectCountDown.cancel();
                    faceRectCountDown = null;
                }
                EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_FACE_RECOGNIZE_COUNT_DOWN));
                detectLiveController.setRecognizeSuccess(true);
                detectLiveController.startLive();
            } else {
                // Result 0 starts the male timer only while the count is zero and the controller
                // flag is unset; setting the flag blocks further starts. The timer's first tick
                // runs at once, then every 1000 ms.
                if (result == 0 && maleRecognizeCount == 0 && !detectLiveController.isRecognizeMale()) {
                    detectLiveController.setRecognizeMale(true);
                    if (maleRecognizeTimer == null) {
                        maleRecognizeTimer = new Timer();
                        maleRecognizeTimer.schedule(new RecognizeCountdownTask(this), 0, 1000);
                        KLog.e("Start face recognize male");
                    } else {
                        KLog.e("Have been started face recognize male");
                    }
                }
            }
        }
    }

    @Override
    public void blockLive() {
        if (liveBlocked) {
            KLog.e("Live has been blocked");
            return;
        }
        liveBlocked = true;

        // With FuBeautyService running, the block message carries true and the service stops
        // itself when there is no room; otherwise the message has no flag and, without a room,
        // only an exit event is posted and the service keeps running.
        if (FuBeautyService.isServiceRunning()) {
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_BLOCK_LIVE, true));
            if (detectLiveController != null && roomId > 0) {
                detectLiveController.endLive(roomId, true);
            } else {
                stopSelf();
            }
        } else {
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_BLOCK_LIVE));
            if (detectLiveController != null && roomId > 0) {
                detectLiveController.endLive(roomId, true);
            } else {
                ensureFuBeautyEvent();
                fuBeautyEvent.type = FuBeautyEvent.event_exit_live;
                EventBus.getDefault().post(fuBeautyEvent);
            }
        }
    }

    @Override
    public void classificationResult(boolean isYellow) {
        // A false result does nothing. The live is ended with false here, where blocking and
        // closing pass true.
        if (isYellow) {
            if (FuBeautyService.isServiceRunning()) {
                EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_DETECT_LIVE_YELLOW));
            } else {
                ensureFuBeautyEvent();
                fuBeautyEvent.type = FuBeautyEvent.event_detect_live_yellow;
                EventBus.getDefault().post(fuBeautyEvent);
            }
            if (detectLiveController != null && roomId > 0) {
                detectLiveController.endLive(roomId, false);
            }
        }
    }

    @Override
    public void createLiveId(Long liveRoomId) {
        // Only the first id is taken, and a null id becomes 0; the block flag for the current user
        // is cleared and recognizeCount reset before either branch.
        if (roomId > 0) {
            KLog.e("Live has been created");
            return;
        }
        if (videoAccepted) {
            KLog.e("Accept video when create live");
            return;
        }
        roomId = liveRoomId == null ? 0 : liveRoomId;

        GlobalConfigManager.getInstance().setBlockLive(false, UserAccountManager.getInstance().getUserId());
        recognizeCount = 0;
        // With FuBeautyService running, the raw id, possibly null, is forwarded and type-2
        // detection runs every 5 s when the id is positive. Otherwise a positive id installs the
        // room callbacks and posts create_live with the id, while 0 shows a failure toast and an
        // exit event.
        if (FuBeautyService.isServiceRunning()) {
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_START_LIVE, liveRoomId));
            if (roomId > 0) {
                startFaceDetect(2, 5);
            }
        } else {
            if (roomId > 0) {
                GlobalConfigManager.getInstance().setBlockLive(false, UserAccountManager.getInstance().getUserId());
                initLiveRoom();
                ensureFuBeautyEvent();
                fuBeautyEvent.type = FuBeautyEvent.event_create_live;
                fuBeautyEvent.value = roomId;
                EventBus.getDefault().post(fuBeautyEvent);
                startFaceDetect(2, 5);
            } else {
                ToastHelper.showMessage(R.string.str_live_failed);
                ensureFuBeautyEvent();
                fuBeautyEvent.type = FuBeautyEvent.event_exit_live;
                EventBus.getDefault().post(fuBeautyEvent);
            }
        }
    }

    @Override
    public void onCameraError() {
        ToastHelper.showMessage(R.string.str_live_failed);
        // The service stops itself only when FuBeautyService is running; otherwise it posts an
        // exit event and stays alive.
        if (FuBeautyService.isServiceRunning()) {
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_RESET_LIVE_ID));
            stopSelf();
        } else {
            ensureFuBeautyEvent();
            fuBeautyEvent.type = FuBeautyEvent.event_exit_live;
            EventBus.getDefault().post(fuBeautyEvent);
        }
    }

    @Override
    public void endLive(boolean isBlock, boolean isDisconnect) {
        // The end event carries isDisconnect as logout; stopSelf runs after either branch, so
        // onDestroy releases the room.
        if (!FuBeautyService.isServiceRunning()) {
            ensureFuBeautyEvent();
            fuBeautyEvent.type = FuBeautyEvent.event_end_live;
            fuBeautyEvent.logout = isDisconnect;
            EventBus.getDefault().post(fuBeautyEvent);
        }
        stopSelf();
    }

    public final void cancelMaleTimer() {
        // The count is reset only when a timer existed.
        if (maleRecognizeTimer != null) {
            maleRecognizeCount = 0;
            maleRecognizeTimer.cancel();
            maleRecognizeTimer = null;
        }
    }

    /**
     * Lazily creates the one shared event; every poster calls this first.
     */
    public final void ensureFuBeautyEvent() {
        if (fuBeautyEvent == null) {
            fuBeautyEvent = new FuBeautyEvent();
        }
    }

    public final void startFaceDetect(int type, long seconds) {
        // A stored stream is disposed before the next starts. interval(seconds) emits its first
        // tick after the period and then one per period, so for 5 ticks come at 5 s, 10 s and 15
        // s, produced off the main thread and delivered on it. subscribe with an Observer returns
        // nothing, so detectSubscription is filled only through setDetectSubscription.
        disposeDetect();
        KLog.a(2, "Live", roomId > 0 ? "Start detect face" : "Start recognize face");
        Observable.interval(seconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaceDetectObserver(this, type, seconds));
    }

    public static void showFaceRecognizeCountDown(PushStreamService service, long millisUntilFinished) {
        // Integer division drops the remainder: 15999 ms shows 15 and 999 ms shows 0.
        service.ensureFuBeautyEvent();
        service.fuBeautyEvent.type = FuBeautyEvent.event_face_recognize_count_down;
        service.fuBeautyEvent.value = millisUntilFinished / 1000;
        EventBus.getDefault().post(service.fuBeautyEvent);
    }

    public static void takeSnapshot(PushStreamService service, int type, Bitmap bitmap, int count) {
        // && binds tighter than ||, so without a room counts divisible by 2 or 5 snapshot and with
        // a room only multiples of 5. Example: count 4 snapshots at roomId 0 but not at roomId 7,
        // while count 10 snapshots in both; the file name is the current time in milliseconds plus
        // .jpg.
        if (service.detectLiveController != null && (service.roomId < 1 && count % 2 == 0 || count % 5 == 0)) {
            service.detectLiveController.snapshot(type, bitmap, System.currentTimeMillis() + ".jpg", 1, count);
        }
    }

    public final void closeLive() {
        // With FuBeautyService running the live is ended or the service stops; otherwise only the
        // close-activity event is posted and the service stays.
        if (FuBeautyService.isServiceRunning()) {
            EventBus.getDefault().post(new EventMessage(IEventConst.EVENT_CLOSE_SMALL_WINDOW));
            if (detectLiveController != null && roomId > 0) {
                detectLiveController.endLive(roomId, true);
            } else {
                stopSelf();
            }
        } else {
            ensureFuBeautyEvent();
            fuBeautyEvent.type = FuBeautyEvent.event_closeActivity;
            EventBus.getDefault().post(fuBeautyEvent);
        }
    }

    // Accessors used by the timers, detect observer and Zego callbacks
    public static void requestCloseLive(PushStreamService service) {
        service.closeLive();
    }

    public static DetectLiveController getDetectLiveController(PushStreamService service) {
        return service.detectLiveController;
    }

    public static long getRecognizeState(PushStreamService service) {
        return service.recognizeState;
    }

    /**
     * The setters store the value and return it unchanged.
     */
    public static long setRecognizeState(PushStreamService service, long state) {
        service.recognizeState = state;
        return state;
    }

    public static int getMaleRecognizeCount(PushStreamService service) {
        return service.maleRecognizeCount;
    }

    public static int incrementMaleRecognizeCount(PushStreamService service) {
        // Post-increment returns the old value: a count of 0 returns 0 and leaves the field at 1.
        return service.maleRecognizeCount++;
    }

    public static void stopMaleTimer(PushStreamService service) {
        service.cancelMaleTimer();
    }

    public static void prepareFuBeautyEvent(PushStreamService service) {
        service.ensureFuBeautyEvent();
    }

    public static FuBeautyEvent getFuBeautyEvent(PushStreamService service) {
        return service.fuBeautyEvent;
    }

    public static long getRoomId(PushStreamService service) {
        return service.roomId;
    }

    public static boolean getLiveStarted(PushStreamService service) {
        return service.isLiveStarted;
    }

    public static boolean setLiveStarted(PushStreamService service, boolean liveStarted) {
        service.isLiveStarted = liveStarted;
        return liveStarted;
    }

    public static int getPublishCount(PushStreamService service) {
        return service.publishCount;
    }

    public static int incrementPublishCount(PushStreamService service) {
        // Returns the count before incrementing, as incrementMaleRecognizeCount does: 2 returns 2
        // and stores 3.
        return service.publishCount++;
    }

    public static int setPublishCount(PushStreamService service, int count) {
        service.publishCount = count;
        return count;
    }

    public static int getRecognizeCount(PushStreamService service) {
        return service.recognizeCount;
    }

    public static int setRecognizeCount(PushStreamService service, int count) {
        service.recognizeCount = count;
        return count;
    }

    public static Disposable setDetectSubscription(PushStreamService service, Disposable subscription) {
        service.detectSubscription = subscription;
        return subscription;
    }
}
