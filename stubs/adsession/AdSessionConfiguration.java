// Stand-in for the OMID SDK's AdSessionConfiguration: the event owners of an ad session.
package adsession;

import android.util.Log;

public class AdSessionConfiguration {

    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner,
            boolean isolateVerificationScripts) throws IllegalArgumentException {
        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        if (videoEventsOwner == null) {
            throw new IllegalArgumentException("Video events owner is null");
        }
        Log.d("OMID", "createAdSessionConfiguration impressionOwner=" + impressionOwner
                + " videoEventsOwner=" + videoEventsOwner
                + " isolateVerificationScripts=" + isolateVerificationScripts);
        // The owners are only logged here, unlike the OMID SDK, whose configuration keeps them for
        // the session.
        return new AdSessionConfiguration();
    }
}
