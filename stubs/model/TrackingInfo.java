// Stand-in for the ad SDK's TrackingInfo: what the tracking of one loaded ad keeps.
package model;

public class TrackingInfo {

    public final String source;
    public final String adUnitId;
    public String showTag;
    private String showRecord = "";

    public TrackingInfo(String source, String adUnitId) {
        this.source = source;
        this.adUnitId = adUnitId;
    }

    public String getRecordKey() {
        return source + "_" + adUnitId;
    }

    public String getShowRecord() {
        return showRecord;
    }

    public void setShowRecord(String showRecord) {
        this.showRecord = showRecord;
    }
}
