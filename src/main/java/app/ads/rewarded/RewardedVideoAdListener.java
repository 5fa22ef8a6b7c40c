package app.ads.rewarded;

/**
 * Display events a rewarded video adapter reports for a single show, registered through
 * internalShow.
 */
public interface RewardedVideoAdListener {

    /**
     * 广告显示
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告跳过
     */
    void onAdSkip();

    /**
     * 广告完成
     */
    void onAdFinish();

    /**
     * 广告关闭
     */
    void onRewardedVideoAdClosed();

    /**
     * 广告奖励
     *
     * @param key   奖励key
     * @param value 奖励value
     */
    void onReward(String key, String value);
}
