/*
 * Hosts popup dialogs for video calls and notices; it has no layout of its own. The dialog type
 * read from the extras picks the path. Type 1 takes the caller id from a VideoRequest and asks the
 * presenter for the caller's profile. When the profile arrives in getUserInfoResult, it shows the
 * incoming-call dialog, starts the ringtone and starts a 60-second timer. Event-bus messages for a
 * cancel, a timeout or a killed call replace that dialog with a missed-call result dialog and post
 * a call record. Types 2 to 4 show a single message dialog. The static accessors let the timer,
 * click handler and listener classes read and change the activity's fields.
 */
package com.sy.zegochat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IGetUserInfoView;
import com.sy.common.mvp.presenter.GetUserInfoPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.RingUtil;
import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.constant.IConstants;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.view.dialog.SimpleMessageDialog;

import java.util.List;

import unnamed.SystemUiVisibilityWatcher;
import unnamed.MissedCallTimer;
import unnamed.StringConcatHelper;
import unnamed.DialogClickHandler;
import unnamed.IncomingCallActionListener;

/**
 * Implements IGetUserInfoView, so the presenter hands the fetched profile back through
 * getUserInfoResult.
 */
public class ContainerDialogActivity extends BaseActivity implements IConstants, IGetUserInfoView {

    /**
     * Key for the serialized VideoRequest, in both the launch intent and the saved instance state.
     */
    private static final String EXTRA_VIDEO_REQUEST = "EXTRA_VIDEO_REQUEST";
    /**
     * 弹窗类型
     */
    private static final String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    /**
     * 弹窗文案
     */
    private static final String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";

    /**
     * Codes passed to showResultDialog and on to DialogClickHandler. Only the four call-ending
     * codes, 10002 to 10005, make that method stop the ring, the timer and the incoming dialog;
     * 10001 leaves them running.
     */
    public int defaultMessageCode = 10001;
    public int busyMessageCode = 10002;
    public int calleeMissedMessageCode = 10003;
    public int notGetThroughMessageCode = 10004;
    public int callFailedMessageCode = 10005;

    /**
     * 1 means incoming call, 2 a result message, 3 and 4 fixed notices; initFromBundle finishes
     * the activity on any other value.
     */
    public int dialogType;

    public VideoRequest videoRequest;
    /**
     * Sender id from videoRequest. It stays 0 when no request arrives, which makes initFromBundle
     * finish. Event data is compared with it to tell whether an event belongs to this call.
     */
    public long callerId;

    public GetUserInfoPresenter userInfoPresenter;
    public SimpleMessageDialog noticeDialog;
    public SimpleMessageDialog resultDialog;

    /**
     * Starts true and is set false by caller-cancel and kill events; helper classes read it
     * through isRinging.
     */
    public boolean isRinging = true;


    public RingUtil ringPlayer;
    /**
     * Built with this activity, 60000 ms in total and a 1000 ms interval. It is started only when
     * the incoming dialog appears. Once cancelled it is set to null, so it runs at most once per
     * activity.
     */
    public CountDownTimer callTimeoutTimer = new MissedCallTimer(this, 60 * 1000, 1000);

    public IncomingCallNotificationDialog incomingCallDialog;

    /**
     * Set only through setUiHandler; onDestroy clears its pending callbacks and messages.
     */
    public Handler uiHandler;
    public UserInfo remoteUserInfo;

    /**
     * Stamped when the incoming dialog is shown; helpers read it through getCallStartTime.
     */
    public long callStartTime;

    /**
     * Launch for an incoming call. FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity
     * start it; callers pass type 1 here.
     */
    public static void actionStart(Context from, VideoRequest videoRequest, int dialogType) {
        Intent intent = new Intent(from, ContainerDialogActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_DIALOG_TYPE, dialogType)
                .putExtra(EXTRA_VIDEO_REQUEST, videoRequest);
        from.startActivity(intent);
    }

    /**
     * Launch for a message dialog. It returns silently when the caller is null or finishing, and
     * it sets no NEW_TASK flag because it starts from an Activity.
     */
    public static void actionStart(Activity from, int dialogType, String message) {
        if (from == null || from.isFinishing()) {
            return;
        }
        Intent intent = new Intent(from, ContainerDialogActivity.class)
                .putExtra(EXTRA_DIALOG_MESSAGE, message)
                .putExtra(EXTRA_DIALOG_TYPE, dialogType);
        from.startActivity(intent);
    }

