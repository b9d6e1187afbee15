/*
 * Wraps one private SharedPreferences file in static getters and setters. The file is opened once,
 * when the class is first loaded, from the application context held by GlobalCtxHelper. Writes go
 * through apply, except remove, which commits synchronously and logs the result.
 */
package com.sy.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sy.utils.KLog;

/*
This is an sharedpreferences util class.

description:  Store app information to local file  key value structure
 */


public class SPHelper {
    private static final String SP_NAME = "sp_sy_video_chat";
    public static SharedPreferences preferences;

    static {
        // Runs on first use of the class, so GlobalCtxHelper.application must already be set; if
        // it is null the initializer fails and the class cannot load.
        preferences = GlobalCtxHelper.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     *
     * 清除sp保存的所有参数
     */
    public static void clearAll() {
        // apply updates the in-memory copy at once and writes to disk asynchronously.
        preferences.edit().clear().apply();
    }

    /**
     * 判断是否存在
     *
     * @param key key of SharedPreferences
     * @return 存在返回true，否则false
     */
    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static String get(String key, String defaultVaule) {
        // The default is returned only when the key is absent; a value stored under another type
        // makes getString throw ClassCastException.
        return preferences.getString(key, defaultVaule);
    }

    public static boolean getBoolean(String key, boolean defaultVaule) {
        return preferences.getBoolean(key, defaultVaule);
    }

    public static Float getFloat(String key, float defaultVaule) {
        // Boxes the primitive into a Float, so the result is never null.
        return Float.valueOf(preferences.getFloat(key, defaultVaule));
    }

    public static int getInt(String key, int defaultVaule) {
        return preferences.getInt(key, defaultVaule);
    }

    public static long getLong(String key, long defaultVaule) {
        return preferences.getLong(key, defaultVaule);
    }

    public static SharedPreferences getPreference() {
        return preferences;
    }


    public static void remove(String key) {
        // commit blocks until the write finishes and returns whether it succeeded; that boolean is
        // what gets logged.
        KLog.d(preferences.edit().remove(key).commit() + "");
    }

    public static void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
