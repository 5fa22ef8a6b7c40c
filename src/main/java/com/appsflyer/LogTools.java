/*
 * Forwards debug, verbose and error messages unchanged to android.util.Log under the given tag.
 */
package com.appsflyer;

import android.util.Log;

public class LogTools {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
