package com.appsflyer.plugin;

import model.AdInfo;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

public interface Logger {

    void logEmpty();
    void logMessage(String message);
    void logFlag(boolean flag);
    void logText(String message);

    void logEvent(AdInfo adInfo, String event);
    void logEventDetail(AdInfo adInfo, String event);
    void logEventInfo(AdInfo adInfo, String event);
    void logEventWarning(AdInfo adInfo, String event);
    void logEventError(AdInfo adInfo, String event);
    void logEventDebug(AdInfo adInfo, String event);
    void logEventTrace(AdInfo adInfo, String event);

    void logEventStart(AdInfo adInfo);
    void logEventEnd(AdInfo adInfo);
    void logEventFinish(AdInfo adInfo);
    void logItemDetails(List<BillingItemDetails> products);
    void logUnconsumedItems(List<BillingIapUnconsumedItem> products);
    void logPurchases(List<BillingItemDetails> items);
    void logSubscriptions(List<BillingSubscriptionItem> items);
}
