// Stand-in for the ad SDK's ShowRecorder: writes each show it is asked to record to android.util.Log.
package report;

import android.content.Context;
import android.util.Log;

import model.TrackingInfo;

public final class ShowRecorder {

    public static void recordShow(Context context, TrackingInfo trackingInfo) {
        Log.i("ShowRecorder", "recordShow " + trackingInfo.getRecordKey() + " " + trackingInfo.getShowRecord());
    }
}
