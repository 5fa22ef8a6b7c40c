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
        write(StringDecryptor.decrypt(new byte[]{}, ""), "" + message);
    }

    @Override
    public void logFlag(boolean flag) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "" + flag);
    }

    @Override
    public void logText(String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEvent(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventInfo(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventWarning(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventDetail(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventDebug(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventError(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventTrace(AdInfo adInfo, String message) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), message);
    }

    @Override
    public void logEventEnd(AdInfo adInfo) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logEventStart(AdInfo adInfo) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logEventFinish(AdInfo adInfo) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), "");
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> products) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(products));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(products));
    }

    protected abstract void write(String level, String message);

    @Override
    public void logPurchases(List<BillingItemDetails> items) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(items));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        write(StringDecryptor.decrypt(new byte[]{}, ""), GameSdk.getGson().toJson(items));
    }
}
