/*
 * Builds and checks an intent for MIUI's own permission editor. isMIUI tests only the device
 * maker, getSettingIntent aims the editor at this app's package, and isIntentAvailable confirms
 * that some activity can handle that intent before a caller starts it.
 */
package com.sy.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * MIUI keeps app permissions in its own editor instead of the app details page.
 */
public class MiuiOs {

    private MiuiOs() {
    }

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getSettingIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null intent counts as unavailable, so the query is never run on it.
        return intent != null && context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
