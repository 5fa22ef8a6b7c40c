// Stand-in for the OMID (Open Measurement) SDK's entry point: activation and the SDK version.
package omidsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class OmidSdk {

    private static final String TAG = "OMID";
    private static final String VERSION = "1.0.0-stub";

    private static boolean active = false;

    public static boolean activate(String version, Context context) throws IllegalArgumentException {
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("OMID version is missing");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        active = true;
        Log.d(TAG, "activate version=" + version + " context=" + context);
        return true;
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * A fixed string, not the version of a real Open Measurement SDK.
     */
    public static String getVersion() {
        return VERSION;
    }
}
