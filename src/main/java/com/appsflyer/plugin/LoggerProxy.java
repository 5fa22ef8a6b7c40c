package com.appsflyer.plugin;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public class LoggerProxy implements Logger {

    private static LoggerProxy INSTANCE = new LoggerProxy();

    private Logger delegate;

    private LoggerProxy() {
        delegate = new DefaultLogger();
    }

    public static LoggerProxy getInstance() {
        return INSTANCE;
    }

    public void setDelegate(Logger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void logEmpty() {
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
    public void logEvent(AdInfo adInfo, String message) {
        delegate.logEvent(adInfo, message);
    }

    @Override
    public void logEventDetail(AdInfo adInfo, String message) {
        delegate.logEventDetail(adInfo, message);
    }

    @Override
    public void logEventInfo(AdInfo adInfo, String message) {
        delegate.logEventInfo(adInfo, message);
    }

    @Override
    public void logEventWarning(AdInfo adInfo, String message) {
        delegate.logEventWarning(adInfo, message);
    }

    @Override
    public void logEventError(AdInfo adInfo, String message) {
        delegate.logEventError(adInfo, message);
    }

    @Override
    public void logEventDebug(AdInfo adInfo, String message) {
        delegate.logEventDebug(adInfo, message);
    }

    @Override
    public void logEventTrace(AdInfo adInfo, String message) {
        delegate.logEventTrace(adInfo, message);
    }

    @Override
    public void logEventStart(AdInfo adInfo) {
        delegate.logEventStart(adInfo);
    }

    @Override
    public void logEventEnd(AdInfo adInfo) {
        delegate.logEventEnd(adInfo);
    }

    @Override
    public void logEventFinish(AdInfo adInfo) {
        delegate.logEventFinish(adInfo);
    }

    @Override
    public void logItemDetails(List<BillingItemDetails> products) {
        delegate.logItemDetails(products);
    }

    @Override
    public void logUnconsumedItems(List<BillingIapUnconsumedItem> products) {
        delegate.logUnconsumedItems(products);
    }

    @Override
    public void logPurchases(List<BillingItemDetails> items) {
        delegate.logPurchases(items);
    }

    @Override
    public void logSubscriptions(List<BillingSubscriptionItem> items) {
        delegate.logSubscriptions(items);
    }
}
