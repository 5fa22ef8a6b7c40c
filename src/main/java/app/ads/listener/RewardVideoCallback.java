package app.ads.listener;

import model.AdError;
import model.AdInfo;

/**
 * 激励视频广告回调方法
 *
 */
public interface RewardVideoCallback {

    /**
     * 广告出错时被调用。
     *
     * @param error error。
     */
    void onAdError(AdError error, AdInfo adInfo);


    /**
     * 广告加载失败
     *
     * @param error @see {@link AdError}
     */
    void onAdLoadFailed(AdError error);

    /**
     * 当广告开始的时候调用
     */
    void onAdShown(AdInfo adInfo);

    /**
     * 广告被点击时触发。
     */
    void onAdClicked(AdInfo adInfo);

    /**
     * 获得奖励回调
     */
    void onAdRewarded(AdInfo adInfo);

    /**
     * 广告被关闭时触发。
     */
    void onAdDismissed(AdInfo adInfo);

    /**
     * 广告播完时触发。
     */
    void onAdCompleted(AdInfo adInfo);

    /**
     * 激励视频广告广告加载完成
     */
    void onRewardedVideoAdLoaded();

}
