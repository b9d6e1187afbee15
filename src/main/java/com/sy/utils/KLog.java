/*
 * Routes every public logging call to printLog, which drops the message while the shared static
 * switch is off and otherwise writes it through Log.println.
 */
package com.sy.utils;

import android.util.Log;

/**
 * Small logging facade over android.util.Log; output is switched on by {@link #init(boolean)}.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";

    /**
     * Starts on, so messages logged before init are printed.
     */
    private static boolean sLogEnabled = true;

    private KLog() {
    }

    public static void init(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void d(String msg) {
        printLog(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void i(String msg) {
        printLog(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        printLog(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void a(int level, String tag, Object msg) {
        printLog(level, tag, msg);
    }

    public static void log(int level, String tag, Object msg) {
        printLog(level, tag, msg);
    }

    public static void printLog(int level, String tag, Object msg) {
        if (!sLogEnabled) {
            return;
        }
        // A level outside VERBOSE to ASSERT falls back to DEBUG, a null tag to the default tag,
        // and String.valueOf turns a null message into "null".
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.DEBUG : level,
                tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
