/*
 * Reads and changes device and task state around this app: whether a package is installed, whether
 * the screen is on, and whether the app's process is in the foreground. moveBackToFront ties these
 * together. It wakes the screen and dismisses the keyguard only when the screen is off. Then
 * setTopApp brings the app's task to the front unless its process is already in the foreground.
 */
package com.sy.helper;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.SystemClock;

import com.sy.utils.KLog;

import java.util.List;

/*
   description:  This is an app system util class.
 */

public class SystemHelper {
    /**
     * 判断手机中是否安装指定的软件
     *
     * @param packagename 包名
     * @return 已安装返回true，否则false
     */
    public static boolean appIsExist(Context context, String packagename) {
        boolean flag = false;
        // A blank name returns false without querying, and a null name throws on trim.
        if (!"".equals(packagename.trim())) {//包名
            // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so those
            // count as present.
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo temp : pinfo) {
                if (temp.packageName.equals(packagename)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /*
    强制点亮屏幕
     */
    public static void forceScreenOnAndDisableKeyguard(Context context) {
        KLog.e("熄屏状态==代码点亮屏幕");
        // Blocks the calling thread for one second before waking the screen.
        SystemClock.sleep(1000);
        //点亮系统屏幕

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK //增加全部点亮效果
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, //唤醒屏幕
                "asReceiveCOMStartChat");
        // Not reference counted, so the single release below drops the lock whatever the acquire
        // count.
        wakeLock.setReferenceCounted(false);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time. The 10-minute timeout only
        // bounds the hold, since release follows at once.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        wakeLock.release();
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        // The keyguard is disabled only when it is currently restricting input.
        if (km.inKeyguardRestrictedInputMode()) {
            KLog.e("屏幕锁了，代码解锁屏幕");
            kl.disableKeyguard();

        }
    }

    /**
     * 判断当前app是否运行在前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Matching the process name ties the check to this app's main process; another
                // foreground process of the app does not count.
                if (processInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Defaults to true when the service is missing, so moveBackToFront then skips the wake-up
        // step.
        boolean screenOn = true;
        if (pm != null) {
            screenOn = pm.isScreenOn();
        }
        return screenOn;
    }

    public static void moveBackToFront(Context context) {
        // Waking comes first, so the task move happens with the screen on and the keyguard down.
        if (!isScreenOn(context)) {
            forceScreenOnAndDisableKeyguard(context);
        }
        setTopApp(context);
    }

    /*
    强制切换到前台运行    如果本身app进程就在前台则不处理
     */
    public static void setTopApp(Context context) {
        if (!SystemHelper.isRunningForeground(context)) {
            //获取ActivityManager
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的task
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo rti : taskList) {
                //找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
                if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                    //返回到当前task
                    KLog.e(rti.topActivity.getPackageName());
                    // Only the first task whose top activity belongs to this package is moved;
                    // flags 0 requests no extra behaviour.
                    activityManager.moveTaskToFront(rti.id, 0);
                    break;
                }
            }
        }
    }


}
