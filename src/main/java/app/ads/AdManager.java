/*
 * Starts all three ad formats from one call: the rewarded and interstitial ads are set up with the
 * activity, and the banner is attached to the given view group, which starts each format's first
 * load.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {

    private static AdManager instance = new AdManager();
    private AdManager() {}
    public static AdManager getInstance() {
        return instance;
    }

    public void initAds(Activity context, ViewGroup bannerArea) {
        RewardedAd.getInstance().init(context);
        InterstitialAd.getInstance().init(context);
        BannerAd.getInstance().attach(context, bannerArea);

    }

}
