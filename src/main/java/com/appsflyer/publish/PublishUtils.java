/*
 * Static helpers over one private SharedPreferences file named after the package, plus lookups of
 * manifest meta-data and the version name. Every method accepts a null context and then returns a
 * default or does nothing.
 */
package com.appsflyer.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 发布组件使用的prefs和应用信息
 */
@SuppressLint("ApplySharedPref")
public class PublishUtils {

    private static SharedPreferences prefs;

    /**
     * The prefs are created once and cached; later calls reuse them whatever context they pass,
     * and synchronized keeps two first callers from both creating them.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_publish", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getInt(Context context, String key, int defVal) {
        if (context == null) return defVal;
        return getPrefs(context).getInt(key, defVal);
    }

    public static void putInt(Context context, String key, int val) {
        if (context == null) return;
        // commit writes synchronously and blocks until the value is stored, which is why the lint
        // warning about apply is suppressed.
        getPrefs(context).edit().putInt(key, val).commit();
    }

    /**
     * 读取manifest中application的meta-data，没有则返回null
     */
    public static String getMetaData(Context context, String key) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null when the key holds a non-string value, such as a
            // numeric meta-data entry.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        if (context == null) return "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
