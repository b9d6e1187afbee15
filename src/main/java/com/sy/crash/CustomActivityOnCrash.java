package com.sy.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows CrashErrorActivity (which runs in its own process) when the app dies of an uncaught
 * exception, and its helpers: reads the crash config and stack trace from its launching intent,
 * and restarts or closes the app.
 */
public final class CustomActivityOnCrash {

    private static final String EXTRA_CONFIG = "com.sy.crash.EXTRA_CONFIG";
    private static final String EXTRA_STACK_TRACE = "com.sy.crash.EXTRA_STACK_TRACE";

    private CustomActivityOnCrash() {
    }

    /**
     * From now on an uncaught exception on any thread opens the crash screen, whose restart button
     * starts restartActivity, and ends the crashed process.
     */
    public static void install(Context context, Class<? extends Activity> restartActivity) {
        Context application = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            CaocConfig config = new CaocConfig();
            config.setRestartActivityClass(restartActivity);
            application.startActivity(new Intent(application, CrashErrorActivity.class)
                    .putExtra(EXTRA_CONFIG, config)
                    .putExtra(EXTRA_STACK_TRACE, stackTrace.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            killCurrentProcess();
        });
    }

    public static CaocConfig getConfigFromIntent(Intent intent) {
        CaocConfig config = (CaocConfig) intent.getSerializableExtra(EXTRA_CONFIG);
        return config != null ? config : new CaocConfig();
    }

    private static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * App version, time, device and the stack trace, as one text for the details dialog and the
     * clipboard.
     */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        StringBuilder details = new StringBuilder();
        details.append("Build version: ").append(getVersionName(context)).append(" \n");
        details.append("Current date: ").append(dateFormat).append(" \n");
        details.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(" \n");
        details.append("Android: ").append(Build.VERSION.RELEASE).append(" \n \n");
        details.append("Stack trace:  \n");
        details.append(getStackTraceFromIntent(intent));
        return details.toString();
    }

    public static void restartApplication(Activity activity, CaocConfig config) {
        Intent intent = new Intent(activity, config.getRestartActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, CaocConfig config) {
        activity.finish();
        killCurrentProcess();
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }

    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
