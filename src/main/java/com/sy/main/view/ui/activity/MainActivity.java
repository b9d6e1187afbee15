/*
 * Runs the app's main screen: a three-tab bottom bar switches among message, home and mine
 * fragments. The screen is also the view for nine presenters, whose callbacks arrive in the
 * interface methods below. A fresh start fetches the IM server list and checks for an upgrade. The
 * first version result requests user info, and that in turn starts the prompt timer, which asks
 * female users to go live and invites a liver for everyone else. Event-bus messages drive
 * live-stream state, chat-record saving and forced logout, while the public static accessors let
 * separate listener classes read and change this screen's state.
 */
package com.sy.main.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.base.BaseActivity;
import com.sy.base.BaseDialog;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.controller.PreLoadGiftPicControl;
import com.sy.common.controller.TimerPromptController;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.helper.ChatRecordHelper;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IAppVersionView;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.iview.IServerView;
import com.sy.common.mvp.iview.ISystemConfigView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.presenter.AppVersionPresenter;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.mvp.presenter.IMServerPresenter;
import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.statistics.StatisticsService;
import com.sy.common.utils.MatchUserUtil;
import com.sy.common.view.dialog.LiveDetectionDialog;
import com.sy.common.view.dialog.LivePromptDialog;
import com.sy.common.view.dialog.ModifyChatPricePromptDialog;
import com.sy.common.view.dialog.NewVersionDialog;
import com.sy.common.view.dialog.TipHostLeftFreeDialog;
import com.sy.common.view.widget.BottomTabView;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.R;
import com.sy.main.presenter.LiveCheckTimesPresenter;
import com.sy.main.view.iview.ILiveCheckTimesView;
import com.sy.main.view.ui.fragment.HomeFragment;
import com.sy.message.service.IMSocketService;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.mine.model.bean.ModifyPriceInfo;
import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.mine.presenter.ModifyChatPricePresenter;
import com.sy.mine.presenter.MyPosterPresenter;
import com.sy.mine.view.iview.IModifyChatPriceView;
import com.sy.mine.view.iview.IMyPosterView;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.net.observer.AbstractNetObserver;
import com.sy.net.observer.NetMonitor;
import com.sy.net.observer.NetworkUtils;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.FileUtils;
import com.sy.utils.KLog;
import com.sy.utils.ThreadPoolUtil;
import com.sy.zegochat.ui.ContainerDialogActivity;
import com.sy.zegochat.ui.FuBeautyActivity;
import com.sy.zegochat.ui.FuBeautyService;
import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.GreetingWordsClickListener;
import unnamed.LivePermissionListener;
import unnamed.LivePromptClickListener;
import unnamed.LiveTipsClickListener;
import unnamed.MainActivityNetObserver;
import unnamed.MainDialogClickListener;
import unnamed.MobileNetLiveClickListener;
import unnamed.NewVersionClickListener;
import unnamed.TipHostLeftFreeClickListener;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements IServerView, IZegoChatView, IEditInfoView, IAppVersionView,
        IMyPosterView, ISystemConfigView, ILiveCheckTimesView, IModifyChatPriceView, IMyDiamondView {

    /**
     * Tabs are added in the order message, home, mine, so positions 0, 1 and 2 match the fragment
     * tags used in the tab listener and in initData; setTabNum(0, ...) is the message badge.
     */
    public BottomTabView bottomTabView;
    /**
     * The three fragments are created lazily on the first selection of their tab and tagged with
     * their position as a string; after the process is recreated, initData recovers them by those
     * tags.
     */
    public MessageFragment messageFragment;
    public HomeFragment homeFragment;
    public MineFragment mineFragment;
    public FragmentManager fragmentManager;
    /**
     * Holds the time of the last back press; onBackPressed finishes only when the next press comes
     * within 2000 ms of it.
     */
    public Date lastBackPressTime;
    /**
     * Saved under EXTRA_TITLE in onSaveInstanceState and read back in initData.
     */
    public int currentTab;//当前选中的tab
    /**
     * Together with roomId, this decides whether the timer controller is put into small-window
     * mode after a live session returns.
     */
    public boolean faceRecognized;//视频通话中执行过真人认证
    /**
     * True between onPause and onResume; forceLogout uses it to defer the exit through
     * onNewIntent, and handleGoogleValid skips refreshing while it is set.
     */
    public boolean paused;
    /**
     * One-shot flags set by request code 23; showUserInfo passes them to the home fragment for a
     * male user once and then clears both.
     */
    public boolean vipPrivilegeUsed;//开通会员特权是否使用
    public boolean vipPrivilegeRandomMatch;
    public String nationFilter;//主播用户的国家过滤
    /**
     * The IM address comes from initImServer, is written to preferences and to the saved instance
     * state, and startImServiceFromCache falls back to the preferences when these fields are
     * empty.
     */
    public String imServerIp;
    public int imServerPort;
    public String imServerLocation;
    /**
     * Filled only from launch extras in initBundleExtras; firstLaunch triggers the activation
     * call, firstRegister delays the first user-info request, and returningUser triggers the
     * blacklist check.
     */
    public boolean firstLaunch, firstRegister, returningUser;
    /**
     * actionReady blocks a second random-match or live-start request until its result handler sets
     * it back to true; kicked makes repeated block or token events no-ops and routes logout
     * through logoutType; versionChecked tells the first version result apart from later ones;
     * modifyPricePromptShown limits the price-prompt evaluation to once per activity instance.
     */
    public boolean actionReady = true, kicked, versionChecked, modifyPricePromptShown;
    /**
     * Written by the network observer through setNoNetwork, and cleared in onResume only when the
     * home fragment exists to hide its no-network view.
     */
    public boolean noNetwork;
    /**
     * Set from request code 25 or reset to -1 by events; a value above 0 means a live room is
     * open, and stopLiveAndExit then broadcasts EVENT_END_LIVE.
     */
    public long roomId;
    /**
     * Value 1 is used by logoutToLogin for an ordinary logout.
     */
    public int logoutType;//2.token失效 3.账号封禁 4.设备被封禁

    public UserInfo userInfo;
    /**
     * Copied from the stored user info in initData and forced to false when a live check switches
     * the account to male.
     */
    public boolean female;//是否是女性,默认否
    /**
     * Becomes false once the greeting check passes; later version results then refresh a female
     * user's info only when her appearance level is "M".
     */
    public boolean greetingAllowed = true;
    public ChatRecordHelper chatRecordHelper;
    /**
     * Created on the first female timer prompt and set to null when it is dismissed by an event or
     * the user turns male, so a fresh dialog is built next time.
     */
    public BaseDialog livePromptDialog;
    public NewVersionDialog newVersionDialog;
    public LiveDetectionDialog liveDetectionDialog;
    /**
     * Created only in handleSystemVersionResult; showUserInfo calls it without a null check, so
     * the version result must arrive before the user-info result that initializes the timer.
     */
    public TimerPromptController timerPromptController;// 计时器
    /**
     * Created lazily the first time the live capture folder must be deleted, and shut down in
     * onDestroy.
     */
    public ExecutorService clearPhotoExecutor;
    public IMServerPresenter imServerPresenter;
    public SystemConfigPresenter systemConfigPresenter;
    public AppVersionPresenter appVersionPresenter;
    public ZegoChatPresenter zegoChatPresenter;
    public EditInfoPresenter editInfoPresenter;
    public MyPosterPresenter myPosterPresenter;
    public LiveCheckTimesPresenter liveCheckTimesPresenter;
    public TipHostLeftFreeDialog tipHostLeftFreeDialog;
    public ModifyChatPricePresenter modifyChatPricePresenter;
    /**
     * Registered with NetMonitor in initListener and removed in onDestroy, so the observer does
     * not outlive the activity.
     */
    public AbstractNetObserver netObserver;
    public MyDiamondPresenter myDiamondPresenter;
    public PreLoadGiftPicControl preLoadGiftPicControl;

    //供外部监听类访问的静态方法
    public static SystemConfigPresenter getSystemConfigPresenter(MainActivity activity) {
        return activity.systemConfigPresenter;
    }

    public static boolean isNoNetwork(MainActivity activity) {
        return activity.noNetwork;
    }

    public static MyPosterPresenter getMyPosterPresenter(MainActivity activity) {
        return activity.myPosterPresenter;
    }

    public static boolean isRemindLaterNeeded(MainActivity activity) {
        return activity.needRemindLater();
    }

    public static HomeFragment getHomeFragment(MainActivity activity) {
        return activity.homeFragment;
    }

    public static TimerPromptController getTimerPromptController(MainActivity activity) {
        return activity.timerPromptController;
    }

    public static void restartImService(MainActivity activity) {
        activity.startImServiceFromCache();
    }

    public static MyDiamondPresenter getMyDiamondPresenter(MainActivity activity) {
        return activity.myDiamondPresenter;
    }

    public static void showLiveTips(MainActivity activity) {
        activity.showLiveTipsDialog();
    }

    public static void requestLivePermissions(MainActivity activity) {
        activity.startLiveWithPermissions();
    }

    public static boolean isFemale(MainActivity activity) {
        return activity.female;
    }

    /**
     * Returns the value it stores, so a caller can assign and test in one expression.
     */
    public static boolean setNoNetwork(MainActivity activity, boolean noNetwork) {
        activity.noNetwork = noNetwork;
        return noNetwork;
    }

    /**
     * Returns the stored value; listener classes use this setter to reopen the action gate after a
     * cancelled dialog or a failed request.
     */
    public static boolean setActionReady(MainActivity activity, boolean actionReady) {
        activity.actionReady = actionReady;
        return actionReady;
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the home fragment reports that its nation list can be dismissed, the touch is
        // swallowed: returning false without calling super means no view receives the event.
        if (homeFragment != null && homeFragment.canDismissNationListView()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initBundleExtras(Bundle savedInstanceBundle) {
        // firstLaunch becomes true only when the extra is present and explicitly false; a missing
        // key leaves it false.
        if (savedInstanceBundle.containsKey("EXTRA_FIRST_LAUNCHER") && !savedInstanceBundle.getBoolean("EXTRA_FIRST_LAUNCHER", true)) {
            firstLaunch = true;
        }
        // returningUser is set only when EXTRA_FIRST_REGISTER is present and false, so a launch
        // without the extra triggers neither the delayed user-info request nor the blacklist
        // check.
        if (savedInstanceBundle.containsKey("EXTRA_FIRST_REGISTER")) {
            firstRegister = savedInstanceBundle.getBoolean("EXTRA_FIRST_REGISTER");
            if (!firstRegister) {
                returningUser = true;
            }
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        // Each presenter is also kept in a field so that callbacks and listener classes can call
        // it directly, and each one gets this activity as its view.
        imServerPresenter = new IMServerPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        appVersionPresenter = new AppVersionPresenter(this);
        editInfoPresenter = new EditInfoPresenter(this);
        systemConfigPresenter = new SystemConfigPresenter(this);
        myPosterPresenter = new MyPosterPresenter(this);
        liveCheckTimesPresenter = new LiveCheckTimesPresenter(this);
        modifyChatPricePresenter = new ModifyChatPricePresenter(this);
        myDiamondPresenter = new MyDiamondPresenter(this);
        presenters.add(imServerPresenter);
        presenters.add(zegoChatPresenter);
        presenters.add(appVersionPresenter);
        presenters.add(editInfoPresenter);
        presenters.add(myPosterPresenter);
        presenters.add(systemConfigPresenter);
        presenters.add(liveCheckTimesPresenter);
        presenters.add(modifyChatPricePresenter);
        presenters.add(myDiamondPresenter);
    }

    @Override
    public void initView() {
        // Gift images are preloaded as soon as the screen is built; the controller is released in
        // onDestroy.
        preLoadGiftPicControl = new PreLoadGiftPicControl();
        preLoadGiftPicControl.preLoadGift();
        //底部选项卡
        bottomTabView = findViewById(R.id.tab_view);
        BottomTabView.Tab messageTab = new BottomTabView.Tab()
                .setNormalIcon(R.drawable.ic_tab_message_normal)
                .setPressedIcon(R.drawable.ic_tab_message_selected);
        BottomTabView.Tab homeTab = new BottomTabView.Tab()
                .setNormalIcon(R.drawable.ic_tab_home_normal)
                .setPressedIcon(R.drawable.ic_tab_home_selected);
        BottomTabView.Tab mineTab = new BottomTabView.Tab()
                .setNormalIcon(R.drawable.ic_tab_mine_normal)
                .setPressedIcon(R.drawable.ic_tab_mine_selected);
        bottomTabView.addTab(messageTab);
        bottomTabView.addTab(homeTab);
        bottomTabView.addTab(mineTab);
        // Must be assigned here, before initData, because the restore path looks up the fragments
        // through it.
        fragmentManager = getSupportFragmentManager();
        setTransImmersionBarColor(true);
        //初始化视频通话模块
        VideoCommunicationHelper.sharedInstance().initVideoCommunicationHelper(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start: the home tab is selected and both network bootstraps
        // are issued; their answers arrive in initImServer and handleSystemVersionResult.
        if (savedInstanceState == null) {
            bottomTabView.setCurrentItem(1);
            //获取IM服务器地址
            imServerPresenter.imServerLists();
            //检测升级状态
            appVersionPresenter.checkUpgrade();
        } else {
            //异常被杀掉后，重新恢复数据
            currentTab = savedInstanceState.getInt("EXTRA_TITLE");
            // Fragments restored by the FragmentManager are matched back to the fields by their
            // position tags, so the tab listener shows them instead of adding second copies.
            Fragment current = fragmentManager.findFragmentByTag(String.valueOf(0));
            if (current instanceof MessageFragment) {
                messageFragment = (MessageFragment) current;
            }
            current = fragmentManager.findFragmentByTag(String.valueOf(1));
            if (current instanceof HomeFragment) {
                homeFragment = (HomeFragment) current;
            }
            current = fragmentManager.findFragmentByTag(String.valueOf(2));
            if (current instanceof MineFragment) {
                mineFragment = (MineFragment) current;
            }
            // currentTab already equals this position, so the tab listener's early return keeps it
            // from running another transaction for the restored tab.
            bottomTabView.setCurrentItem(currentTab);
            // The IM service is restarted from the saved address only when it is not already
            // running; keys missing from the bundle arrive as null and 0.
            if (!IMSocketService.isServiceRunning()) {
                imServerIp = savedInstanceState.getString("EXTRA_IM_SERVER_IP");
                imServerPort = savedInstanceState.getInt("EXTRA_IM_SERVER_PORT");
                imServerLocation = savedInstanceState.getString("EXTRA_IM_SERVER_LOCATION");
                IMSocketService.actionStartService(this, imServerIp, imServerPort, imServerLocation);
            }
        }
        userInfo = UserAccountManager.getInstance().getUserInfo();
        female = userInfo.isFemale();
        //获取聊天记录数量数据
        chatRecordHelper = new ChatRecordHelper();
        // The badge adds unread chat records to the stored system-message count; for example, 3
        // unread chats and 2 system messages show 5.
        bottomTabView.setTabNum(0, chatRecordHelper.getAllUnClickMessageNum(userInfo.getId())
                + SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", 0));
        // The statistics service starts only if it is not already running and the app is in the
        // foreground.
        if (!StatisticsService.isServiceRunning()) {
            //应用在前台时启动统计服务
            if (AppUtils.isAppForeground()) {
                StatisticsService.actionStartService(this);
            }
        }
        //激活接口
        if (firstLaunch) {
            systemConfigPresenter.activeApp(0, false);
        }
        //检测黑名单
        if (returningUser) {
            systemConfigPresenter.checkBlacklist();
        }
        //获取系统参数
        if (GlobalConfigManager.getInstance().getSystemConfigs() == null ||
                GlobalConfigManager.getInstance().getSystemConfigs().size() == 0) {
            systemConfigPresenter.getSystemConfig();
        }
    }

    @Override
    public void initListener() {
        // Reselecting the current tab, or selecting one while finishing, does nothing; otherwise
        // every existing fragment is hidden before the chosen one is shown or added.
        bottomTabView.setOnTabCheckListener(position -> {
            if (currentTab == position || isFinishing()) {
                return;
            }
            currentTab = position;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (messageFragment != null) {
                ft.hide(messageFragment);
            }
            if (homeFragment != null) {
                ft.hide(homeFragment);
            }
            if (mineFragment != null) {
                ft.hide(mineFragment);
            }
            // Any position other than 0 or 1 falls through to the mine fragment.
            if (position == 0) {
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.fl_container, messageFragment, String.valueOf(position));
                } else {
                    ft.show(messageFragment);
                }
            } else if (position == 1) {
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_container, homeFragment, String.valueOf(position));
                } else {
                    ft.show(homeFragment);
                }
            } else {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.fl_container, mineFragment, String.valueOf(position));
                } else {
                    ft.show(mineFragment);
                }
            }
            // commitAllowingStateLoss lets a tab switch made after onSaveInstanceState go through,
            // where commit would throw.
            ft.commitAllowingStateLoss();
        });
        netObserver = new MainActivityNetObserver(this);
        NetMonitor.getInstance().addObserver(netObserver);
    }

    @Override
    public void initImServer(String serverIp, int serverPort, String location) {
        KLog.a(5, "initImServer", "ip = " + serverIp + ", port = " + serverPort + ", imLocation = " + location);
        this.imServerIp = serverIp;
        this.imServerPort = serverPort;
        this.imServerLocation = location;
        if (IMSocketService.isServiceRunning()) {
            //直接连接IM
            NettyClient.getInstance().init(serverIp, serverPort, userInfo.getId(), location, userInfo.getGender()).startConnect();
        } else {
            //服务未启动
            IMSocketService.actionStartService(this, serverIp, serverPort, location);
        }
        // Persisting the address lets startImServiceFromCache restart the service later without
        // asking the server list again.
        SPHelper.save("SP_IM_SERVER_IP", serverIp);
        SPHelper.saveInt("SP_IM_SERVER_PORT", serverPort);
        SPHelper.save("SP_IM_SERVER_LOCATION", location);
    }

    @Override
    public void showUserInfo(UserInfo info, boolean initTimer) {
        if (info != null) {
            UserAccountManager.getInstance().saveUserInfo(info);
            userInfo = info;
            if (!female) {
                //刷新vip状态
                if (homeFragment != null) {
                    homeFragment.refreshVipStatus(info, vipPrivilegeUsed, vipPrivilegeRandomMatch);
                }
                //刷新用户信息
                if (mineFragment != null) {
                    mineFragment.refreshUserInfo();
                }
                // The VIP flags are consumed by this one refresh, so later user-info results no
                // longer report the privilege.
                if (vipPrivilegeUsed) {
                    vipPrivilegeUsed = false;
                    vipPrivilegeRandomMatch = false;
                }
            } else {
                // While a new-version dialog is flagged on the timer controller, the greeting
                // check is skipped; its result arrives in checkLiverGreeting.
                if (!timerPromptController.isShowNewVersionDialog()) {
                    //新版本更新提示弹窗，则不需要检查打招呼语逻辑
                    systemConfigPresenter.checkGreetingInWeek(info.getEarnings(), info.getChatPrice());
                }
            }
            // Only a request made with initTimer (the first one after the version check) sets up
            // the prompt timer.
            if (initTimer) {
                if (homeFragment != null) {
                    homeFragment.refreshUserAvatar(userInfo);
                }
                //主播已通过视频赚取珍珠
                if (female && GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(userInfo.getId())) {
                    KLog.d("Liver has earn pearls with video");
                    return;
                }
                //主播被封拦截
                if (female && GlobalConfigManager.getInstance().isBlockLive(userInfo.getId())) {
                    KLog.d("Liver has been blocked");
                    return;
                }
                // The listener runs each time the timer fires: female users get the live prompt
                // dialog, and other users trigger inviteCallLiver on the presenter, whose answer
                // opens InviteCallActivity.
                timerPromptController.init(female, info.isRookie()).setListener(() -> {
                    // The user id is read when the timer fires, not when the listener is created,
                    // so it follows later changes to userInfo.
                    long uid = userInfo.getId();
                    if (isFinishing()) {
                        return;
                    }
                    if (female) {
                        if (livePromptDialog == null) {
                            livePromptDialog = new LivePromptDialog(this);
                            livePromptDialog.setOnDialogClickListener(new LivePromptClickListener(this));
                        }
                        // When the user already earned pearls by video, the timer is destroyed
                        // instead of showing the dialog.
                        if (GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(uid)) {
                            if (timerPromptController != null && !timerPromptController.isTimerDisposable()) {
                                timerPromptController.destroy();
                            }
                        } else {
                            if (!isFinishing()) {
                                livePromptDialog.show();
                                if (timerPromptController != null) {
                                    timerPromptController.setShowPromptDialog(true);
                                }
                            }
                        }
                    } else {
                        systemConfigPresenter.inviteCallLiver();
                    }
                });
                // start is called only when isTimerDisposable reports true, so a controller that
                // is already running is not started twice.
                if (timerPromptController.isTimerDisposable()) {
                    timerPromptController.start();
                }
            }
        }
    }

    @Override
    public void showBlacklist(List<Long> uidLists) {
        for (Long uid : uidLists) {
            //本地记录拉黑状态
            SPHelper.saveBoolean(StringHelper.ls(R.string.str_blacklist_key, userInfo.getId(), uid), true);
        }
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean accountBean, String msg, int type) {
        if (type == 1) {
            hideLoading();
            actionReady = true;
            if (accountBean != null) {
                userInfo = UserAccountManager.getInstance().getUserInfo();
                //用户的免费聊天次数用完
                if (accountBean.getFreeTimes() <= 0 && (userInfo == null || !userInfo.isVip())) {
                    VipPrivilegesDialogActivity.actionStart(this, 0);
                    return;
                }
                // Matching needs the IM socket; when it is down, tryConnectSocket reconnects and
                // nothing is opened.
                if (NettyClient.getInstance().isConnected()) {
                    //Vip用户当天免费聊天次数已用完
                    if (userInfo != null && userInfo.isVip() && accountBean.getFreeTimes() > 0 && accountBean.getDateFreeTimes() < 1) {
                        showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                                StringHelper.ls(R.string.str_vip_limit_free_times_day,
                                        GlobalConfigManager.getInstance().getVipFreeMatchesEveryDay()),
                                StringHelper.ls(R.string.str_ok),
                                0, Gravity.START, null);
                    } else {
                        // The match type is derived from the charge and the free times; types 2
                        // and 3 are also tracked as a random match clicked from the list.
                        int type2 = MatchUserUtil.getInstance().getMatchUserType(accountBean.getCharge(), accountBean.getFreeTimes());
                        FastMatchActivity.actionStart(this, type2, accountBean.getFreeTimes(), accountBean.getCharge());
                        if (type2 == 2 || type2 == 3) {
                            //统计列表随机匹配点击
                            FireBaseEventHelper.getInstance().trackClickRandomMatchFromList(false);
                        }
                    }
                } else {
                    tryConnectSocket();
                }
            } else {
                // A null bean with an empty message shows the generic failure toast; a non-empty
                // message shows nothing here.
                if (StringHelper.isEmpty(msg)) {
                    showToast(R.string.str_failure);
                }
            }
        }
    }

    @Override
    public void handlePayChargeResult(UserCharge bean, String msg) {
        //Do nothing
    }

    @Override
    public void inviteCallLiver(UserInfo liverUserInfo) {
        InviteCallActivity.actionStart(this, liverUserInfo);
    }

    @Override
    public void liveCheckTimesResult(int times) {
        if (times > 0) {
            if (tipHostLeftFreeDialog != null && tipHostLeftFreeDialog.isShowing()) {
                tipHostLeftFreeDialog.dismiss();
                tipHostLeftFreeDialog = null;
            }
            tipHostLeftFreeDialog = new TipHostLeftFreeDialog(this, times);
            tipHostLeftFreeDialog.show();
            tipHostLeftFreeDialog.setOnDialogClickListener(new TipHostLeftFreeClickListener(this));
        } else if (SPHelper.getBoolean("SP_LIVE_REMIND_LATER", true)) {
            showLiveTipsDialog();
        } else {
            startLiveWithPermissions();
        }
    }

    @Override
    public void updateChannelResult(boolean updateSuccess) {
        //Do Nothing
    }

    @Override
    public void getCodaTxnId(String txnId) {
        //Do Nothing
    }

    @Override
    public void handleResult(List<DiamondPriceBean> list, String msg) {
        //Do Nothing
    }

    @Override
    public void handleGoogleValid(boolean googlePayResult, boolean googleConsumeResult, String msg) {
        // After a successful payment, the balance and user info are refreshed only while the mine
        // fragment exists and the screen is in front; userInfo(false) does not touch the timer.
        if (googlePayResult) {
            if (mineFragment != null && !paused) {
                mineFragment.refreshBalance();
                zegoChatPresenter.userInfo(false);
            }
        }
    }

    @Override
    public void checkCodaPaySwitchResult(PayChannelSwitchBean payChannelSwitchBean) {
        //Do Nothing
    }

    @Override
    public void checkCodaPaymentResult(boolean result, String orderNo) {
        //Do Nothing
    }

    public void tryConnectSocket() {
        // A still-valid cached server is reconnected directly; otherwise the server list is
        // fetched again and the reconnect happens in initImServer. The disconnect toast is shown
        // in both cases.
        if (NettyClient.getInstance().checkImServerConnectionValid()) {
            NettyClient.getInstance().startConnect();
        } else {
            imServerPresenter.imServerLists();
        }
        showToast(R.string.str_server_disconnect);
    }

    @Override
    public void querySystemParamsResult(List<ConfigBean> configs, int chatPrice, ModifyPriceInfo priceInfo) {
        if (configs != null && configs.size() > 0) {
            GlobalConfigManager.getInstance().saveSystemConfig(configs);
            String[] chatPriceArr = GlobalConfigManager.getInstance().getChatPrice();
            if (chatPriceArr != null && chatPriceArr.length > 0) {
                showModifyChatPricePromptDialog(chatPrice, chatPriceArr, priceInfo);
            }
        }
    }

    @Override
    public void showSensitiveWords(List<String> strings) {
        //Do Nothing
    }

    @Override
    public void nicknameDuplicate(String nickname) {
        //Do Nothing
    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage recordMessage, long duration) {
        if (duration > -1) {
            recordMessage.setCallDuration(duration);
        }
        saveReceivedVideoRecord(chatRequest, recordMessage);
    }

    public String getFilterNation() {
        return nationFilter;
    }

    public void resetNationArrow() {
        if (homeFragment != null) {
            homeFragment.resetNationArrow();
        }
    }

    @Override
    public void handleEditInfoResult(int type, String liveStatus, String avatar, String poster, String coverAudit, String refuseReason, String nickname) {
        if (!StringHelper.isEmpty(avatar)) {
            userInfo.setAvatar(avatar);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            if (mineFragment != null) {
                //更新头像
                sendEventBus(IEventConst.EVENT_UPLOAD_HEADER_IMAGE_FINISHED, avatar);
            }
        } else if (type > 0) {
            // A gender change must reach the IM connection: a running client gets the new gender
            // and is disconnected with true, otherwise the service is started from the cached
            // address.
            if (IMSocketService.isServiceRunning()) {
                //更新性别后断开重连
                NettyClient.getInstance().setGender(type);
                NettyClient.getInstance().disconnect(true);
            } else {
                //服务未启动
                startImServiceFromCache();
            }
            userInfo.setGender(type);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
        }
    }

    @Override
    public void handleSystemVersionResult(AppVersionBean versionBean, String msg) {
        if (timerPromptController == null) {
            timerPromptController = new TimerPromptController();
        }
        if (versionBean != null) {
            // The dialog is built once and reused; flagging it on the timer controller makes
            // showUserInfo skip the greeting check for this session.
            if (versionBean.getVersion() > AppConfigHelper.getInstance().getVersionCode()) {
                if (newVersionDialog == null) {
                    newVersionDialog = new NewVersionDialog(this,
                            versionBean.getUpdateType() == 1,
                            versionBean.getUpdateIntro());
                    newVersionDialog.setOnDialogClickListener(new NewVersionClickListener(this));
                }
                timerPromptController.setShowNewVersionDialog(true);
                newVersionDialog.show();
                GlobalConfigManager.getInstance().setHaveNewVersion(true);
            } else {
                GlobalConfigManager.getInstance().setHaveNewVersion(false);
            }
        }
        // The first result requests user info with timer setup, delayed by 2000 ms right after
        // registration; later results come from onResume and only refresh without the timer.
        if (!versionChecked) {
            versionChecked = true;
            if (firstRegister) {
                KLog.d("First register and enter main page");
                if (isFinishing()) {
                    KLog.d("App is closed");
                    return;
                }
                new Handler().postDelayed(() -> zegoChatPresenter.userInfo(true), 2000);
            } else {
                zegoChatPresenter.userInfo(true);
            }
        } else {
            // Later refreshes run for male users always, and for female users only while
            // greetingAllowed is true or the appearance level is "M".
            if (userInfo != null && ((userInfo.isFemale() && (greetingAllowed || "M".equals(userInfo.getAppearanceLevel()))) || !userInfo.isFemale())) {
                zegoChatPresenter.userInfo(false);
            }
        }
    }

    @Override
    public void handleResult(boolean modifyResult, String msg, int chatPrice, ModifyPriceInfo priceInfo) {
        if (modifyResult) {
            if (userInfo != null) {
                userInfo.setChatPrice(chatPrice);
                UserAccountManager.getInstance().setUserInfo(userInfo);
            }
            if (mineFragment != null) {
                mineFragment.refreshChatPrice(chatPrice);
            }
            showToast(R.string.str_success);
            priceInfo.setModifyTimes(1);
            priceInfo.setWeekTime(System.currentTimeMillis());
            SPHelper.save("SP_PROMPT_MODIFY_PRICE_INFO", JSON.toJSONString(priceInfo));
        } else {
            if (!StringHelper.isEmpty(msg)) {
                showToast(msg);
            } else {
                showToast(R.string.str_failure);
            }
        }
    }

    @Override
    public void handleSystemParamResult(List<ConfigBean> configBeans) {
        // An empty or null list is ignored, so the existing cached configuration stays in place.
        if (configBeans != null && configBeans.size() > 0) {
            GlobalConfigManager.getInstance().saveSystemConfig(configBeans);
        }
    }

    @Override
    public void handleCoverStatusResult(UserCoverAuditBean auditBean) {
        actionReady = true;
        UserInfo authInfo = UserAccountManager.getInstance().getUserInfo();
        if (authInfo == null) {
            return;
        }
        boolean nicknameLogicErrorTips = false;
        // A nickname is flagged when it is empty, contains the user's own id, or starts with the
        // default nickname prefix.
        if (StringHelper.isEmpty(authInfo.getNickname()) ||
                authInfo.getNickname().contains(String.valueOf(authInfo.getId())) ||
                authInfo.getNickname().startsWith(StringHelper.ls(R.string.str_nickname_contain_user))) {
            //昵称为空、包含用户ID或以默认前缀开头
            nicknameLogicErrorTips = true;
        }
        // A missing audit or any status other than 1 shows the detection dialog as invalid; status
        // 1 with a default female avatar or a flagged nickname shows it as valid but incomplete.
        if (auditBean == null || auditBean.getAuditStatus() != 1) {
            showLiveDetectionDialog(false, authInfo.getAvatar().contains("default_female"), nicknameLogicErrorTips);
        } else {
            KLog.e("appearanceLevel: " + authInfo.getAppearanceLevel());
            if (authInfo.getAvatar().contains("default_female") || nicknameLogicErrorTips) {
                showLiveDetectionDialog(true, authInfo.getAvatar().contains("default_female"), nicknameLogicErrorTips);
            } else if ("M".equals(authInfo.getAppearanceLevel())) {
                //检测主播当日剩余次数
                liveCheckTimesPresenter.indexLiveCheckTimes();
            } else {
                if (SPHelper.getBoolean("SP_LIVE_REMIND_LATER", true)) {
                    showLiveTipsDialog();
                } else {
                    startLiveWithPermissions();
                }
            }
        }
    }

    @Override
    public void checkLiverGreeting(Boolean checkResult, int earnings, int chatPrice) {
        if (checkResult != null && !checkResult) {
            //提示修改打招呼语
            showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                    StringHelper.ls(R.string.str_update_greeting_words_tips), StringHelper.ls(R.string.str_ok), 0, Gravity.START,
                    new GreetingWordsClickListener(this));
            if (timerPromptController != null) {
                timerPromptController.setShowPromptDialog(true);
            }
            getMessageDialog().setOnDismissListener(dialogInterface -> {
                if (timerPromptController != null) {
                    timerPromptController.setShowPromptDialog(false);
                }
            });
        } else {
            greetingAllowed = false;
            // The price prompt is considered only for earnings above 100000, once per activity
            // instance, and only while the configured prompt count is positive.
            if (earnings > 100000 && !modifyPricePromptShown &&
                    GlobalConfigManager.getInstance().getModifyPricePromptTimes() > 0) {
                //收益超过100000，提示修改聊天价格
                String priceInfoStr = SPHelper.get("SP_PROMPT_MODIFY_PRICE_INFO", "");
                ModifyPriceInfo priceInfo;
                // With nothing saved, the record starts with the configured prompt count and zero
                // changes; otherwise the saved JSON is parsed.
                if (StringHelper.isEmpty(priceInfoStr)) {
                    priceInfo = new ModifyPriceInfo();
                    priceInfo.setPromptTimes(GlobalConfigManager.getInstance().getModifyPricePromptTimes());
                } else {
                    priceInfo = JSON.parseObject(priceInfoStr, ModifyPriceInfo.class);
                }
                if (priceInfo != null) {
                    // 604800000 ms is 7 days: a change made more than a week ago no longer blocks
                    // prompting. Math.abs makes a clock moved backwards count as elapsed too.
                    if (priceInfo.getModifyTimes() > 0 && priceInfo.getWeekTime() > 0 &&
                            Math.abs(System.currentTimeMillis() - priceInfo.getWeekTime()) > 604800000L) {
                        //隔一周，可以做一次调整
                        priceInfo.setModifyTimes(0);
                    }
                    // 86400000 ms is one day: an exhausted prompt count is refilled from the
                    // configuration once a day has passed since the last prompt.
                    if (priceInfo.getPromptTimes() == 0 && priceInfo.getDayTime() > 0 &&
                            Math.abs(System.currentTimeMillis() - priceInfo.getDayTime()) > 86400000L) {
                        //隔一天，重置提示次数
                        priceInfo.setPromptTimes(GlobalConfigManager.getInstance().getModifyPricePromptTimes());
                    }
                    // For example, with 0 changes and 3 prompts left, the dialog is shown and
                    // showModifyChatPricePromptDialog lowers the count to 2.
                    if (priceInfo.getModifyTimes() == 0 && priceInfo.getPromptTimes() > 0) {
                        String[] array = GlobalConfigManager.getInstance().getChatPrice();
                        if (array != null && array.length > 0) {
                            showModifyChatPricePromptDialog(chatPrice, array, priceInfo);
                        } else {
                            //本地没有价格配置时从接口获取
                            modifyChatPricePresenter.queryConfigParams(chatPrice, priceInfo);
                        }
                    }
                    // Set even when no dialog was shown, so this evaluation runs at most once per
                    // activity instance.
                    modifyPricePromptShown = true;
                }
            }
        }
    }

    @Override
    public void handleUpdateCoverResult(boolean result, String msg) {
        //Do Nothing
    }

    @Override
    public void onHttpResponse(int httpResultCode) {
        //Do Nothing
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.a(5, "OnNewIntent", "Start to exit main app because of invalid token");
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("EXTRA_LOGOUT") && intent.getBooleanExtra("EXTRA_LOGOUT", false)) {
            stopLiveAndExit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped for every request code, including 25, so roomId
        // and the timer are then left as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 24) {
            stopLiveAndExit();
        } else if (requestCode == 19) {
            if (homeFragment != null) {
                homeFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 23) {
            // Reaching here with the privileges index marks the user VIP locally; index 0 starts a
            // random match at once, and index 1 (also the default) is passed to the next
            // showUserInfo refresh.
            if (data != null && data.hasExtra("EXTRA_PRIVILEGES_INDEX")) {
                vipPrivilegeUsed = true;
                //开通会员后更新本地状态
                userInfo.setVipStatus(1);
                UserAccountManager.getInstance().setUserInfo(userInfo);
                int index = data.getIntExtra("EXTRA_PRIVILEGES_INDEX", 1);
                if (index == 0) {
                    randomMatch();
                } else if (index == 1) {
                    vipPrivilegeRandomMatch = true;
                }
            }
        } else if (requestCode == 25) {
            // Without a room id the live session is over: roomId becomes -1 and the capture folder
            // is deleted on the background executor.
            if (data != null && data.hasExtra("EXTRA_ROOM_ID")) {
                roomId = data.getLongExtra("EXTRA_ROOM_ID", -1);
            } else {
                roomId = -1;
                if (clearPhotoExecutor == null) {
                    clearPhotoExecutor = ThreadPoolUtil.newThreadPoolExecutor("Clear live photo");
                }
                clearPhotoExecutor.execute(() -> FileUtils.deleteFile(FileUtils.getLocalPath("/VChat/capture/")));
            }
            if (data != null && data.hasExtra("EXTRA_FACE_RECOGNIZE")) {
                faceRecognized = data.getBooleanExtra("EXTRA_FACE_RECOGNIZE", false);
            } else {
                faceRecognized = false;
            }
            if (timerPromptController != null) {
                // Small-window mode is on when a room is open or face recognition ran; for
                // example, roomId -1 with faceRecognized false turns it off and restarts the
                // timer, while roomId 0 turns it off without restarting.
                timerPromptController.setSmallWindow(!(roomId <= 0 && !faceRecognized));
                if (roomId < 0 && timerPromptController.isTimerDisposable() &&
                        !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(UserAccountManager.getInstance().getUserId())) {
                    timerPromptController.start();
                }
            }
        } else if (requestCode == 26) {
            if (messageFragment != null) {
                //重置底部tab消息标识数字
                bottomTabView.setTabNum(0, messageFragment.getUnClickMessageNum());
            }
        } else if (requestCode == 27) {
            if(data != null && data.hasExtra("EXTRA_ILLEGAL_WORDS") && data.getBooleanExtra("EXTRA_ILLEGAL_WORDS", false)) {
                showConfirmDialog(StringHelper.ls(R.string.str_greeting_words_illegal), StringHelper.ls(R.string.str_ok), null);
            }
        } else if (requestCode == 28) {
            systemConfigPresenter.denyInviteCall();
        } else {
            if (mineFragment != null) {
                mineFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (homeFragment != null && homeFragment.canDismissNationListView()) {
            return;
        }
        Date curDate = new Date();
        if (lastBackPressTime != null && (curDate.getTime() - lastBackPressTime.getTime()) < 2 * 1000) {
            finish();
        } else {
            lastBackPressTime = curDate;
            //双击退出app
            showToast(R.string.app_exit_warning);
        }
    }

    @Override
    public void onDestroy() {
        if (preLoadGiftPicControl != null) {
            preLoadGiftPicControl.destroy();
        }
        if (tipHostLeftFreeDialog != null && tipHostLeftFreeDialog.isShowing()) {
            tipHostLeftFreeDialog.dismiss();
            tipHostLeftFreeDialog = null;
        }
        VideoCommunicationHelper.sharedInstance().unInitZegoSDK();
        //手动关闭IM Server
        IMSocketService.actionStopService(this);
        if (FuBeautyService.isServiceRunning()) {
            FuBeautyService.actionStopService(this);
            stopService(new Intent(this, PushStreamService.class));
        }
        if (livePromptDialog != null && livePromptDialog.isShowing()) {
            livePromptDialog.dismiss();
            livePromptDialog = null;
        }
        if (timerPromptController != null) {
            // The timer is paused before it is destroyed, and the field is set to null so later
            // event handlers see no controller.
            timerPromptController.pause();
            timerPromptController.destroy();
            timerPromptController = null;
        }
        if (netObserver != null) {
            NetMonitor.getInstance().delObserver(netObserver);
            netObserver = null;
        }
        // shutdown stops new tasks but still lets an already queued folder deletion finish.
        if (clearPhotoExecutor != null && !clearPhotoExecutor.isShutdown()) {
            clearPhotoExecutor.shutdown();
            clearPhotoExecutor = null;
        }
        ToastHelper.destroy();
        if (StatisticsService.isServiceRunning()) {
            StatisticsService.actionStopService(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("EXTRA_TITLE", currentTab);
        // The IM address is saved only when an IP is known; initData's restore branch reads these
        // keys.
        if (!StringHelper.isEmpty(imServerIp)) {
            //保存参数，直接继续使用上一次的参数
            outState.putString("EXTRA_IM_SERVER_IP", imServerIp);
            outState.putInt("EXTRA_IM_SERVER_PORT", imServerPort);
            outState.putString("EXTRA_IM_SERVER_LOCATION", imServerLocation);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEventBusListener(EventMessage messageEvent) {
        if (messageEvent.getTag() == IEventConst.EVENT_ALLOW_POPUP_REMIND) {
            // A null payload counts as false; any other payload is cast to Boolean.
            boolean appearanceAudit = messageEvent.getData() != null && (Boolean) messageEvent.getData();
            if (timerPromptController != null) {
                timerPromptController.resetFemale(appearanceAudit);
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_FORBID_POPUP_REMIND) {
            if (livePromptDialog != null && livePromptDialog.isShowing()) {
                livePromptDialog.dismiss();
                livePromptDialog = null;
            }
            if (timerPromptController != null) {
                timerPromptController.destroy();
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_LOGOUT) {
            stopLiveAndExit();
        } else if (messageEvent.getTag() == IEventConst.EVENT_DEVICE_BLOCKED) {
            // The block and token-invalid branches all stop once kicked is set, so only the first
            // reason reaches forceLogout and logoutType.
            if (kicked) {
                KLog.d("Avoid to do duplicate");
                return;
            }
            KLog.e("Device is blocked and exit main page");
            forceLogout(4);
        } else if (messageEvent.getTag() == IEventConst.EVENT_ACCOUNT_BLOCKED) {
            if (kicked) {
                KLog.d("Avoid to do duplicate");
                return;
            }
            KLog.e("Account is blocked and exit main page");
            forceLogout(3);
        } else if (messageEvent.getTag() == IEventConst.EVENT_TOKEN_INVALID) {
            if (kicked) {
                KLog.d("Avoid to do duplicate");
                return;
            }
            KLog.e("Token is invalid and exit main page");
            forceLogout(2);
        } else if (messageEvent.getTag() == IEventConst.EVENT_SAVE_VIDEO_CALL_RECORD) {
            // While a chat page is open, records are not saved here.
            if (GlobalConfigManager.getInstance().isStayChatPage()) {
                KLog.d("Stay chat page and receive video record");
                return;
            }
            if (messageEvent.getData() instanceof ChatRequest) {
                ChatRequest chatRequest = (ChatRequest) messageEvent.getData();
                if (!StringHelper.isEmpty(chatRequest.getContent())) {
                    VideoRecordMessage recordMessage = JSON.parseObject(chatRequest.getContent(), VideoRecordMessage.class);
                    if (recordMessage != null) {
                        // With a positive duration and a connection, the server duration is
                        // requested after 1000 ms and videoCallDuration saves the record; offline,
                        // the message's own duration is saved. A zero duration saves only the
                        // video record, with no say-hi record or badge refresh.
                        if (recordMessage.getCallDuration() > 0) {
                            if (NetworkUtils.isConnected()) {
                                new Handler().postDelayed(() ->
                                        zegoChatPresenter.videoCallDuration(recordMessage.getMaleId(), recordMessage.getFemaleId(), chatRequest, recordMessage), 1000);
                            } else {
                                saveReceivedVideoRecord(chatRequest, recordMessage);
                            }
                        } else {
                            chatRecordHelper.saveVideoRecordDao(chatRequest, recordMessage);
                        }
                    }
                }
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_SAVE_VIDEO_GIFT_RECORD) {
            if (GlobalConfigManager.getInstance().isStayChatPage()) {
                KLog.d("Stay chat page and receive gift records");
                return;
            }
            if (messageEvent.getData() != null) {
                // The payload is cast unchecked to a list of records; each one is inserted before
                // the message list is reloaded, and the badge is not recounted here.
                List<ChatRecordBean> recordBeans = (List<ChatRecordBean>) messageEvent.getData();
                if (recordBeans != null && recordBeans.size() > 0) {
                    for (ChatRecordBean recordBean : recordBeans) {
                        //插入礼物消息显示记录
                        chatRecordHelper.insertChatRecord(recordBean);
                    }
                    if (messageFragment != null) {
                        //重置会话消息列表
                        messageFragment.queryLocalChatLists();
                    }
                }
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_RECEIVE_ONLINE_MSG || messageEvent.getTag() == IEventConst.EVENT_RECEIVE_GIFT_MSG ||
                messageEvent.getTag() == IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST) {
            // A true payload only reloads the message list; any other payload also recounts the
            // badge from unread records plus the stored system-message count.
            if (messageEvent.getData() instanceof Boolean && (boolean) messageEvent.getData()) {
                if (messageFragment != null) {
                    //重置会话消息列表
                    messageFragment.queryLocalChatLists();
                }
            } else {
                if (messageFragment != null) {
                    //重置会话消息列表
                    messageFragment.queryLocalChatLists();
                }
                //重置底部tab消息标识数字[系统消息+用户提示消息]
                bottomTabView.setTabNum(0, chatRecordHelper.getAllUnClickMessageNum(
                        UserAccountManager.getInstance().getUserId()) + SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", 0));
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_RESET_LIVE_ID) {
            // Same clean-up as request code 25 without a room: the small window closes, the timer
            // may restart, and the capture folder is deleted.
            roomId = -1;
            faceRecognized = false;
            if (timerPromptController != null) {
                timerPromptController.setSmallWindow(false);
                if (timerPromptController.isTimerDisposable() && !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(UserAccountManager.getInstance().getUserId())) {
                    timerPromptController.start();
                }
            }
            if (clearPhotoExecutor == null) {
                clearPhotoExecutor = ThreadPoolUtil.newThreadPoolExecutor("Clear live photo");
            }
            clearPhotoExecutor.execute(() -> FileUtils.deleteFile(FileUtils.getLocalPath("/VChat/capture/")));
        } else if (messageEvent.getTag() == IEventConst.EVENT_START_LIVE) {
            faceRecognized = false;
            if (timerPromptController != null) {
                timerPromptController.setSmallWindow(false);
                timerPromptController.destroy();
            }
            FuBeautyService.actionStopService(this);
            // A Long payload is the room id passed to FuBeautyActivity; any other payload counts
            // as a failed start and stops the push-stream service.
            if (messageEvent.getData() instanceof Long) {
                FuBeautyActivity.actionStart(this, (long) messageEvent.getData(), false);
            } else {
                showToast(R.string.str_live_failed);
                stopService(new Intent(this, PushStreamService.class));
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_CLOSE_SMALL_WINDOW) {
            if (FuBeautyService.isServiceRunning()) {
                FuBeautyService.actionStopService(this);
                if (roomId > 0) {
                    roomId = -1;
                }
            }
            if (timerPromptController != null) {
                timerPromptController.setSmallWindow(false);
            }
            // A Boolean payload switches the account to male: gender 1 is set locally, the timer
            // is set up again for a male rookie, the user is removed from the online list, and
            // editUserInfo(1, ...) sends the change, whose result reconnects IM in
            // handleEditInfoResult.
            if (messageEvent.getData() instanceof Boolean) {
                female = false;
                livePromptDialog = null;
                //接口同步性别
                userInfo.setGender(1);
                UserAccountManager.getInstance().setUserInfo(userInfo);
                if (timerPromptController != null) {
                    timerPromptController.init(false, true);
                }
                if (homeFragment != null) {
                    //从在线列表移除
                    homeFragment.removeOnline();
                }
                if (mineFragment != null) {
                    mineFragment.forceUpdateMale(userInfo);
                }
                editInfoPresenter.editUserInfo(1, null, null, null, null, null, null);
            } else {
                // Without that payload, closing the small window only restarts the timer, under
                // the same conditions used elsewhere.
                if (timerPromptController != null && timerPromptController.isTimerDisposable() &&
                        !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(UserAccountManager.getInstance().getUserId())) {
                    timerPromptController.start();
                }
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_FACE_RECOGNIZE_COUNT_DOWN) {
            // The Boolean case repeats the male switch of the branch above; any other payload
            // destroys the timer.
            if (messageEvent.getData() instanceof Boolean) {
                female = false;
                livePromptDialog = null;
                //接口同步性别
                userInfo.setGender(1);
                UserAccountManager.getInstance().setUserInfo(userInfo);
                if (timerPromptController != null) {
                    timerPromptController.init(false, true);
                }
                if (homeFragment != null) {
                    //从在线列表移除
                    homeFragment.removeOnline();
                }
                if (mineFragment != null) {
                    mineFragment.forceUpdateMale(userInfo);
                }
                editInfoPresenter.editUserInfo(1, null, null, null, null, null, null);
            } else {
                if (timerPromptController != null) {
                    timerPromptController.destroy();
                }
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_DETECT_LIVE_YELLOW) {
            FuBeautyService.actionStopService(this);
            ContainerDialogActivity.actionStart(this, 2, StringHelper.ls(R.string.str_illegal_live_end_tips));
            // After an illegal-content stop, the timer restarts unless the user already earned
            // pearls by video.
            if (timerPromptController != null && timerPromptController.isTimerDisposable() &&
                    !GlobalConfigManager.getInstance().isEarnPearlsWithLiveVideo(UserAccountManager.getInstance().getUserId())) {
                timerPromptController.start();
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_BLOCK_LIVE) {
            // A Boolean payload means a stream is running, so it is stopped and the notice is
            // shown as a dialog activity; otherwise an in-place dialog is used. Both paths record
            // the block, which makes showUserInfo skip the timer.
            if (messageEvent.getData() instanceof Boolean) {
                FuBeautyService.actionStopService(this);
                ContainerDialogActivity.actionStart(this, 2, StringHelper.ls(R.string.str_block_live_end_tips));
            } else {
                showConfirmDialog(StringHelper.ls(R.string.str_block_live_end_tips), StringHelper.ls(R.string.str_ok), null);
            }
            GlobalConfigManager.getInstance().setBlockLive(true, UserAccountManager.getInstance().getUserId());
        } else if (messageEvent.getTag() == IEventConst.EVENT_LIVING_FACE_DETECT_TIME_OUT) {
            showConfirmDialog(StringHelper.ls(R.string.str_face_detect_time_out), StringHelper.ls(R.string.str_i_know), null);
        } else if (messageEvent.getTag() == IEventConst.EVENT_STOP_PULL_LIVER_STREAM) {
            if (homeFragment != null) {
                // Only a payload that is exactly true passes true.
                if (messageEvent.getData() instanceof Boolean && (boolean) messageEvent.getData()) {
                    homeFragment.stopPullLiverStream(true);
                } else {
                    homeFragment.stopPullLiverStream(false);
                }
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_END_LIVE) {
            // The stream stops only on a true payload, so the payload-less EVENT_END_LIVE sent by
            // stopLiveAndExit does not stop it here.
            if (messageEvent.getData() instanceof Boolean && (boolean) messageEvent.getData()) {
                FuBeautyService.actionStopService(this);
            }
        } else if (messageEvent.getTag() == IEventConst.EVENT_NEED_LIVE_AGAIN) {
            //开播权限检测
            startLiveWithPermissions();
        }
    }

    /**
     * When kicked, the end-live broadcast and the inactive statistics are skipped and the user
     * goes straight to login; otherwise an open room is ended first.
     */
    public final void stopLiveAndExit() {
        if (FuBeautyService.isServiceRunning()) {
            FuBeautyService.actionStopService(this);
            if (kicked) {
                KLog.d("Token失效请求接口没有响应,live can't end.");
                logoutToLogin();
                StatisticsManager.getInstance().destroy();
            } else {
                if (roomId > 0) {
                    sendEventBus(IEventConst.EVENT_END_LIVE);
                }
                postInactiveAndLogout();
            }
        } else {
            postInactiveAndLogout();
        }
    }

    /**
     * Records an INACTIVE event and posts it asynchronously, then logs out at once without waiting
     * for the result; success is only logged.
     */
    public final void postInactiveAndLogout() {
        if (kicked) {
            KLog.d("Token失效请求接口没有响应");
            logoutToLogin();
            StatisticsManager.getInstance().destroy();
        } else {
            KLog.d("非活跃");
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.INACTIVE, String.valueOf(userInfo.getId()), null, null);
            StatisticsManager.getInstance().postStatisticsEvent(result -> {
                if (result) {
                    KLog.e("Post statistics event");
                }
            });
            logoutToLogin();
        }
    }

    /**
     * Login receives type 1 for an ordinary logout, or the stored logoutType (2, 3 or 4) after
     * forceLogout; the account is cleared before the activity finishes.
     */
    public final void logoutToLogin() {
        UserAccountManager.getInstance().logout();
        Bundle bundle = new Bundle();
        if (kicked) {
            bundle.putInt("EXTRA_LOGOUT_TYPE", logoutType);
        } else {
            bundle.putInt("EXTRA_LOGOUT_TYPE", 1);
        }
        actionStart(LoginActivity.class, bundle);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
        }
        if (timerPromptController != null) {
            timerPromptController.resume();
        }
        // Network work runs only while connected; noNetwork is cleared only when the home fragment
        // exists to hide its no-network view, so otherwise the flag stays set until a later
        // resume.
        if (NetworkUtils.isConnected()) {
            if (noNetwork) {
                KLog.e("reConnect");
                if (homeFragment != null) {
                    noNetwork = false;
                    homeFragment.showNoNetworkView(false);
                }
            }
            // The upgrade is re-checked only after the first check has answered, so it does not
            // repeat the request issued by initData.
            if (versionChecked) {
                appVersionPresenter.checkUpgrade();
            }
            if (!female) {
                // Male users get the payment setup on each connected resume.
                myDiamondPresenter.initGooglePay(this, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (timerPromptController != null) {
            timerPromptController.pause();
        }
    }

    /**
     * Stops the home refresh, then records why the account is being logged out; kicked also makes
     * the later logout steps skip the server calls.
     */
    public final void forceLogout(int type) {
        // A Main that is finishing (the user left it) stays closed: a relaunch would open a second
        // Main. The next start meets the refused session again.
        if (isFinishing()) {
            return;
        }
        //停止刷新数据
        if (homeFragment != null) {
            homeFragment.forbidRefresh();
        }
        logoutType = type;
        kicked = true;
        // A paused screen relaunches itself with EXTRA_LOGOUT, and onNewIntent then runs the exit;
        // a visible screen exits at once.
        if (paused) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_LOGOUT", true);
            actionStart(MainActivity.class, bundle);
        } else {
            stopLiveAndExit();
        }
    }

    public final void startImServiceFromCache() {
        // Preferences are read only when both the IP and the port fields are unset; the service
        // starts only with a non-empty IP and a positive port, so empty preferences (port 0) start
        // nothing.
        if (StringHelper.isEmpty(imServerIp) && imServerPort == 0) {
            imServerIp = SPHelper.get("SP_IM_SERVER_IP", "");
            imServerPort = SPHelper.getInt("SP_IM_SERVER_PORT", 0);
            imServerLocation = SPHelper.get("SP_IM_SERVER_LOCATION", "");
        }
        if (!StringHelper.isEmpty(imServerIp) && imServerPort > 0) {
            IMSocketService.actionStartService(this, imServerIp, imServerPort, imServerLocation);
        }
    }

    public final void showLiveTipsDialog() {
        // The tips dialog carries a checkbox; LiveTipsClickListener handles the choice that
        // follows.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_live_tips),
                StringHelper.ls(R.string.str_no), StringHelper.ls(R.string.str_yes), 0, 0, R.string.str_live_checkbox_tips,
                new LiveTipsClickListener(this));
    }

    public final void saveReceivedVideoRecord(ChatRequest chatRequest, VideoRecordMessage recordMessage) {
        // Does nothing before initData has created the helper.
        if (chatRecordHelper == null) {
            return;
        }
        chatRecordHelper.saveVideoRecordDao(chatRequest, recordMessage);
        // Match calls also store a say-hi record, and the badge is recounted after 1000 ms from
        // unread records plus system messages.
        if (recordMessage.isMatchCall()) {
            chatRecordHelper.saveSayhiRecordDao(recordMessage, StringHelper.ls(R.string.str_receive_say_hello_after_random_match_call_format, recordMessage.getNickname()));
            new Handler().postDelayed(() -> {
                //重置底部tab消息标识数字[系统消息+用户提示消息]
                bottomTabView.setTabNum(0, chatRecordHelper.getAllUnClickMessageNum(
                        UserAccountManager.getInstance().getUserId()) + SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", 0));
            }, 1000);
        }
    }

    public void setFilterNation(String nationCode) {
        // The filter is kept here for getFilterNation and mirrored into the home fragment's view
        // when it exists.
        nationFilter = nationCode;
        if (homeFragment != null) {
            homeFragment.updateNationFilterView(nationCode);
        }
    }

    public void randomMatch() {
        // Without a logged-in user, the screen exits to login; otherwise the action gate prevents
        // a second account request until handleUserAccountBeanResult reopens it.
        if (UserAccountManager.getInstance().getUserInfo() != null) {
            if (actionReady) {
                showLoading(R.string.str_progress_loading);
                actionReady = false;
                KLog.a(5, "Main开始请求账户接口=======111======>", "开始请求账户接口");
                zegoChatPresenter.getUserAccountBean(1);
            } else {
                showToast(R.string.str_safe_click_random_match);
            }
        } else {
            stopLiveAndExit();
        }
    }

    public void startLive() {
        // An open live stream is brought back to full screen instead of starting a new one.
        if (FuBeautyService.isServiceRunning()) {
            FuBeautyService.getFuBeautyService().turnBigWindow();
        } else {
            if (actionReady) {
                // On mobile data a confirm dialog is shown first, and its listener carries on; the
                // gate stays open meanwhile. Otherwise the gate closes and the cover status goes
                // to handleCoverStatusResult.
                if (NetworkUtils.isMobile()) {
                    showConfirmDialog(StringHelper.ls(R.string.str_live_mobile_net_tips), StringHelper.ls(R.string.str_ok), new MobileNetLiveClickListener(this));
                } else {
                    actionReady = false;
                    myPosterPresenter.getCoverStatus();
                }
            } else {
                showToast(R.string.str_safe_click_live);
            }
        }
    }

    public final void showLiveDetectionDialog(boolean valid, boolean avatar, boolean nickname) {
        // The dialog is created once and afterwards only updated with the new flags; the timer is
        // told a prompt is showing until the dialog is dismissed.
        if (isFinishing()) {
            return;
        }
        if (liveDetectionDialog == null) {
            liveDetectionDialog = new LiveDetectionDialog(this, valid, avatar, nickname);
            liveDetectionDialog.setOnDialogClickListener(new MainDialogClickListener(this))
                    .setOnDismissListener(dialog -> {
                        if (timerPromptController != null) {
                            timerPromptController.setShowPromptDialog(false);
                        }
                    });
        } else {
            liveDetectionDialog.updateStatus(valid, avatar, nickname);
        }
        liveDetectionDialog.show();
        if (timerPromptController != null) {
            timerPromptController.setShowPromptDialog(true);
        }
    }

    public final void startLiveWithPermissions() {
        // Records the live click, then asks for camera, audio, storage and phone-state permissions
        // on API 23 and above; older versions open FuBeautyActivity directly with room 0.
        StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_LIVE, UserAccountManager.getInstance().getUserId() + "", "", "MAIN");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE").build(),
                    new LivePermissionListener(this));
        } else {
            FuBeautyActivity.actionStart(this, 0L, true);
        }
    }

    public final void showConfirmDialog(String msg, String leftBtnStr, OnDialogClickListener clickListener) {
        // A single-button message dialog; a null listener leaves the click without a callback.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                msg,
                leftBtnStr,
                0,
                clickListener);
    }

    public final void showModifyChatPricePromptDialog(int sysParamChatPrice, String[] chatPriceArr, ModifyPriceInfo priceInfo) {
        // A chosen price goes to changeChatPrice, whose result arrives in handleResult; the timer
        // is told a prompt is showing until the dialog closes.
        if (isFinishing()) {
            return;
        }
        ModifyChatPricePromptDialog modifyDialog = new ModifyChatPricePromptDialog(this, sysParamChatPrice, Arrays.asList(chatPriceArr),
                price -> modifyChatPricePresenter.changeChatPrice(price, priceInfo));
        modifyDialog.setOnDismissListener(dialog -> {
            if (timerPromptController != null) {
                timerPromptController.setShowPromptDialog(false);
            }
        });
        modifyDialog.show();
        if (timerPromptController != null) {
            timerPromptController.setShowPromptDialog(true);
        }
        // Each display uses up one prompt and stamps the day; for example, a count of 1 drops to 0
        // and is refilled by checkLiverGreeting only after 86400000 ms.
        priceInfo.setPromptTimes(priceInfo.getPromptTimes() - 1);
        priceInfo.setDayTime(System.currentTimeMillis());
        SPHelper.save("SP_PROMPT_MODIFY_PRICE_INFO", JSON.toJSONString(priceInfo));
    }

}
