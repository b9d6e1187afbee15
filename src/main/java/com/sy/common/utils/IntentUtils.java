/*
 * Starts activities in other modules by setting the target class name as a string on the caller's
 * package, and passes extras under fixed keys. getMainIntent and getLoginIntent only build the
 * intent and leave starting it to the caller.
 */
package com.sy.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sy.common.account.UserInfo;
import com.sy.common.net.socket.request.VideoRequest;

public class IntentUtils {

    public static void startMainActivity(Activity activity, boolean first) {
        // Does nothing when the activity is null or finishing, so a closing screen starts no new
        // activity.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            // Tells MainActivity whether this is the first visit after registration.
            intent.putExtra("EXTRA_FIRST_REGISTER", first);
            intent.setClassName(activity, "com.sy.main.view.ui.activity.MainActivity");
            activity.startActivity(intent);
        }
    }

    public static Intent getMainIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.sy.main.view.ui.activity.MainActivity");
        return intent;
    }

    public static Intent getLoginIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.sy.account.view.ui.activity.LoginActivity");
        return intent;
    }

    public static void startPersonalDetailsActivity(Activity activity, long id, String url, String name, int gender) {
        // Same null or finishing guard as startMainActivity; the id, avatar URL, nickname and
        // gender are passed as separate extras.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.sy.main.view.ui.activity.PersonalDetailsActivity");
            intent.putExtra("EXTRA_TARGET_ID", id);
            intent.putExtra("EXTRA_TARGET_URL", url);
            intent.putExtra("EXTRA_NICKNAME", name);
            intent.putExtra("EXTRA_DETAILS_GENDER", gender);
            activity.startActivity(intent);
        }
    }

    public static void startMyDiamond(Activity activity, int diamond, long balance) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.sy.mine.view.ui.activity.MyBalanceActivity");
        intent.putExtra("EXTRA_MY_DIAMOND", diamond);
        // This extra uses the plain key "balance", unlike the EXTRA_ names used elsewhere.
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    public static void startChatRoomActivity(Activity activity, VideoRequest request, UserInfo userInfo) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.sy.zegochat.ui.ChatRoomActivity");
        intent.putExtra("EXTRA_VIDEO_REQUEST", request);
        intent.putExtra("EXTRA_OTHER_USER", userInfo);
        activity.startActivity(intent);
    }

    public static void startContainerDialogActivity(Context context, int type, VideoRequest request) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.sy.zegochat.ui.ContainerDialogActivity");
        // NEW_TASK is required because context may be a non-Activity context, and Android rejects
        // startActivity from such a context without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_DIALOG_TYPE", type);
        // When request is null the extra is left out entirely, so the receiver finds no
        // EXTRA_VIDEO_REQUEST.
        if (request != null) {
            intent.putExtra("EXTRA_VIDEO_REQUEST", request);
        }
        context.startActivity(intent);
    }

}
