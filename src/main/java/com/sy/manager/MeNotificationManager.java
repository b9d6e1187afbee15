/*
 * Posts system notifications as a lazily created singleton, playing the ringtone and vibration
 * itself. Both post methods build a NotificationCompat notification whose tap opens the given
 * Intent once. They register the channel on API 26+ and post only while the stored SP_SWITCH_PUSH
 * flag is true, which defaults to true. createNotification posts each message under a new id,
 * while createNotificationByChatId reuses the caller's id. The NotificationManager, Ringtone and
 * Vibrator are fetched on first use and kept in fields, so the cancel methods do nothing until a
 * notification has been created.
 */
package com.sy.manager;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;

public class MeNotificationManager {
    public static MeNotificationManager instance;
    public Ringtone ringtone;
    public Vibrator vibrator;
    public NotificationManager notificationManager;
    /**
     * Next id for createNotification, also used as the PendingIntent request code so each posted
     * message gets its own pending intent; it advances only when a notification is actually
     * posted, e.g. 0, then 1 after the first post.
     */
    public int notificationId = 0;

    public static MeNotificationManager getInstance() {
        if (instance == null)
            instance = new MeNotificationManager();
        return instance;
    }

    public final void playRingtone(boolean isNotify) {
        if (isNotify) {
            // The default notification sound is resolved once and cached; a call while it is still
            // playing does not restart it.
            if (ringtone == null) {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(GlobalCtxHelper.application, notification);
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    public final void vibrateIfPermitted(boolean isShouldVibrate) {
        if (isShouldVibrate) {
            // From API 23 the VIBRATE permission is checked at runtime before vibrating; older
            // versions vibrate directly.
            if (Build.VERSION.SDK_INT >= 23) {
                int hasPermissionResult = ContextCompat.checkSelfPermission(GlobalCtxHelper.application, Manifest.permission.VIBRATE);
                if (hasPermissionResult == PackageManager.PERMISSION_GRANTED) {
                    vibrate();
                }
            } else
                vibrate();
        }
    }

    public void cancelNotification() {
        if (this.notificationManager != null)
            this.notificationManager.cancelAll();
    }

    public void cancelNotificationId(int id) {
        if (this.notificationManager != null)
            this.notificationManager.cancel(id);
    }

    public void createNotification(Context context, @DrawableRes int messageDrawable, String strMessage, String title, CharSequence contentTitle, CharSequence contentText, Intent notifyIntent) {
        //String strMessage: 通知渠道id
        //String title: 通知渠道名称

        playRingtone(true);
        // Sound and vibration run before the SP_SWITCH_PUSH check below, so they happen even when
        // posting is switched off.
        vibrateIfPermitted(true);

        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, notificationId, notifyIntent, PendingIntent.FLAG_ONE_SHOT);

        // setDefaults(0) turns off the builder's own sound, vibration and lights, leaving only the
        // ringtone and vibration started above; setAutoCancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, strMessage)
                .setSmallIcon(messageDrawable)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setDefaults(0)
                .setContentIntent(notifyPendingIntent);

        if (this.notificationManager == null)
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = null;
        // On API 26+ a notification needs a registered channel with this id, so the channel is
        // registered before notify on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel(strMessage, title, NotificationManager.IMPORTANCE_DEFAULT);
            this.notificationManager.createNotificationChannel(channel);
        }

        boolean isOpenBackNotification = SPHelper.getBoolean("SP_SWITCH_PUSH", true);
        if (isOpenBackNotification) {
            this.notificationManager.notify(notificationId, notificationBuilder.build());
            ++notificationId;
        }
    }

    public void createNotificationByChatId(Context context, @DrawableRes int messageDrawable, int id, String strMessage, String title, CharSequence contentTitle, CharSequence contentText, Intent notifyIntent) {
        //String strMessage: 通知渠道id
        //String title: 通知渠道名称
        //id相同的通知会被新的通知替换

        playRingtone(false);
        // Both calls pass false and do nothing, so this path plays no ringtone and starts no
        // vibration; the builder asks for DEFAULT_SOUND instead.
        vibrateIfPermitted(false);

        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, id, notifyIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, strMessage)
                .setSmallIcon(messageDrawable)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(notifyPendingIntent);

        if (this.notificationManager == null)
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // Registered with high importance here, unlike the default importance used by
            // createNotification.
            channel = new NotificationChannel(strMessage, title, NotificationManager.IMPORTANCE_HIGH);
            this.notificationManager.createNotificationChannel(channel);
        }

        boolean isOpenBackNotification = SPHelper.getBoolean("SP_SWITCH_PUSH", true);
        if (isOpenBackNotification)
            this.notificationManager.notify(id, notificationBuilder.build());

    }

    public final void vibrate() {
        if (vibrator == null)
            vibrator = (Vibrator) GlobalCtxHelper.application.getSystemService(Context.VIBRATOR_SERVICE);
        // Times alternate off and on in ms: wait 100, vibrate 400, wait 100, vibrate 400, one
        // second in total; -1 plays the pattern once without repeating.
        long[] pattern = {100, 400, 100, 400};
        if (vibrator != null)
            vibrator.vibrate(pattern, -1);
    }
}
