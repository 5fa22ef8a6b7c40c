// Stand-in for the OMID SDK's AdSession: one measured ad, started, given its view, then finished.
package adsession;

import android.util.Log;
import android.view.View;

import omidsdk.OmidSdk;

public class AdSession {

    private static final String TAG = "OMID";

    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private View adView;
    private boolean started = false;
    private boolean finished = false;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context)
            throws IllegalArgumentException, IllegalStateException {
        if (!OmidSdk.isActive()) {
            throw new IllegalStateException("OMID SDK is not activated");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("AdSessionConfiguration is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("AdSessionContext is null");
        }
        Log.d(TAG, "createAdSession");
        return new AdSession(configuration, context);
    }

    public void start() throws IllegalStateException {
        ensureNotFinished();
        started = true;
        Log.d(TAG, "start");
    }

    public void finish() {
        finished = true;
        Log.d(TAG, "finish");
    }

    public void registerAdView(View adView) throws IllegalArgumentException, IllegalStateException {
        if (adView == null) {
            throw new IllegalArgumentException("Ad view is null");
        }
        ensureNotFinished();
        this.adView = adView;
        Log.d(TAG, "registerAdView " + adView);
    }

    void ensureNotFinished() throws IllegalStateException {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public AdSessionContext getContext() {
        return context;
    }

    public View getAdView() {
        return adView;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }
}
