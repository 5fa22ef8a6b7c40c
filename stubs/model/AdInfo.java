// Stand-in for the ad SDK's AdInfo: which ad unit an ad event belongs to.
package model;

import splashadapter.BaseSplashAdapter;

public class AdInfo {

    public final String adUnitId;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The info of a splash adapter's ad, or null when there is no adapter or tracking info.
     */
    public static AdInfo from(BaseSplashAdapter adapter) {
        if (adapter == null || adapter.getTrackingInfo() == null) {
            return null;
        }
        return new AdInfo(adapter.getTrackingInfo().adUnitId);
    }
}
