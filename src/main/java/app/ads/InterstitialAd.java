/*
 * Holds one interstitial wrapper, which is loaded on init and reloaded after each dismissal or
 * whenever a readiness check finds no ad ready. showInterstitialAd must pass two gates before it
 * shows anything: the device must fall within a sample set by the TrackingState threshold, and a
 * cooldown taken from the ConfigStore threshold, in seconds, must have passed since lastShownTime.
 * markShown updates lastShownTime on click, on dismissal and from RewardedAd after a reward, so
 * any of these restarts the cooldown.
 */
package app.ads;

import strings.StringDecryptor;
import model.AdError;
import model.AdInfo;
import app.config.ConfigStore;
import app.config.TrackingState;
import app.util.DeviceAppUtils;
import interstitial.InterstitialAdListener;
import com.appsflyer.plugin.LoggerProxy;

import android.app.Activity;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;

import java.util.Date;

public class InterstitialAd  {

    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    private static InterstitialAd instance = new InterstitialAd();
    private InterstitialAd() {}
    public static InterstitialAd getInstance() {
        return instance;
    }

    /**
     * Static so that the listener callbacks can log the placement of the ad shown most recently;
     * it is set just before show.
     */
    public static String placement = "";

    private ATInterstitialWrapper interstitialAd;
    /**
     * Epoch milliseconds of the last markShown; it stays zero until the first call, so at first
     * the elapsed time equals the whole current epoch time.
     */
    private long lastShownTime = 0;

    public void init(Activity context) {
        interstitialAd = new ATInterstitialWrapper(context, StringDecryptor.decrypt(new byte[]{}, ""));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoadFailed(AdError adError) {
                Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + adError.getMessage());
            }

            @Override
            public void onAdError(AdError adError) {

            }

            @Override
            public void onAdRewarded(AdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                LoggerProxy.getInstance().logInterstitialShown(adInfo, placement);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                LoggerProxy.getInstance().logInterstitialClicked(adInfo, placement);
                markShown();
            }

            @Override
            public void onAdDismissed(AdInfo adInfo) {
                // Reloads at once so that a new ad can be ready for the next placement.
                if(interstitialAd != null) interstitialAd.load();
                LoggerProxy.getInstance().logInterstitialDismissed(adInfo, placement);
                markShown();
            }

            @Override
            public void onAdCompleted(AdInfo adInfo) {

            }
        });
        interstitialAd.load();
    }

    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) return false;
        // On a miss a new load starts as a side effect, so callers can poll this method; the
        // placement argument does not change the result.
        if(interstitialAd.isAdReady()) return true;
        interstitialAd.load();
        return false;
    }

    public void showInterstitialAd(String placement) {
        if(!DeviceAppUtils.isInSample(TrackingState.getInstance().getThreshold())) {
            Log.v(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        // The threshold is converted from seconds to milliseconds; with a threshold of 30, a show
        // within 30000 ms of the last markShown is skipped.
        if(new Date().getTime() - lastShownTime < ConfigStore.getInstance().getThreshold() * 1000.0F)  {
            Log.v(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        if(hasInterstitialAd(placement)) {
            InterstitialAd.placement = placement;
            interstitialAd.show();
        }
    }

    public void markShown() {
        lastShownTime = new Date().getTime();
    }

}
