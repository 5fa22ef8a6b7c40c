package com.appsflyer.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.h_2;

public class AppContextHolder {
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static h_2 fbAppEvents = null;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static h_2 getFbAppEvents() {
        return fbAppEvents;
    }

    public static void setFbAppEvents(h_2 appEvents) {
        AppContextHolder.fbAppEvents = appEvents;
    }
}
