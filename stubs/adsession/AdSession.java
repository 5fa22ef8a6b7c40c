// Stand-in for the OMID SDK's AdSession: one measured ad, started, given its view, then finished.
package adsession;

import android.util.Log;
import android.view.View;

import omidsdk.OmidSdk;

public class AdSession {

    private static final String TAG = "OMID";

    private boolean started = false;
    private boolean finished = false;

    private AdSession() {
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
        // The configuration and context are only null-checked and then dropped here, unlike the
        // OMID SDK, whose session is built from them.
        return new AdSession();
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
        Log.d(TAG, "registerAdView " + adView);
    }

    void ensureNotFinished() throws IllegalStateException {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    boolean isStarted() {
        return started;
    }
}
