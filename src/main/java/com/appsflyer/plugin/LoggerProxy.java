/*
 * Process-wide Logger that forwards each call unchanged to one replaceable delegate. It starts
 * with a DefaultLogger, so calls made before ActivityTracker.init reach logcat; init then swaps in
 * the caller's logger with setDelegate. Code that logs through this proxy therefore needs no
 * reference to the logger actually in use.
 */
package com.appsflyer.plugin;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public class LoggerProxy implements Logger {

    /**
     * Created when the class loads, which also creates the initial DefaultLogger.
     */
    private static LoggerProxy INSTANCE = new LoggerProxy();

    /**
     * Read on every forwarded call; no locking is used, so a swap takes effect for the calls that
     * read the field after it.
     */
    private Logger delegate;

    private LoggerProxy() {
        // Default in place so the proxy can forward calls before any setDelegate call.
        delegate = new DefaultLogger();
    }

    public static LoggerProxy getInstance() {
        return INSTANCE;
    }

    public void setDelegate(Logger delegate) {
        // Callers must pass a non-null logger: a null delegate makes every later forwarding call
        // throw NullPointerException.
        this.delegate = delegate;
    }

    @Override
    public void logEmpty() {
        // Each method below follows this pattern: a straight pass-through with no filtering,
        // buffering or change to its arguments.
        delegate.logEmpty();
    }

    @Override
    public void logMessage(String message) {
        delegate.logMessage(message);
    }

    @Override
    public void logFlag(boolean flag) {
        delegate.logFlag(flag);
    }

    @Override
    public void logText(String message) {
        delegate.logText(message);
    }

    @Override
    public void logRewardedVideoShown(AdInfo adInfo, String placement) {
        // Ad details and placement go through as received, so a null placement reaches the
        // delegate as null.
        delegate.logRewardedVideoShown(adInfo, placement);
    }

    @Override
    public void logRewardedVideoRewarded(AdInfo adInfo, String placement) {
        delegate.logRewardedVideoRewarded(adInfo, placement);
    }

    @Override
    public void logRewardedVideoDismissed(AdInfo adInfo, String placement) {
        delegate.logRewardedVideoDismissed(adInfo, placement);
    }

    @Override
    public void logRewardedVideoCompleted(AdInfo adInfo, String placement) {
        delegate.logRewardedVideoCompleted(adInfo, placement);
    }

    @Override
    public void logInterstitialShown(AdInfo adInfo, String placement) {
        delegate.logInterstitialShown(adInfo, placement);
    }

    @Override
    public void logInterstitialClicked(AdInfo adInfo, String placement) {
        delegate.logInterstitialClicked(adInfo, placement);
    }

    @Override
    public void logInterstitialDismissed(AdInfo adInfo, String placement) {
        delegate.logInterstitialDismissed(adInfo, placement);
    }

    @Override
    public void logBannerShown(AdInfo adInfo) {
        delegate.logBannerShown(adInfo);
    }

    @Override
    public void logBannerClicked(AdInfo adInfo) {
        delegate.logBannerClicked(adInfo);
    }

    @Override
    public void logBannerDismissed(AdInfo adInfo) {
        delegate.logBannerDismissed(adInfo);
    }

    @Override
    public void logSubscriptionProducts(List<BillingItemDetails> products) {
        // The list reference itself is passed on without being copied, so the delegate sees the
        // caller's list.
        delegate.logSubscriptionProducts(products);
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        delegate.logUnconsumedItems(products);
    }

    @Override
    public void logInAppProducts(List<BillingItemDetails> items) {
        delegate.logInAppProducts(items);
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        delegate.logSubscriptions(items);
    }
}
