// Stand-in for the tracking SDK's lifecycle hooks: activity resume and destroy, logged.
package lifecycle;

import android.app.Activity;
import android.util.Log;

public class LifecycleReporter {

    private static final String TAG = "TrackingSdk";

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity);
    }
}
