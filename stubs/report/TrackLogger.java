// Stand-in for the ad SDK's TrackLogger: writes each tracking event and show record it is given to
// android.util.Log.
package report;

import android.util.Log;

import model.TrackingInfo;

public final class TrackLogger {

    private static final String TAG = "TrackLogger";

    public static void logEvent(TrackingInfo trackingInfo, int event, int status, String message) {
        Log.i(TAG, "logEvent " + trackingInfo.getRecordKey() + " event=" + event + " status=" + status
                + " message=" + message);
    }

    /**
     * Adds one show (record key and time) to the given show record.
     */
    public static String buildShowRecord(String showRecord, String recordKey, long time) {
        String entry = recordKey + "@" + time;
        String record = showRecord == null || showRecord.isEmpty() ? entry : showRecord + ";" + entry;
        Log.i(TAG, "buildShowRecord " + record);
        return record;
    }
}
