// Stand-in for the tracking SDK's entry point: set-up and debug switches, logged.
package tracking;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class TrackingSdk {

    private static final String TAG = "TrackingSdk";

    public static void init(Application application, String appToken, String channel) {
        Log.d(TAG, "init appToken=" + appToken + " channel=" + channel + " application=" + application);
    }

    public static void setDebug(boolean debug) {
        Log.d(TAG, "setDebug " + debug);
    }

    public static void openDebug(Context context) {
        Log.d(TAG, "openDebug " + context);
    }
}