    // Accessors used by the timer, dialog and listener callbacks
    public static int getDefaultMessageCode(ContainerDialogActivity activity) {
        return activity.defaultMessageCode;
    }

    public static int getCalleeMissedMessageCode(ContainerDialogActivity activity) {
        return activity.calleeMissedMessageCode;
    }

    public static boolean isRinging(ContainerDialogActivity activity) {
        return activity.isRinging;
    }

    public static IncomingCallNotificationDialog getIncomingCallDialog(ContainerDialogActivity activity) {
        return activity.incomingCallDialog;
    }

    public static int getNotGetThroughMessageCode(ContainerDialogActivity activity) {
        return activity.notGetThroughMessageCode;
    }

    public static int getCallFailedMessageCode(ContainerDialogActivity activity) {
        return activity.callFailedMessageCode;
    }

    public static int getBusyMessageCode(ContainerDialogActivity activity) {
        return activity.busyMessageCode;
    }

    public static VideoRequest getVideoRequest(ContainerDialogActivity activity) {
        return activity.videoRequest;
    }

    public static long getCallerId(ContainerDialogActivity activity) {
        return activity.callerId;
    }

    public static Handler getUiHandler(ContainerDialogActivity activity) {
        return activity.uiHandler;
    }

    public static long getCallStartTime(ContainerDialogActivity activity) {
        return activity.callStartTime;
    }

    /**
     * Forwards to the instance method, so helper classes can raise a result dialog with a chosen
     * code.
     */
    public static void showResultDialog(ContainerDialogActivity activity, String message, int code) {
        activity.showResultDialog(message, code);
    }

    /**
     * Returns the handler it stored, so a caller can assign and use it in one expression.
     */
    public static Handler setUiHandler(ContainerDialogActivity activity, Handler handler) {
        activity.uiHandler = handler;
        return handler;
    }

    public static void sendCallRecord(ContainerDialogActivity activity, UserInfo remoteUserInfo) {
        activity.sendCallRecord(remoteUserInfo);
    }

    /**
     * initFromBundle uses userInfoPresenter for type 1, so it must be set before that method runs.
     */
    @Override
    public void initPresenter(List<BasePresenter> list) {
        userInfoPresenter = new GetUserInfoPresenter(this);
        list.add(userInfoPresenter);
    }

    @Override
    public int getLayoutId() {
        // 0 means no content layout; everything visible comes from the dialogs.
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate on every API level except 26 (Android 8.0),
        // where the request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // The activity window takes no touches, so input reaches only the dialogs, which have
        // windows of their own.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A fresh start reads the intent extras. A recreation reads the saved state, which holds
        // only the type and the request written in onSaveInstanceState.
        if (savedInstanceState == null) {
            initFromBundle(getIntent().getExtras());
        } else {
            initFromBundle(savedInstanceState);
        }
    }


