// Stand-in for the ad SDK's StatisticsAgent: writes each statistics report it is asked for to
// android.util.Log instead of sending it.
package stats;

import android.content.Context;
import android.util.Log;

import model.TrackingInfo;

public final class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";
    private static final StatisticsAgent instance = new StatisticsAgent();

    public static StatisticsAgent getInstance(Context context) {
        return instance;
    }

    public void report(int type, TrackingInfo trackingInfo) {
        Log.i(TAG, "report type=" + type + " " + trackingInfo.getRecordKey());
    }

    public void report(int type, TrackingInfo trackingInfo, long time) {
        Log.i(TAG, "report type=" + type + " " + trackingInfo.getRecordKey() + " time=" + time);
    }
}
