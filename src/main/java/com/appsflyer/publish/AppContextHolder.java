/*
 * Process-wide static holder for an application Context, a Facebook AppEventsLogger and one
 * Handler bound to the main looper. Both setters overwrite the stored value, and both getters
 * return null until their setter has run.
 */
package com.appsflyer.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.AppEventsLogger;

public class AppContextHolder {
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static AppEventsLogger fbAppEvents = null;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static AppEventsLogger getFbAppEvents() {
        return fbAppEvents;
    }

    public static void setFbAppEvents(AppEventsLogger appEvents) {
        AppContextHolder.fbAppEvents = appEvents;
    }
}
