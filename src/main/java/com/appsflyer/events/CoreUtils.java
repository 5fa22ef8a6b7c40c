/*
 * Helpers for the event package. A lazily opened private preferences file (package name plus
 * ".android_core") holds the uid, URL prefix and message id. There is also a seconds clock and a
 * blocking HTTP POST. The prefs methods ignore writes and return defaults on a null context.
 * postHttp does network I/O on the calling thread, which for EventReporter is its handler thread.
 */
package com.appsflyer.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.LogTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("ApplySharedPref")
class CoreUtils {

    private static SharedPreferences prefs;

    /**
     * Cached after the first call; synchronized so two threads cannot open it at once.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_core", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context context, String key, String defVal) {
        if (context == null) return defVal;
        return getPrefs(context).getString(key, defVal);
    }

    public static void putString(Context context, String key, String val) {
        if (context == null) return;
        getPrefs(context).edit().putString(key, val).commit();
    }

    public static void putLong(Context context, String key, long val) {
        if (context == null) return;
        getPrefs(context).edit().putLong(key, val).commit();
    }

    public static long getLong(Context context, String key, long defVal) {
        if (context == null) return defVal;
        return getPrefs(context).getLong(key, defVal);
    }

    public static int currentTimeSeconds() {
        // Truncates milliseconds to whole seconds and narrows to int; for example, 5999 ms becomes
        // 5.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 发起post网络请求，失败返回null
     */
    public static String postHttp(String url, String request) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            OutputStream os = conn.getOutputStream();
            os.write(request.getBytes());
            os.flush();
            os.close();
            int code = conn.getResponseCode();
            LogTools.v("appsflyer_postHttp_code", "code: " + code);
            // Only status 200 counts as success; any other code, and any IOException, yields null,
            // which callers treat as a failed send.
            if (code == 200) {
                InputStream is = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();

                // 循环读取数据，按行读取
                String line = "";
                // Lines are joined without separators, so a multi-line reply loses its newlines;
                // JSON parsing is unaffected.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();

                return sb.toString();
            }

            else {
                LogTools.v("appsflyer_postHttp_code", "code: " + code + " url: " + url);
                conn.disconnect();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
