// Stand-in for the ad SDK's SplashAdListener: the app's events of one splash load.
package splashapi;

import model.AdError;
import model.AdInfo;

public interface SplashAdListener {

    void onAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdShow(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdDismiss(AdInfo adInfo);
}
