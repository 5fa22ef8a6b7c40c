// Stand-in for the Adjust SDK's entry point: keeps the config it was started with and logs the
// lifecycle calls. There is no attribution server, so no attribution is ever known here.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d(TAG, "onCreate appToken=" + adjustConfig.appToken + " environment=" + adjustConfig.environment
                + " logLevel=" + adjustConfig.logLevel);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static AdjustAttribution getAttribution() {
        // Always null in this stub, unlike the Adjust SDK, which returns the attribution once its
        // server has sent one.
        Log.d(TAG, "getAttribution: none");
        return null;
    }

    public static AdjustConfig getConfig() {
        return config;
    }
}
