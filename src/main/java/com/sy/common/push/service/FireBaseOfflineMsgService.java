/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. A message with a data payload
 * becomes a system notification only while the app is in the background. The notification opens
 * the main screen for a logged-in user and the login screen otherwise. A refreshed token is stored
 * on the user account manager.
 */
package com.sy.common.push.service;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sy.base.BaseActivity;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.utils.IntentUtils;
import com.sy.helper.StringHelper;
import com.sy.manager.MeNotificationManager;
import com.sy.utils.KLog;

import java.util.Map;

public class FireBaseOfflineMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        KLog.log(5, "FireBaseOfflineMsgService", "Receive push：" + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        // Messages without a data payload are dropped, so a push that carries only a notification
        // section produces nothing here.
        if (data == null || data.size() <= 0) {
            return;
        }

        KLog.log(5, "FireBaseOfflineMsgService", "push message: " + JSON.toJSONString(data));

        if (BaseActivity.isAppOnForeground()) {
            KLog.e("App in foreground，forbid showing this notification message");
        } else {
            String title = data.get("title");
            String content = data.get("body");
            Intent intent;
            if (UserAccountManager.InstanceHolder.instance.isLogin()) {
                intent = IntentUtils.getMainIntent(this);
            } else {
                intent = IntentUtils.getLoginIntent(this);
            }
            // With CLEAR_TOP, an existing instance of the target activity is brought forward and
            // the activities above it are finished, instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The title falls back to the fcm_message string when the data has no title or an
            // empty one; the body from the body key is passed on as is, even when missing.
            MeNotificationManager.getInstance().createNotification(this, R.drawable.ic_notification_small,
                    getString(R.string.fcm_notification_channel_id),
                    getString(R.string.fcm_notification_channel_name),
                    StringHelper.isEmpty(title) ? getString(R.string.fcm_message) : title,
                    content,
                    intent);
            KLog.e("App in background，show this notification message");
        }
    }

    @Override
    public void onNewToken(String token) {
        KLog.log(5, "FireBaseOfflineMsgService", "refreshed token");
        UserAccountManager.InstanceHolder.instance.setFcmToken(token);
    }
}
