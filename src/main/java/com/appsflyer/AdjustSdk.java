/*
 * Starts Adjust attribution tracking and reports a non-organic install channel to the event
 * pipeline under the user status name "SdkChannel". init stores the Application in
 * ApplicationHolder, which the attribution callback and the getters read later, and makes sure the
 * event reporter exists before any channel is logged. The first non-organic network seen is saved
 * once in the Adjust preferences and reported again on every later init. If none is saved yet, the
 * attribution Adjust currently holds is checked instead. onResume and onPause forward lifecycle
 * calls to Adjust.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.adjust.ApplicationHolder;
import com.appsflyer.events.Events;

/**
 * adjust sdk 广告网络监测
 */
public class AdjustSdk {
    private static final String TAG = "appsflyer_AdjustSdk";

    /**
     * A null token skips Adjust configuration entirely, but the saved-channel report below still
     * runs.
     */
    public static void init(Application application, String adjustAppToken) {
        ApplicationHolder.setApplication(application);

        Events.init(application);

        if (adjustAppToken != null) {
            boolean isDebug = AdjustPrefs.isDebuggable(application);
            // Debuggable builds send to the sandbox environment with verbose logging; release
            // builds use production.
            String environment = isDebug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(application, adjustAppToken, environment);
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    // Every non-empty network is saved as the latest one, organic or not.
                    if (!TextUtils.isEmpty(attribution.network)) {
                        Log.v(TAG, "adjust_onAttributionChanged: " + attribution.network);
                        // 记录渠道
                        AdjustPrefs.putString(ApplicationHolder.getApplication(), "KEY_ADJUST_NETWORK", attribution.network);
                        // 不是自然量就上报最初的channel
                        String networkMini = attribution.network.toLowerCase();
                        // The comparison is case-insensitive, so "Organic" also counts as organic.
                        // The empty-saved check makes this a write-once value: a first callback
                        // with network "A" saves and reports it, and a later callback with "B"
                        // only updates KEY_ADJUST_NETWORK.
                        if (!TextUtils.isEmpty(networkMini) && !TextUtils.equals(networkMini, "organic")
                                && TextUtils.isEmpty(AdjustPrefs.getString(ApplicationHolder.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", ""))) {
                            // 记录非自然量渠道
                            AdjustPrefs.putString(ApplicationHolder.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", attribution.network);
                            // 上报组件
                            Events.logUserStatus("SdkChannel", attribution.network);
                        }
                    }
                }
            });
            Adjust.onCreate(config);

        }

        Log.v(TAG, "adjust_version: 1.0.10");
        // 读取渠道
        String noOrganicNetwork = getAdjustNoOrganicNetwork(); // adjust去掉自然量的归因
        // 上报渠道
        if (!TextUtils.isEmpty(noOrganicNetwork)) {
            // A saved non-organic channel is reported on each init, so it is sent again after
            // every restart.
            Events.logUserStatus("SdkChannel", noOrganicNetwork);
        } else {
            try {
                // No channel is saved yet, so fall back to the attribution Adjust already has. A
                // null attribution maps to an empty network and reports nothing, and exceptions
                // from the call are only printed.
                AdjustAttribution attribution = Adjust.getAttribution();
                String network = attribution != null ? attribution.network : "";
                Log.v(TAG, "adjust_onAttribution: " + network);
                if (!TextUtils.isEmpty(network)) {
                    if (!TextUtils.equals(network.toLowerCase(), "organic")) {
                        // 上报组件
                        Events.logUserStatus("SdkChannel", network);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 获取adjust归因结果
     */
    public static String getAdjustNetwork() {
        // Returns the latest network from the callback, organic included, or "" if none has
        // arrived or the Application was never set.
        return AdjustPrefs.getString(ApplicationHolder.getApplication(), "KEY_ADJUST_NETWORK", "");
    }

    /**
     * 前台
     */
    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * 后台
     */
    public static void onPause() {
        Adjust.onPause();
    }

    /**
     * 获取上一次的非自然量归因
     */
    public static String getAdjustNoOrganicNetwork() {
        // Returns "" until a non-organic network has been seen.
        return AdjustPrefs.getString(ApplicationHolder.getApplication(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
    }

}
