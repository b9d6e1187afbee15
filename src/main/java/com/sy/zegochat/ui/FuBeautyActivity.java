/*
 * Drives the full-screen camera preview with beauty controls, used both before a live stream and
 * during it. initData starts PushStreamService and attaches the camera preview to the TextureView.
 * After that, FuBeautyEvent posts handled on the main thread move the screen through
 * face-recognition countdown, publishing, closing, exit and end-of-live. The shared roomId,
 * faceRecognize and toggleWindow fields decide between preview-only and live handling.
 * moveToFloatWindow hands the session to FuBeautyService and returns a result. The static call and
 * get helpers give listener classes access to private methods and views.
 */
package com.sy.zegochat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.TextureView;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.RegionUtil;
import com.sy.event.IEventConst;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;
import com.sy.utils.NavigationBarUtils;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.view.widget.CircleImageView;
import com.sy.view.widget.PartClickableTextView;
import com.sy.zegochat.R;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.dialog.ConfirmDialog;
import com.sy.zegochat.view.BeautyControlViewNew;
import com.sy.zegochat.view.widget.FastMatchAnimDialog;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FuBeautyClickListener;
import unnamed.FuBeautyConfirmListener;
import unnamed.OverlayPermissionListener;
import unnamed.StringConcatHelper;

/**
 * 美颜
 */
public class FuBeautyActivity extends BaseActivity {
    /**
     * Header views that refreshUserInfo fills from the current account's UserInfo each time it
     * runs.
     */
    private CircleImageView portraitView;
    private TextView nicknameView;
    private TextView nationView;

    /**
     * Top-bar controls that share one click listener; they become visible once the preview is
     * shown or refreshUserInfo runs.
     */
    private ImageView closeView;
    private ImageView beautySettingView;
    private ImageView smallWindowView;

    /**
     * Stub inflated once in initView with layout_fu_beauty; beautyControlView belongs to that
     * inflated layout.
     */
    private ViewStub bottomStub;
    private BeautyControlViewNew beautyControlView;
    private TextureView frontCameraView;

    private PartClickableTextView faceAreaView;
    private LinearLayout tipsLayout;
    private TextView tipsTitleView;

    /**
     * Tip text views handed to other classes through getCollapseContentView and getTipDetailViews;
     * this class never sets their text.
     */
    private TextView collapseContentView;
    private TextView modeTitleView;
    private TextView modeContentView;
    private TextView posterTitleView;
    private TextView posterContentView;

    /**
     * Created on the first showWaitLoading call, then reused; onDestroy dismisses it.
     */
    private FastMatchAnimDialog waitLoadingDialog;

    /**
     * 悬浮窗权限确认
     */
    private ConfirmDialog floatPermissionDialog;

    /**
     * A value of 0 or less means no live room yet. handleClose and moveToFloatWindow treat roomId
     * > 0 as live, and initData treats roomId < 1 as preview-only. event_create_live updates it.
     */
    private long roomId = 0;
    /**
     * True only when opened through the Context actionStart; it changes how the preview is
     * attached and how end-of-live finishes.
     */
    private boolean toggleWindow;
    /**
     * Passed to PushStreamService and FuBeautyService; event_startPublishing clears it.
     */
    private boolean faceRecognize;
    /**
     * Created in initData and used for the delayed reveal of controls; onDestroy clears its queue
     * and sets it to null.
     */
    private Handler handler;

    /**
     * 顶部是否隐藏关闭图标
     */
    private boolean closeIconInvisible;

