// Stand-in for the ad SDK's interstitial listener: the events of one interstitial ad.
package interstitial;

import model.AdError;
import model.AdInfo;

public interface InterstitialAdListener {

    void onAdLoadFailed(AdError adError);

    void onAdError(AdError adError);

    void onAdRewarded(AdInfo adInfo);

    void onInterstitialAdLoaded();

    void onAdShown(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdDismissed(AdInfo adInfo);

    void onAdCompleted(AdInfo adInfo);
}
