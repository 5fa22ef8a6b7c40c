/*
 * Holds one rewarded-video wrapper, which is loaded on init and reloaded after each reward or
 * whenever isAdReady finds no ad ready. show stores the placement in a static field before
 * showing, so every callback logs under that placement. A reward also calls
 * InterstitialAd.markShown, which restarts the interstitial cooldown, so an interstitial is held
 * back right after a rewarded video.
 */
package app.ads;

import strings.StringDecryptor;
import model.AdError;
import model.AdInfo;
import app.ads.listener.RewardVideoCallback;
import com.appsflyer.plugin.LoggerProxy;

import android.app.Activity;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;

public class RewardedAd  {

    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    private static RewardedAd instance = new RewardedAd();
    private RewardedAd() {}
    public static RewardedAd getInstance() {
        return instance;
    }

    public static String placement = "";

    private ATRewardVideoAdWrapper rewardedAd;

    public void init(Activity context) {
        rewardedAd = new ATRewardVideoAdWrapper(context, StringDecryptor.decrypt(new byte[]{}, ""));
        rewardedAd.setAdListener(new RewardVideoCallback() {

            @Override
            public void onAdLoadFailed(AdError adError) {
                Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + adError.getMessage());
            }

            @Override
            public void onAdError(AdError adError, AdInfo adInfo) {

            }

            @Override
            public void onAdRewarded(AdInfo adInfo) {
                // The reload happens on reward, not on dismissal, so a video closed without a
                // reward is not reloaded here; the next isAdReady call starts the load instead.
                if(rewardedAd != null) rewardedAd.load();
                LoggerProxy.getInstance().logRewardedVideoRewarded(adInfo, placement);
                InterstitialAd.getInstance().markShown();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                LoggerProxy.getInstance().logRewardedVideoShown(adInfo, placement);
            }

            @Override
            public void onAdDismissed(AdInfo adInfo) {
                LoggerProxy.getInstance().logRewardedVideoDismissed(adInfo, placement);
            }

            @Override
            public void onAdCompleted(AdInfo adInfo) {
                LoggerProxy.getInstance().logRewardedVideoCompleted(adInfo, placement);
            }

        });
        rewardedAd.load();
    }

    public boolean isAdReady(String placement) {
        if(rewardedAd == null) return false;
        // Returns true only when the wrapper reports a ready ad; otherwise it starts a load and
        // returns false, and it never reads the placement argument.
        if(rewardedAd.isAdReady()) return true;
        rewardedAd.load();
        return false;
    }

    public void show(String placement) {
        if(isAdReady(placement)) {
            RewardedAd.placement = placement;
            rewardedAd.show();
        }
    }

}
