/*
 * On process start, initializes the SDK with this application and the flag returned by
 * isDebuggable.
 */
package com.appsflyer;

import android.app.Application;

import com.appsflyer.adjust.AdjustPrefs;

/**
 * 应用入口，启动SDK
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.init(this, AdjustPrefs.isDebuggable(this));
    }
}
