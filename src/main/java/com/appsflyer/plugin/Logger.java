/*
 * Contract for all log callbacks the plugin emits: free-form messages and flags, rewarded video
 * and interstitial events tied to a placement, banner events, and lists of billing items.
 * AbstractLogger, DefaultLogger and LoggerProxy implement it.
 */
package com.appsflyer.plugin;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public interface Logger {

    /**
     * The first four methods carry plain values with no ad or billing context.
     */
    void logEmpty();
    void logMessage(String message);
    void logFlag(boolean flag);
    void logText(String message);

    /**
     * Full-screen ad events take the ad details plus the placement name they were shown in.
     */
    void logRewardedVideoShown(AdInfo adInfo, String placement);
    void logRewardedVideoRewarded(AdInfo adInfo, String placement);
    void logRewardedVideoDismissed(AdInfo adInfo, String placement);
    void logRewardedVideoCompleted(AdInfo adInfo, String placement);
    void logInterstitialShown(AdInfo adInfo, String placement);
    void logInterstitialClicked(AdInfo adInfo, String placement);
    void logInterstitialDismissed(AdInfo adInfo, String placement);

    /**
     * Banner events carry only ad details, no placement.
     */
    void logBannerShown(AdInfo adInfo);
    void logBannerClicked(AdInfo adInfo);
    void logBannerDismissed(AdInfo adInfo);
    /**
     * Billing callbacks receive whole lists, which implementations may serialize or ignore.
     */
    void logSubscriptionProducts(List<BillingItemDetails> products);
    void logUnconsumedItems(List<BillingIapUnconsumedItem> products);
    void logInAppProducts(List<BillingItemDetails> items);
    void logSubscriptions(List<BillingSubscriptionItem> items);
}
