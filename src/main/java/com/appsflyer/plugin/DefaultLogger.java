/*
 * Fallback Logger that writes every callback to the Android error log under one tag. Message,
 * flag, text, rewarded video and interstitial callbacks log a decrypted label followed by their
 * argument; banner and billing callbacks log only their label. LoggerProxy starts with an instance
 * of this class, so log calls made before a delegate is set end up here.
 */
package com.appsflyer.plugin;

import android.util.Log;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import strings.StringDecryptor;

import java.util.List;

public class DefaultLogger implements Logger {

    /**
     * Decrypted once, when the class is initialized, and shared by every call.
     */
    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    public void logEmpty() {
        // Uses Log.e, the error level, for every entry, so the entries still appear when lower log
        // levels are filtered out.
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logMessage(String message) {
        // The label is joined directly to the message, so a null message prints as "null".
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logFlag(boolean flag) {
        // The flag is appended as "true" or "false".
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + flag);
    }

    @Override
    public void logText(String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logRewardedVideoShown(AdInfo adInfo, String placement) {
        // Shown, rewarded, dismissed and completed events log the same way; only the decrypted
        // label tells them apart.
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logRewardedVideoRewarded(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logRewardedVideoDismissed(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logRewardedVideoCompleted(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logInterstitialShown(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logInterstitialClicked(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logInterstitialDismissed(AdInfo adInfo, String placement) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + placement);
    }

    @Override
    public void logBannerShown(AdInfo adInfo) {
        // The AdInfo argument is not written, so this line is identical on every call.
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logBannerClicked(AdInfo adInfo) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logBannerDismissed(AdInfo adInfo) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptionProducts(List<BillingItemDetails> products) {
        // Unlike AbstractLogger, the list is not serialized, so its contents never reach the log.
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logInAppProducts(List<BillingItemDetails> items) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }
}
