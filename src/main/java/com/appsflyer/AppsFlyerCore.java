/*
 * Keeps the application as a process-wide context, plus a started flag; until init runs,
 * getContext returns null and started is false.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

/**
 * 全局context，SDK启动标记
 */
public class AppsFlyerCore {

    public static boolean started = false;

    private static Context context;

    public static void init(Application application) {
        context = application;
        started = true;
    }

    public static Context getContext() {
        return context;
    }
}
