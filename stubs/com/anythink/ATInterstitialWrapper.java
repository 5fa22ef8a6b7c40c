// Stand-in for the ad SDK's interstitial ad of one ad unit: its play-through completes (see
// FullScreenAd).
package com.anythink;

import android.content.Context;

import interstitial.InterstitialAdListener;

import model.AdError;
import model.AdInfo;

public class ATInterstitialWrapper extends FullScreenAd {

    private InterstitialAdListener listener;

    public ATInterstitialWrapper(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoadFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    @Override
    void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    void onShown(AdInfo adInfo) {
        listener.onAdShown(adInfo);
    }

    @Override
    void onClicked(AdInfo adInfo) {
        listener.onAdClicked(adInfo);
    }

    @Override
    void onPlayedThrough(AdInfo adInfo) {
        listener.onAdCompleted(adInfo);
    }

    @Override
    void onDismissed(AdInfo adInfo) {
        listener.onAdDismissed(adInfo);
    }
}
