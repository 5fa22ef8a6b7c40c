/*
 * Relays one splash ad's events to the app's SplashAdListener and to tracking. prepareAdapter
 * gives each splash adapter the container and an AdEventListener. That listener turns the
 * adapter's show, click and dismiss signals into trackImpressionLater, onAdClicked and
 * onAdDismissed. Load results are delivered on the main thread. The destroyed flag stops later
 * event handling, the dismissed flag keeps the dismiss handling from repeating, and the listener
 * and container references are dropped once the view no longer needs them.
 */
package app.ads.splash;

import model.AdError;
import model.AdInfo;
import core.BaseAdAdapter;

import common.Const;
import common.ThreadManager;

import loader.BaseAdView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import model.TrackingInfo;

import report.TrackLogger;

import splashadapter.BaseSplashAdapter;
import splashadapter.SplashImpressionListener;

import splashapi.SplashAdListener;

import stats.StatisticsAgent;

import task.TaskManager;

/**
 * 开屏广告视图
 */
public final class SplashAdView extends BaseAdView {
    /**
     * Set by the first onAdDismissed and by destroy; either one makes later dismiss reports do
     * nothing.
     */
    boolean dismissed;
    boolean destroyed;
    private ViewGroup adContainer;
    SplashAdListener adListener;

    protected SplashAdView(Context context) {
        super(context);
    }

    private void setAdListener(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    private void trackImpressionLater(BaseSplashAdapter splashAd) {
        // Once the view is destroyed no impression task is queued; the tracking work itself lives
        // in SplashAdViewRunnable.
        if (destroyed) {
            return;

        }
        TaskManager.getInstance().runTask(new SplashAdViewRunnable(this, splashAd));
    }

    @Override
    protected final void onAdapterError(BaseAdAdapter ad, AdError error) {
        super.onAdapterError(ad, error);
        if (ad instanceof BaseSplashAdapter) {

            ((BaseSplashAdapter) ad).cleanImpressionListener();
        }
    }

    @Override
    public final void prepareAdapter(BaseAdAdapter ad) {
        // Only BaseSplashAdapter instances are wired up; other adapters are left untouched.
        if (ad instanceof BaseSplashAdapter) {
            BaseSplashAdapter splashAd = (BaseSplashAdapter) ad;
            splashAd.initAdContainer(adContainer);
            splashAd.initSplashImpressionListener(new AdEventListener(splashAd));
        }
    }

    private final class AdEventListener implements SplashImpressionListener {
        BaseSplashAdapter ad;

        public AdEventListener(BaseSplashAdapter ad) {
            this.ad = ad;
        }

        @Override
        public final void onSplashAdShow() {
            trackImpressionLater(ad);
        }

        @Override
        public final void onSplashAdClicked() {
            onAdClicked(ad);
        }

        @Override
        public final void onSplashAdDismiss() {
            // The view's dismiss handling runs first. Then the adapter's listener is cleared and
            // the app listener is dropped, even when onAdDismissed returned early because the view
            // was destroyed.
            onAdDismissed(ad);
            if (ad != null) {
                ad.cleanImpressionListener();
            }
            adListener = null;
        }
    }

    @Override
    public final void onLoadSuccess() {
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only the container reference is dropped; the listener is kept for the show,
                // click and dismiss events that follow.
                adContainer = null;
            }
        });
    }

    @Override
    public final void destroy() {
        // trackImpressionLater, onAdClicked and onAdDismissed return early after this; released is
        // inherited from BaseAdView.
        destroyed = true;
        dismissed = true;
        released = true;
        adListener = null;
        adContainer = null;
    }

    @Override
    public final void clear() {
    }

    public final void setAdContainer(ViewGroup container) {
        adContainer = container;
    }

    public final void onAdClicked(BaseSplashAdapter splashAd) {
        if (destroyed) {
            return;
        }

        // Tracking needs both the adapter and its tracking info. Without them the app listener is
        // still told of the click, with AdInfo built from a possibly null adapter.
        if (splashAd != null && splashAd.getTrackingInfo() != null) {
            TrackingInfo trackingInfo = splashAd.getTrackingInfo();
            StatisticsAgent.getInstance(context).report(6, trackingInfo);
            TrackLogger.logEvent(trackingInfo,
                    Const.TrackEvent.CLICK,
                    Const.TrackEvent.DEFAULT_STATUS, "");
        }

        if (adListener != null) {
            adListener.onAdClick(AdInfo.from(splashAd));
        }
    }

    @Override
    public final void onLoadFailed(final AdError adError) {
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adError);
                }
                // On failure the container is hidden, not removed. Both references are then
                // dropped, so later events do not reach the app.
                if (adContainer != null) {
                    adContainer.setVisibility(View.INVISIBLE);
                }
                adContainer = null;
                adListener = null;
            }
        });
    }

    public final void onAdDismissed(BaseSplashAdapter splashAd) {
        if (destroyed) {
            return;
        }

        // Example: if the adapter reports dismiss twice, the second call finds dismissed true and
        // does nothing, so CLOSE is logged and onAdDismiss is sent only once.
        if (!dismissed) {
            dismissed = true;
            if (splashAd != null && splashAd.getTrackingInfo() != null) {
                TrackLogger.logEvent(splashAd.getTrackingInfo(), Const.TrackEvent.CLOSE,
                        Const.TrackEvent.DEFAULT_STATUS, "");
            }
            adContainer = null;
            if (adListener != null) {
                adListener.onAdDismiss(AdInfo.from(splashAd));
            }
            adListener = null;
            if (splashAd != null) {
                // The adapter is destroyed last, after the app listener has been told of the
                // dismissal.
                splashAd.destory();
            }
        }
    }
}
