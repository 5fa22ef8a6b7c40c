// Stand-in for the OMID SDK's AdEvents: the events signalled on one ad session.
package adsession;

import android.util.Log;

public class AdEvents {

    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) throws IllegalArgumentException, IllegalStateException {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        adSession.ensureNotFinished();
        Log.d("OMID", "createAdEvents");
        // A second AdEvents for the same session passes here, unlike the OMID SDK, which throws
        // IllegalStateException.
        return new AdEvents(adSession);
    }

    public void signalLoaded() throws IllegalStateException {
        adSession.ensureNotFinished();
        if (!adSession.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
        Log.d("OMID", "signalLoaded");
    }
}