    private boolean smallWindow;

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * Opts into the base class's event-bus binding, which fuBeautyEvent needs in order to receive
     * posts.
     */
    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NavigationBarUtils.hideNavigationBar(getWindow());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWindowAttribute() {
        NavigationBarUtils.forceFullScreen(getWindow());
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // Missing extras read as 0 and false; with both defaults, initData takes the live
        // (non-preview) branch.
        roomId = bundle.getLong("EXTRA_ROOM_ID");
        toggleWindow = bundle.getBoolean("EXTRA_TOGGLE_WINDOW");
        faceRecognize = bundle.getBoolean("EXTRA_FACE_RECOGNIZE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fu_beauty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The no-argument Handler binds to the looper of the thread running initData.
        handler = new Handler();

        // The push service starts before either branch runs; the branches below only wire up the
        // preview and UI.
        PushStreamService.actionStart(this, roomId, faceRecognize, toggleWindow);

        // Preview-only: face recognition was requested and there is no room yet. Opened from the
        // floating window, the preview is attached at once; otherwise nothing is attached until
        // event_show_camera_preview arrives.
        if (faceRecognize && roomId < 1) {
            //只预览
            if (toggleWindow) {
                //小窗口模式下预览才是打开
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewView(frontCameraView);
                visible(faceAreaView, tipsLayout, closeView, beautySettingView, smallWindowView);
            }
        } else {
            // The renderer is created only if none exists, so a reopen from the floating window
            // reuses the existing one.
            if (VideoCommunicationHelper.sharedInstance().getFuRenderer() == null) {
                VideoCommunicationHelper.sharedInstance().initFaceUnity();
            }
            if (beautyControlView != null) {
                beautyControlView.setOnFaceUnityControlListener(VideoCommunicationHelper.sharedInstance().getFuRenderer());
            }
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewView(frontCameraView);
            refreshUserInfo();
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initView() {
        // Read once here; every later refreshUserInfo call uses it to decide whether the close
        // icon shows.
        closeIconInvisible = GlobalConfigManager.getInstance().isLiveCloseIconInvisible();

        portraitView = findViewById(R.id.iv_portrait);
        nicknameView = findViewById(R.id.tv_nickname);
        nationView = findViewById(R.id.tv_nation);

        closeView = findViewById(R.id.iv_close);
        beautySettingView = findViewById(R.id.beauty_setting);
        smallWindowView = findViewById(R.id.small_window);

        bottomStub = findViewById(R.id.fu_base_bottom);
        // Giving the inflated view the stub's own id keeps R.id.fu_base_bottom pointing at the
        // inflated layout.
        bottomStub.setInflatedId(R.id.fu_base_bottom);
        bottomStub.setLayoutResource(R.layout.layout_fu_beauty);
        bottomStub.inflate();

        // Looked up only after inflate(), because this view lives in layout_fu_beauty.
        beautyControlView = findViewById(R.id.fu_beauty_control);

        faceAreaView = findViewById(R.id.tv_face_area);
        tipsLayout = findViewById(R.id.ll_tips);
        tipsTitleView = findViewById(R.id.tv_tips_title);

        collapseContentView = findViewById(R.id.tv_collapse_content);
        modeTitleView = findViewById(R.id.tv_mode_title);
        modeContentView = findViewById(R.id.tv_mode_content);
        posterTitleView = findViewById(R.id.tv_poster_title);
        posterContentView = findViewById(R.id.tv_poster_content);
        frontCameraView = findViewById(R.id.front_camera_view);

        ImageView headerBgView = findViewById(R.id.iv_header_bg);
        // The cover loads only when an account exists; otherwise headerBgView is left untouched.
        if (UserAccountManager.getInstance().getUserInfo() != null) {
            GlideHelper.loadImageFromUrl(UserAccountManager.getInstance().getUserInfo().getCover(), headerBgView, R.drawable.ic_default_female_cover);
        }
    }

    @Override
    public void initListener() {
        final FuBeautyClickListener clickListener = new FuBeautyClickListener(this);
        closeView.setOnClickListener(clickListener);
        beautySettingView.setOnClickListener(clickListener);
        smallWindowView.setOnClickListener(clickListener);
        tipsTitleView.setOnClickListener(clickListener);

        // A tap on the preview closes the beauty panel and unselects its toggle so the two stay in
        // step; with the panel hidden, the tap does nothing.
        frontCameraView.setOnClickListener(v -> {
            if (isVisible(beautyControlView)) {
                gone(beautyControlView);
                beautySettingView.setSelected(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return for request code 19 the overlay permission is checked again. If granted, the
        // screen moves to the floating window; otherwise the existing dialog is shown again unless
        // it is already up. Below Android M the check fails, so the else branch runs.
        if (requestCode == 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                moveToFloatWindow();
            } else {
                if (!isFinishing() && floatPermissionDialog != null && !floatPermissionDialog.isShowing()) {
                    floatPermissionDialog.show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fuBeautyEvent(FuBeautyEvent event) {
        // The renderer carried by the event replaces the panel's listener. When the screen was
        // opened from the floating window, the header is refreshed here as well.
        if (event.type == FuBeautyEvent.event_setOnFaceUnityControlListener && event.mFURenderer != null) {
            if (beautyControlView != null) {
                beautyControlView.setOnFaceUnityControlListener(event.mFURenderer);
            }
            if (toggleWindow) {
                refreshUserInfo();
            }
        } else if (event.type == FuBeautyEvent.event_show_camera_preview) {
            // From the floating window only the view is attached. Otherwise quality and view mode
            // are set before attaching and starting the preview, and the controls appear 1000 ms
            // later; the handler null check skips that reveal once onDestroy has run.
            if (toggleWindow) {
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewView(frontCameraView);

                visible(faceAreaView, tipsLayout, closeView, beautySettingView, smallWindowView);
            } else {
                VideoCommunicationHelper.sharedInstance().setVideoQuality(359, 638);
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewViewMode(1);
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setPreviewView(frontCameraView);
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().startPreview();
                if (handler != null) {
                    handler.postDelayed(() -> visible(faceAreaView, tipsLayout, closeView, beautySettingView, smallWindowView), 1000);
                }
            }
        } else if (event.type == FuBeautyEvent.event_create_live) {
            // Stored so that handleClose and moveToFloatWindow treat the screen as live (roomId >
            // 0) from now on.
            roomId = event.value;
            KLog.e("Create roomId = " + roomId);
        } else if (event.type == FuBeautyEvent.event_startPublishing) {
            // Publishing means recognition is over, so a later moveToFloatWindow passes false to
            // FuBeautyService.
            faceRecognize = false;
            refreshUserInfo();
            //显示结束直播按钮,开始推流证明已经不在识别人脸
            gone(tipsLayout, faceAreaView);
        } else if (event.type == FuBeautyEvent.event_closeActivity) {
            handleClose();
        } else if (event.type == FuBeautyEvent.event_exit_live) {
            setResult(RESULT_OK);
            stopPushAndExit();
        } else if (event.type == FuBeautyEvent.event_end_live) {
            //结束直播
            if (event.logout) {
                // Only an end event with logout set finishes the screen. A launch from the
                // floating window uses startActivity and has no result receiver, so a reset event
                // is posted instead of setting a result.
                if (toggleWindow) {
                    sendEventBus(IEventConst.EVENT_RESET_LIVE_ID);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        } else if (event.type == FuBeautyEvent.event_face_recognize_count_down) {
            //识别人脸倒计时
            if (event.value == 0) {
                // A value of 0 hides the countdown; any other value shows it if hidden. The text
                // still updates in both cases, with the number capped at 15: a value of 40 shows
                // 15, and 7 shows 7. The same capped number is passed as the clickable part.
                gone(tipsLayout, faceAreaView);
            } else if (!isVisible(faceAreaView)) {
                visible(tipsLayout, faceAreaView);
            }
            faceAreaView.setTextContent(StringHelper.ls(R.string.str_beauty_live_face_limit_format, String.valueOf(Math.min(event.value, 15))));
            faceAreaView.setClickableText(String.valueOf(Math.min(event.value, 15)));
        } else if (event.type == FuBeautyEvent.event_face_recognize_success) {
            //识别人脸成功
            gone(tipsLayout, faceAreaView);
        } else if (event.type == FuBeautyEvent.event_face_recognize_male_count_down) {
            //人脸识别失败并且自己是男性后开启倒计时
            sendEventBus(IEventConst.EVENT_FACE_RECOGNIZE_COUNT_DOWN, true);
            // The countdown event is posted with true before the push service stops and the screen
            // finishes.
            stopPushAndExit();
        } else if (event.type == FuBeautyEvent.event_detect_live_yellow) {
            //检测到疑似违规行为
            if (isFinishing()) {
                return;
            }
            SimpleMessageDialog simpleMessageDialog = new SimpleMessageDialog(this, R.drawable.bg_custom_dialog_permission,
                    StringHelper.ls(R.string.str_mine_illegal_live_end_tips), StringHelper.ls(R.string.str_ok), 0);
            simpleMessageDialog.show();
            simpleMessageDialog.setCancelable(false);
            simpleMessageDialog.setOnDialogClickListener(new FuBeautyConfirmListener(this));
        } else if (event.type == FuBeautyEvent.event_show_loading) {
            // Shown non-cancelable and not dismissed by outside touches; it stays until
            // hideWaitLoading or onDestroy.
            showWaitLoading(false, false);
        }
    }

    /**
     * Switches the tips title's end drawable between the collapse and expand icons. Bounds are set
     * to the drawable's minimum size because setCompoundDrawablesRelative draws with the bounds it
     * is given.
     */
    private void updateTipsIcon(boolean showCollapse) {
        Drawable image = ContextCompat.getDrawable(GlobalCtxHelper.application, showCollapse ? R.drawable.ic_beauty_tips_collapse : R.drawable.ic_beauty_tips_expand);
        if (image != null) {
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tipsTitleView.setCompoundDrawablesRelative(null, null, image, null);
        }
    }

    private void handleClose() {
        // When live, only EVENT_END_LIVE is posted and the screen stays open until a later
        // event_end_live with logout set. In preview, the push service stops and the screen
        // finishes at once.
        if (roomId > 0) {
            //直播
            sendEventBus(IEventConst.EVENT_END_LIVE);
        } else {
            //退出预览
            stopPushAndExit();
        }

        // If a live start time was recorded, it is logged once as an extra-time statistic, then
        // reset to 0 so the same session is not logged twice.
        if (StatisticsManager.startLiveTime > 0) {
            StatisticsManager.getInstance().saveExtraTimeEvent(EventIdEnum.GET_ANY_ORDERS,
                    StringConcatHelper.concat(UserAccountManager.getInstance(), new StringBuilder(), ""), "",
                    "", StatisticsManager.startLiveTime + "");
            StatisticsManager.startLiveTime = 0;
        }
    }

    /**
     * 停止推流并退出
     */
    private void stopPushAndExit() {
        // Stopping PushStreamService before finish ends the stream together with the screen.
        stopService(new Intent(FuBeautyActivity.this, PushStreamService.class));
        finish();
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestFloatWindow() {
        // Permission is asked for only on Android M and later when not yet granted. The dialog is
        // built once and reused on later requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            if (floatPermissionDialog == null) {
                floatPermissionDialog = new ConfirmDialog(this, StringHelper.ls(R.string.str_confirm_open_floating_window));
                floatPermissionDialog.setOnDialogClickListener(new OverlayPermissionListener(this));
            }
            floatPermissionDialog.show();
        } else {
            moveToFloatWindow();
        }
    }

    private void refreshUserInfo() {
        //关闭按钮是否展示
        if (closeIconInvisible) {
            gone(closeView);
        } else {
            visible(closeView);
        }

        visible(portraitView, nicknameView, nationView, beautySettingView, smallWindowView);

        beautySettingView.setSelected(false);
        UserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            nicknameView.setText(userInfo.getNickname());
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), portraitView, R.drawable.ic_default_female);

            String nation = userInfo.getNation();
            if (!StringHelper.isEmpty(nation)) {
                nationView.setText(nation);

                // A flag is drawn only when RegionUtil has a logo (> 0) for the nation, sized as a
                // square with side common_13dp.
                if (RegionUtil.getInstance().getCountryLogo(nation) > 0) {
                    int width = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_13dp);

                    Drawable image = ContextCompat.getDrawable(GlobalCtxHelper.application, RegionUtil.getInstance().getCountryLogo(nation));
                    if (image != null) {
                        image.setBounds(0, 0, width, width);
                        nationView.setCompoundDrawablesRelative(image, null, null, null);
                    }
                }
            }
        }
    }

    public void showWaitLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        // Built with the first call's flags; later calls with other flags reuse that first dialog
        // unchanged.
        if (waitLoadingDialog == null) {
            waitLoadingDialog = new FastMatchAnimDialog(this, "", canceledOnTouchOutside, !cancelable);
        }
        if (!isFinishing() && !waitLoadingDialog.isShowing()) {
            waitLoadingDialog.show();
        }
    }

    public void hideWaitLoading() {
        if (waitLoadingDialog != null && waitLoadingDialog.isShowing()) {
            waitLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        //美颜页面禁止用户back事件
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and queued callbacks removed before super.onDestroy, so the
        // delayed reveal cannot touch destroyed views.
        hideWaitLoading();
        if (floatPermissionDialog != null && floatPermissionDialog.isShowing()) {
            floatPermissionDialog.dismiss();
            floatPermissionDialog = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }

    /**
     * 移动到悬浮窗
     */
    private void moveToFloatWindow() {
        //小窗口模式
        GlobalConfigManager.getInstance().setSmallWindow(true);

        // The small-window flag set above is cleared by FuBeautyService in its onDestroy. The
        // service receives the current roomId and faceRecognize.
        FuBeautyService.actionStartService(this, roomId, faceRecognize);
        Intent intent = new Intent();
        // The result carries the room id when live, and otherwise face recognition set to true, so
        // the caller can tell which mode continues in the floating window.
        if (roomId > 0) {
            intent.putExtra("EXTRA_ROOM_ID", roomId);
        } else {
            intent.putExtra("EXTRA_FACE_RECOGNIZE", true);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Static helpers for the click and dialog listeners.
     */
    public static void callHandleClose(FuBeautyActivity activity) {
        activity.handleClose();
    }

    public static void callRequestFloatWindow(FuBeautyActivity activity) {
        activity.requestFloatWindow();
    }

    public static void callUpdateTipsIcon(FuBeautyActivity activity, boolean showCollapse) {
        activity.updateTipsIcon(showCollapse);
    }

    public static BeautyControlViewNew getBeautyControlView(FuBeautyActivity activity) {
        return activity.beautyControlView;
    }

    public static ImageView getBeautySettingView(FuBeautyActivity activity) {
        return activity.beautySettingView;
    }

    public static TextView getCollapseContentView(FuBeautyActivity activity) {
        return activity.collapseContentView;
    }

    /**
     * A new array on each call, in fixed order: mode title, mode content, poster title, poster
     * content.
     */
    public static TextView[] getTipDetailViews(FuBeautyActivity activity) {
        return new TextView[]{activity.modeTitleView, activity.modeContentView, activity.posterTitleView, activity.posterContentView};
    }

    /**
     * Same steps as event_exit_live: RESULT_OK, then stop the push service and finish.
     */
    public static void finishWithResult(FuBeautyActivity activity) {
        activity.setResult(RESULT_OK);
        activity.stopPushAndExit();
    }

    public static void actionStart(Activity activity, long roomId, boolean faceRecognize) {
        // Ignored for a null or finishing caller. Started for result with request code 25; the
        // toggle-window extra is absent, so it reads false.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, FuBeautyActivity.class);
            intent.putExtra("EXTRA_ROOM_ID", roomId).putExtra("EXTRA_FACE_RECOGNIZE", faceRecognize);
            activity.startActivityForResult(intent, 25);
        }
    }

    /**
     * Called with a non-activity context such as the application (see turnBigWindow), so NEW_TASK
     * is set. The package is pinned from AppConfigHelper, and no result is returned.
     */
    public static void actionStart(Context context, boolean toggleWindow, long roomId, boolean faceRecognize) {
        Intent intent = new Intent(context, FuBeautyActivity.class);
        intent.setPackage(AppConfigHelper.getInstance().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_TOGGLE_WINDOW", toggleWindow).
                putExtra("EXTRA_ROOM_ID", roomId).
                putExtra("EXTRA_FACE_RECOGNIZE", faceRecognize);
        context.startActivity(intent);
    }

}
