package com.appsflyer.plugin;

import android.util.Log;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import strings.StringDecryptor;

import java.util.List;

public class DefaultLogger implements Logger {

    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    public void logEmpty() {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logMessage(String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logFlag(boolean flag) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + flag);
    }

    @Override
    public void logText(String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEvent(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventDetail(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventInfo(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventWarning(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventError(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventDebug(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventTrace(AdInfo adInfo, String message) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + message);
    }

    @Override
    public void logEventStart(AdInfo adInfo) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logEventEnd(AdInfo adInfo) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logEventFinish(AdInfo adInfo) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> products) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logPurchases(List<BillingItemDetails> items) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }
}
