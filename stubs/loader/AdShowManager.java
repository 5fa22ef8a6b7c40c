// Stand-in for the ad SDK's AdShowManager: writes each ad show it is told of to android.util.Log.
package loader;

import android.content.Context;
import android.util.Log;

import core.BaseAdAdapter;

public final class AdShowManager {

    private static final AdShowManager instance = new AdShowManager();

    public static AdShowManager getInstance() {
        return instance;
    }

    public void onAdShown(Context context, BaseAdAdapter ad, boolean shown) {
        Log.i("AdShowManager", "onAdShown " + ad + " shown=" + shown);
    }
}
