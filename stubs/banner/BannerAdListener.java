// Stand-in for the ad SDK's banner listener: the events of one banner.
package banner;

import model.AdError;
import model.AdInfo;

public interface BannerAdListener {

    void onAdLoadFailed(AdError adError);

    void onAdRewarded(AdInfo adInfo);

    void onAdError(AdError adError);

    void onAdShown(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdDismissed(AdInfo adInfo);

    void onAdCompleted();
}
