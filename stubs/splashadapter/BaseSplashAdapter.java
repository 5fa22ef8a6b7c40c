// Stand-in for the ad SDK's BaseSplashAdapter: one splash ad, with the container it shows in and
// the listener it reports its display to.
package splashadapter;

import android.view.ViewGroup;

import core.BaseAdAdapter;

import model.TrackingInfo;

public abstract class BaseSplashAdapter extends BaseAdAdapter {

    protected ViewGroup container;
    protected SplashImpressionListener impressionListener;
    private final TrackingInfo trackingInfo;

    protected BaseSplashAdapter(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void initAdContainer(ViewGroup container) {
        this.container = container;
    }

    public void initSplashImpressionListener(SplashImpressionListener listener) {
        impressionListener = listener;
    }

    public void cleanImpressionListener() {
        impressionListener = null;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void destory() {
        container = null;
        impressionListener = null;
    }
}
