/*
 * Static holder for the Application that AdjustSdk sets and that its callback and getters read; it
 * returns null until setApplication is called.
 */
package com.appsflyer.adjust;

import android.app.Application;

/**
 * 全局context
 */
public class ApplicationHolder {

    static private Application application;

    static public Application getApplication() {
        return application;
    }

    static public void setApplication(Application application) {
        ApplicationHolder.application = application;
    }
}
