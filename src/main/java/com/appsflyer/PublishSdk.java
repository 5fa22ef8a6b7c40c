/*
 * Sets up the publishing-side analytics: Umeng statistics when a key is given, TrackingSdk with
 * its token and report channel, and a Facebook event logger when the manifest holds a real app id.
 * The Application is stored in AppContextHolder, which reportError reads later. reportError sends
 * an error message to Umeng but skips it when it repeats the last one reported for the same app
 * version, using a hash kept in preferences.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.events.Events;
import com.appsflyer.publish.AppContextHolder;
import com.appsflyer.publish.PublishUtils;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

import tracking.TrackingSdk;

public class PublishSdk {

    private static final String TAG = "appsflyer_PublishSdk";

    public static void init(Application application, String umengKey, String adjustAppToken, String report_channel) {
        boolean isDebug = AdjustPrefs.isDebuggable(application);
        AppContextHolder.setContext(application);
        // <--友盟
        if (umengKey != null) {
            // The device locale string, e.g. "en_US", is used as the Umeng channel; a missing or
            // empty locale becomes null.
            String channel = null;
            if (application.getResources() != null && application.getResources().getConfiguration() != null
                    && application.getResources().getConfiguration().locale != null) {
                Locale locale = application.getResources().getConfiguration()
                        .locale;
                channel = locale.toString();
            }
            channel = TextUtils.isEmpty(channel) ? null : channel;
            UMConfigure.init(application, umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            // 加密
            UMConfigure.setEncryptEnabled(true);
            UMConfigure.setLogEnabled(isDebug);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
        // -->

        Events.init(application);
        // Clearing the stored hash on each init lets the first error of a new run be reported even
        // if it matches the last one.
        PublishUtils.putInt(application, "KEY_REPORT_ERROR", 0);
        TrackingSdk.init(application, adjustAppToken, report_channel);
        // Debuggability comes from the APK's manifest flag, not from the isDebug passed to
        // GameSdk.
        if (isDebug) {
            TrackingSdk.setDebug(true);
            TrackingSdk.openDebug(application);
        }

        Log.v(TAG, "adjust_version: 1.0.41");

        // <--Facebook
        String fbAppId = PublishUtils.getMetaData(application, "com.facebook.sdk.ApplicationId");
        LogTools.v(TAG, "facebook_app_id: " + fbAppId);
        // "[APP_ID]" counts as an unfilled placeholder, so no logger is created for it.
        if (!TextUtils.isEmpty(fbAppId) && !TextUtils.equals(fbAppId, "[APP_ID]")) {
            AppContextHolder.setFbAppEvents(AppEventsLogger.newLogger(application));
        }
        // -->

    }

    /**
     * record crash exception
     */
    public static void reportError(String msg) {
        // Hash of the app version joined with the message; only a change from the last stored hash
        // reaches Umeng. For example, the messages A, A, B, A report A, B, A.
        int currentCrashHash = (PublishUtils.getAppVersion(AppContextHolder.getContext()) + msg).hashCode();
        if (currentCrashHash != PublishUtils.getInt(AppContextHolder.getContext(), "KEY_REPORT_ERROR", 0)) {
            MobclickAgent.reportError(AppContextHolder.getContext(), msg);
            PublishUtils.putInt(AppContextHolder.getContext(), "KEY_REPORT_ERROR", currentCrashHash);
        }
    }

}