    public final void initFromBundle(Bundle bundle) {

        // With no bundle there is nothing to show, so the activity closes at once.
        if (bundle == null) {
            finish();
            return;
        }

        dialogType = bundle.getInt(EXTRA_DIALOG_TYPE, 0);

        String dialogMessage = bundle.getString(EXTRA_DIALOG_MESSAGE);

        // Example: a request with sender 42 sets callerId to 42 and starts the profile fetch. A
        // missing request, or sender 0, leaves callerId at 0 or below, and the activity finishes.
        if (dialogType == 1) {
            if (bundle.containsKey(EXTRA_VIDEO_REQUEST)) {
                videoRequest = (VideoRequest) bundle.getSerializable(EXTRA_VIDEO_REQUEST);
                if (videoRequest != null) {
                    callerId = videoRequest.getSender();
                }
            }
            if (callerId <= 0) {
                finish();
            } else {
                userInfoPresenter.getUserInfo(callerId);
            }
        } else if (dialogType == 2) {
            // The default code leaves any ring or timer untouched.
            showResultDialog(dialogMessage, defaultMessageCode);
        } else if (dialogType == 3) {
            showNoticeDialog(StringHelper.ls(R.string.str_your_illegal_endcall));
        } else if (dialogType == 4) {
            showNoticeDialog(StringHelper.ls(R.string.str_the_other_illegal_endcall));
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written so that initFromBundle takes the same type path after recreation.
        outState.putInt(EXTRA_DIALOG_TYPE, dialogType);
        if (videoRequest != null) {
            outState.putSerializable(EXTRA_VIDEO_REQUEST, videoRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Each resource is released and then set to null, so the null checks elsewhere see it as
        // gone.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (ringPlayer != null) {
            ringPlayer.stop();
        }
        if (callTimeoutTimer != null) {
            callTimeoutTimer.cancel();
            callTimeoutTimer = null;
        }
        if (incomingCallDialog != null) {
            incomingCallDialog.dismiss();
            incomingCallDialog = null;
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        super.onDestroy();
    }

    /**
     * A result dialog that is still showing is dismissed and replaced, so at most one is shown at
     * a time.
     */
    public final void showResultDialog(String message, final int code) {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        resultDialog = new SimpleMessageDialog(this,
                R.drawable.bg_custom_dialog_permission, message, StringHelper.ls(R.string.str_ok),
                0);
        resultDialog.show();
        resultDialog.setCancelable(false);
        // The click handler receives the code, so it can react differently to each outcome.
        resultDialog.setOnDialogClickListener(new DialogClickHandler(this, code));

        // For the call-ending codes the dialog gets a centered time string in a set colour. The
        // incoming-call state is then shut down: the ring stops, the timer is cancelled and
        // cleared, and the incoming dialog is dismissed.
        if (code == calleeMissedMessageCode || code == notGetThroughMessageCode
                || code == callFailedMessageCode || code == busyMessageCode) {
            resultDialog.setClickableTextColor(message, ContextCompat.getColor(this, R.color.color_484848),
                    DateHelper.getTime(System.currentTimeMillis(), null), Gravity.CENTER);
            if (ringPlayer != null) {
                ringPlayer.stop();
            }
            if (callTimeoutTimer != null) {
                callTimeoutTimer.cancel();
                callTimeoutTimer = null;
            }
            if (incomingCallDialog != null) {
                incomingCallDialog.dismiss();
                incomingCallDialog = null;
            }
        }
    }

    /**
     * A call made while the notice is already showing is ignored. The instance is reused, so its
     * text stays as set by the first call.
     */
    public final void showNoticeDialog(String message) {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }
        if (noticeDialog == null) {
            noticeDialog = new SimpleMessageDialog(this,
                    R.drawable.bg_custom_dialog_permission, message, StringHelper.ls(R.string.str_ok),
                    0);
            noticeDialog.setCancelable(false);

        }
        noticeDialog.show();
    }


    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage eventMessage) {

        // Events with null data are ignored. For the cancel and timeout tags the data is unboxed
        // as a long caller id. Example: data 42 with callerId 42 shows a missed-call dialog; any
        // other id changes nothing else, though a cancel still clears isRinging.
        if (eventMessage != null && eventMessage.getData() != null) {
            if (eventMessage.getTag() == IEventConst.EVENT_VIDEO_CALLER_CANCEL) {
                isRinging = false;
                long isMissed = (long) eventMessage.getData();
                if (isMissed == callerId) {
                    // Logs a not-connected incoming call, with the local user as the first party,
                    // the caller id as the second and a final value of "1".
                    StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_NOT_GET_THROUGH
                            , StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), "")
                            , "" + isMissed, "", "1");
                    showResultDialog(StringHelper.ls(R.string.str_you_have_a_missed_call)
                            + "\n" + DateHelper.getTime(System.currentTimeMillis(), null), notGetThroughMessageCode);
                }

            } else if (eventMessage.getTag() == IEventConst.EVENT_VIDEO_CALLER_CANCEL_TIMEOUT) {
                // Unlike a cancel, a timeout leaves isRinging as it is.
                long isMissed = (long) eventMessage.getData();
                if (isMissed == callerId) {
                    showResultDialog(StringHelper.ls(R.string.str_you_have_a_missed_call)
                            + "\n" + DateHelper.getTime(System.currentTimeMillis(), null), calleeMissedMessageCode);
                }
            } else if (eventMessage.getTag() == IEventConst.EVENT_VIDEO_KILL) {
                isRinging = false;
                // Here the data is a VideoRequest, not an id. Statistics are saved only for
                // ACTION-sourced requests, and the dialog appears only when the sender matches
                // callerId.
                VideoRequest request = (VideoRequest) eventMessage.getData();
                if (request != null && request.getSource() == VideoSourceEnum.ACTION) {
                    StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CALL_FAIL
                            , request.getSender() + ""
                            , StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), "")
                            , "", "5");

                    StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_NOT_GET_THROUGH
                            , StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), "")
                            , request.getSender() + ""
                            , "", "5");
                }
                if (request != null && request.getSender() == callerId) {
                    showResultDialog(StringHelper.ls(R.string.str_you_have_a_missed_call)
                            + "\n" + DateHelper.getTime(System.currentTimeMillis(), null), callFailedMessageCode);
                }
            }
            // The record is sent for any of the three tags once the profile has loaded, whether or
            // not the event's id matched callerId.
            if (remoteUserInfo != null &&
                    (eventMessage.getTag() == IEventConst.EVENT_VIDEO_CALLER_CANCEL || eventMessage.getTag() == IEventConst.EVENT_VIDEO_CALLER_CANCEL_TIMEOUT
                            || eventMessage.getTag() == IEventConst.EVENT_VIDEO_KILL)) {
                sendCallRecord(remoteUserInfo);
            }
        }

    }

    /**
     * Builds a type-4 ChatRequest with the remote user as sender and the local user as receiver.
     * Its content is a JSON VideoRecordMessage marked as not the caller, and it is posted as
     * EVENT_SAVE_VIDEO_CALL_RECORD. Nothing is sent while the local user id is 0 or below.
     */
    public final void sendCallRecord(UserInfo remoteUserInfo) {
        if (UserAccountManager.getInstance().getUserId() > 0) {
            ChatRequest chatRequest = new ChatRequest();
            chatRequest.setSender(remoteUserInfo.getId());
            chatRequest.setReceiver(UserAccountManager.getInstance().getUserId());
            chatRequest.setType(4);
            chatRequest.setSendTime(System.currentTimeMillis());
            VideoRecordMessage recordMessage = new VideoRecordMessage();
            recordMessage.setCaller(false);
            recordMessage.setHeadUrl(remoteUserInfo.getAvatar());
            recordMessage.setNickname(remoteUserInfo.getNickname());
            recordMessage.setNation(remoteUserInfo.getNation());
            chatRequest.setContent(JSON.toJSONString(recordMessage));
            sendEventBus(IEventConst.EVENT_SAVE_VIDEO_CALL_RECORD, chatRequest);
        }
    }

    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        // A null profile closes the activity. Otherwise the incoming-call statistic gets "1" for a
        // MATCH source and "2" for any other source.
        if (userInfo != null) {
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL
                    , StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), "")
                    , StringConcatHelper.concatUserInfo(userInfo, new StringBuilder(), "")
                    , "", videoRequest.getSource() == VideoSourceEnum.MATCH ? "1" : "2");
            remoteUserInfo = userInfo;
            // Only type 1 shows the incoming dialog; other types just keep the profile.
            if (dialogType == 1) {
                incomingCallDialog = new IncomingCallNotificationDialog(this, userInfo, new IncomingCallActionListener(this, userInfo));
                // The watcher is attached to the dialog's decor view to follow changes in system
                // UI visibility.
                incomingCallDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityWatcher(this));
                incomingCallDialog.show();
                callStartTime = System.currentTimeMillis();
                // Created once and reused if the profile result arrives again.
                if (ringPlayer == null) {
                    ringPlayer = new RingUtil();
                }
                ringPlayer.openAssetMusics();
                // The null check skips the start once the timer has been cancelled by a
                // call-ending result.
                if (callTimeoutTimer != null) {
                    callTimeoutTimer.start();
                }

            }
        } else {
            finish();
        }
    }
}
