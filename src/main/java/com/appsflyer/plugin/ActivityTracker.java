/*
 * Process-wide singleton that receives Activity lifecycle callbacks and forwards them to ads,
 * billing, analytics and a launch overlay. init installs the caller's Logger into LoggerProxy,
 * records the Activity, sets initialized and starts AdManager. Resume and pause flip active,
 * publish APP_RESUMED or APP_PAUSED on EventBus and notify MobclickAgent and AdjustSdk. State
 * lives in plain public fields that other code can read directly.
 */
package com.appsflyer.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdManager;
import app.util.LaunchMaskOverlay;
import billing.BillingManager;
import lifecycle.LifecycleReporter;
import events.EventBus;
import events.EventType;

import strings.StringDecryptor;

import com.appsflyer.AdjustSdk;
import com.umeng.analytics.MobclickAgent;

public class ActivityTracker {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityTracker INSTANCE = new ActivityTracker();

    public Activity activity = null;

    public boolean initialized = false;
    /**
     * Set after the first resume and never cleared, so the overlay is attached at most once per
     * process.
     */
    private boolean activityHooked = false;

    /**
     * True from a resume until the next pause.
     */
    public boolean active = false;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Logger logger, ViewGroup layout) {
        // Installing the logger first means any later call through LoggerProxy, including any made
        // during initAds, goes to this logger.
        LoggerProxy.getInstance().setDelegate(logger);
        this.activity = activity;
        initialized = true;
        AdManager.getInstance().initAds(activity, layout);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        BillingManager.getInstance().attach(activity);
    }

    public void onActivityResumed(@NonNull Activity activity) {
        active = true;
        EventBus.getInstance().publish(EventType.APP_RESUMED, null);
        MobclickAgent.onResume(activity);
        AdjustSdk.onResume();
        LifecycleReporter.onResume(activity);
        Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "") + activity.getClass().getSimpleName());
        // The overlay is attached only once, on the first resumed activity.
        if (!activityHooked) {
            try {
                // Uses the window's content container, the parent of the activity's own layout.
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                LaunchMaskOverlay.getInstance().attachMask(activity, root);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activityHooked = true;
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        active = false;
        EventBus.getInstance().publish(EventType.APP_PAUSED, null);
        MobclickAgent.onPause(activity);
        AdjustSdk.onPause();
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        LifecycleReporter.onDestroy(activity);
        // Identity check, so destroying an older activity does not clear a newer one stored by
        // init.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * Key and value callback type declared for callers of this class.
     */
    public interface Callback {
        void onResult(String key, String value);
    }
}
