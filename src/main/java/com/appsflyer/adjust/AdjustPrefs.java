/*
 * Wraps one private SharedPreferences file, named after the package plus ".android_adjust", which
 * is opened lazily and cached in a static. Also reads the APK's debuggable flag. Reads on a null
 * context return the default, and writes on a null context are dropped.
 */
package com.appsflyer.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * adjust使用的prefs
 */
@SuppressLint("ApplySharedPref")
public class AdjustPrefs {

    private static SharedPreferences prefs;

    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // The first context passed fixes the cached instance; later contexts are not
            // consulted.
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_adjust", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context context, String key, String defVal) {
        if (context == null) return defVal;
        return getPrefs(context).getString(key, defVal);
    }

    public static void putString(Context context, String key, String val) {
        if (context == null) return;
        // commit writes synchronously, so the value is on disk before the call returns.
        getPrefs(context).edit().putString(key, val).commit();
    }

    /**
     * 判断当前apk是release还是debug版本的
     */
    public static boolean isDebuggable(Context context) {
        // Unlike the prefs methods, this has no null check on context.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
