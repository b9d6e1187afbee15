/*
 * Application class that runs startup in a fixed order: global context and crash handling (with
 * SplashActivity as target), utilities, network monitor, database, foreground/background tracking,
 * server URL selection, Facebook, the video SDK for an already logged-in user, then AppsFlyer. It
 * keeps the front/back helper in a field so onTerminate can unregister the same instance. A static
 * bridge lets outside listeners post beauty-filter events on the default EventBus through
 * sendFuBeautyEvent.
 */
package com.sy.vchat.app;

import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.sy.base.BaseApplication;
import com.sy.common.account.UserAccountManager;
import com.sy.common.constant.WebApiConst;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.manager.EnvironmentSwitchManager;
import com.sy.crash.CustomActivityOnCrash;
import com.sy.helper.AppFrontBackHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.net.observer.NetMonitor;
import com.sy.utils.KLog;
import com.sy.vchat.R;
import com.sy.vchat.ui.activity.SplashActivity;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppFrontBackObserver;
import unnamed.AppsFlyerInitListener;

public class VcApplication extends BaseApplication {

    /**
     * Assigned in initFrontBackHelper during onCreate. onTerminate dereferences it, so it must be
     * set before teardown.
     */
    public AppFrontBackHelper frontBackHelper;

    /**
     * 供外部监听器发送美颜事件
     */
    public static void dispatchFuBeautyEvent(VcApplication application, int type) {
        // Only forwards to sendFuBeautyEvent. A null application throws NullPointerException here.
        application.sendFuBeautyEvent(type);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialised first because other classes read GlobalCtxHelper.application, for example
        // FolderAdapter for its inflater and Glide.
        GlobalCtxHelper.init(this);
        CustomActivityOnCrash.install(this, SplashActivity.class);
        //初始化工具类
        Utils.init(this);
        //网络监听器初始化
        NetMonitor.getInstance().init(this);
        //数据库初始
        DbHelper.init();
        //初始化应用前后台监听
        initFrontBackHelper();
        //初始化服务器环境
        initServerEnvironment();
        //初始化Facebook Sdk
        initFacebookSdk();
        //初始化视频通讯sdk
        initVideoSdk();
        //初始化AppsFlyer
        initAppsFlyer();
    }

    @Override
    public void onTerminate() {
        // Releases the monitor and lifecycle callbacks registered in onCreate before the base
        // teardown. Android calls onTerminate only in emulated processes, so this cleanup does not
        // run on production devices.
        NetMonitor.getInstance().destroy();
        frontBackHelper.unRegisterActivityLifecycle();
        super.onTerminate();
    }

    /**
     * 初始化AppsFlyer
     */
    public final void initAppsFlyer() {
        // The listener is built with this application so its init callbacks can reach it.
        AppsFlyerInitListener afListener = new AppsFlyerInitListener(this);
        // The dev key comes from string resources. init runs before startTracking so that tracking
        // uses the configured key, and debug logging is switched off afterwards.
        AppsFlyerLib.getInstance()
                .init(getString(R.string.AF_DEV_KEY), afListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }


    /**
     * 初始化网络服务环境
     */
    public final void initServerEnvironment() {
        // Overwrites any stored environment choice with 1 before it is read back on the next line.
        SPHelper.saveInt("SP_SWITCH_ENVIRONMENT",1);
        int curEnvi = SPHelper.getInt("SP_SWITCH_ENVIRONMENT", 1);
        // Both the API and H5 base URLs are derived from the same environment index.
        WebApiConst.SERVER_URL = EnvironmentSwitchManager.getServiceUrl(curEnvi);
        WebApiConst.H5_URL = EnvironmentSwitchManager.getH5Url(curEnvi);
        // -Dvchat.server.url=<root URL ending in "/"> points the app at a replacement server.
        String serverRoot = System.getProperty("vchat.server.url");
        // With the property unset, the environment URLs stay. When it is set, all three web
        // constants are rebuilt from the root: a root of X/ yields X/api/, X/h5/#/ and
        // X/coda/airtime/begin?type=3.
        if (serverRoot != null) {
            WebApiConst.SERVER_URL = serverRoot + "api/";
            WebApiConst.H5_URL = serverRoot + "h5/#/";
            WebApiConst.CODA_H5_URL = serverRoot + "coda/airtime/begin?type=3";
        }
        KLog.init(false);
    }

    public final void initFacebookSdk(){
        // The application id is set before sdkInitialize. The completion callback only logs
        // success.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext(),()-> KLog.e("facebook_init_success"));
        FacebookSdk.setIsDebugEnabled(false);
        // Runs after initialization so the activation event is logged with the configured id.
        AppEventsLogger.activateApp(this);
    }
    /**
     * 初始化视频通讯SDK
     */
    public final void initVideoSdk() {
        //初始化视频SDK
        if (UserAccountManager.getInstance().isLogin()) {
            // Runs only when a session already exists at startup. The numeric user id is passed as
            // a string, along with the stored nickname, two nulls and 10 * 1024 * 1024 = 10485760.
            // If isLogin is true but getUserInfo returns null, the nickname lookup throws.
            VideoCommunicationHelper.sharedInstance().setSDKContextEx(String.valueOf(UserAccountManager.getInstance().getUserId()),
                    UserAccountManager.getInstance().getUserInfo().getNickname(),
                    null, null,
                    10 * 1024 * 1024,
                    this);
        }
    }

    /**
     * 初始化前后台监听
     */
    public final void initFrontBackHelper() {
        frontBackHelper = new AppFrontBackHelper(this);
        // The observer receives this application so it can react to front/back switches.
        // onTerminate unregisters through this same helper.
        frontBackHelper.registerActivityLifecycle(new AppFrontBackObserver(this));
    }

    public final void sendFuBeautyEvent(int type){
        FuBeautyEvent event = new FuBeautyEvent();
        event.type = type;
        // Delivered to every subscriber registered on the default EventBus for FuBeautyEvent. With
        // no subscribers, EventBus drops the event.
        EventBus.getDefault().post(event);
    }
}
