// Stand-in for the ad SDK's rewarded video ad of one ad unit: its play-through rewards, then
// completes (see FullScreenAd).
package com.anythink;

import android.content.Context;

import app.ads.listener.RewardVideoCallback;

import model.AdError;
import model.AdInfo;

public class ATRewardVideoAdWrapper extends FullScreenAd {

    private RewardVideoCallback listener;

    public ATRewardVideoAdWrapper(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(RewardVideoCallback listener) {
        this.listener = listener;
    }

    @Override
    void onLoadFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    @Override
    void onLoaded() {
        listener.onRewardedVideoAdLoaded();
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
        listener.onAdRewarded(adInfo);
        listener.onAdCompleted(adInfo);
    }

    @Override
    void onDismissed(AdInfo adInfo) {
        listener.onAdDismissed(adInfo);
    }
}
