/*
 * Implements every Logger callback by reducing it to one (event, value) pair and handing that pair
 * to the subclass's write method, so a subclass supplies only that one sink. Each method takes its
 * event label from StringDecryptor.decrypt and picks a value: the message or flag as text, the
 * placement for rewarded video and interstitial events, an empty string for banner events, and a
 * JSON string for billing lists.
 */
package com.appsflyer.plugin;

import model.AdInfo;

import strings.StringDecryptor;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

public abstract class AbstractLogger implements Logger {

    @Override
    public void logEmpty() {
        write(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logMessage(String message) {
        // Concatenating with an empty literal turns a null message into the text "null", while
        // logText below passes the message through unchanged and so can hand write a null value.
        write(StringDecryptor.decrypt(new byte[]{}, ""), "" + message);
    }

    @Override
    public void logFlag(boolean flag) {
        // String concatenation renders the flag as "true" or "false".
        write(StringDecryptor.decrypt(new byte[]{}, ""), "" + flag);
    }

    @Override
    public void logText(String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logRewardedVideoShown(AdInfo adInfo, String placement) {
        // The placement is passed as given, so a null placement reaches write as null.
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logRewardedVideoDismissed(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logRewardedVideoCompleted(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logRewardedVideoRewarded(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logInterstitialClicked(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logInterstitialShown(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logInterstitialDismissed(AdInfo adInfo, String placement) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), placement);
    }

    @Override
    public void logBannerClicked(AdInfo adInfo) {
        // Banner callbacks take no placement, so the value is always an empty string and only the
        // event label tells the three banner events apart.
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logBannerShown(AdInfo adInfo) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logBannerDismissed(AdInfo adInfo) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logSubscriptionProducts(List<BillingItemDetails> products) {
        // The list is serialized to JSON through GameSdk.getGson(); a Gson toJson call on a null
        // list yields the text "null" instead of throwing.
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(products));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(products));
    }

    /**
     * Single output point for every callback above; implementations receive a decrypted event
     * label and a value that may be null (from logText or a null placement) or a JSON string.
     */
    protected abstract void write(String event, String value);

    @Override
    public void logInAppProducts(List<BillingItemDetails> items) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(items));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(items));
    }
}
