/*
 * Records one splash impression and then announces it. The adapter's tracking info gets a show
 * record stamped with the current time, and that record is stored, reported and logged as an
 * IMPRESSION event. The view's showTag is copied onto the tracking info, and then the app listener
 * and AdShowManager are told the ad was shown.
 */
package app.ads.splash;

import model.AdInfo;

import common.Const;

import loader.AdShowManager;

import model.TrackingInfo;

import report.ShowRecorder;
import report.TrackLogger;

import splashadapter.BaseSplashAdapter;

import splashapi.SplashAdListener;

import stats.StatisticsAgent;

final class SplashAdViewRunnable implements Runnable {
    final BaseSplashAdapter ad;
    final SplashAdView splashAdView;

    SplashAdViewRunnable(SplashAdView splashAdView, BaseSplashAdapter ad) {
        this.splashAdView =splashAdView;
        this.ad = ad;
    }

    @Override
    public final void run() {
        TrackingInfo trackingInfo = ad != null ? ad.getTrackingInfo() : null;
        if (trackingInfo != null) {
            // One timestamp feeds both the show record and the report, so the two carry the same
            // time.
            long currentTimeMillis = System.currentTimeMillis();
            trackingInfo.setShowRecord(TrackLogger.buildShowRecord(trackingInfo.getShowRecord(),
                    trackingInfo.getRecordKey(), currentTimeMillis));

            ShowRecorder.recordShow(splashAdView.context,
                    trackingInfo);

            StatisticsAgent.getInstance(splashAdView.context).
                    report(4,
                            trackingInfo, currentTimeMillis);

            // 记录广告展示事件
            TrackLogger.logEvent(trackingInfo,
                    Const.TrackEvent.IMPRESSION,
                    Const.TrackEvent.DEFAULT_STATUS, "");

            trackingInfo.showTag = splashAdView.showTag;
        }

        // The app listener and AdShowManager are notified even when ad or its tracking info is
        // null, without any tracking.
        SplashAdListener adListener = splashAdView.adListener;
        // The listener is read when the task runs, so a dismiss or destroy that cleared it
        // beforehand suppresses onAdShow.
        if (adListener != null) {
            adListener.onAdShow(AdInfo.from(ad));
        }

        AdShowManager.getInstance().onAdShown(
                splashAdView.context, ad, true);
    }
}
