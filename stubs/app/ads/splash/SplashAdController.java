// Stand-in for the ad network's side of one splash load: it finds the load's ad view under the ad
// unit's cache key, fails the load when there is no container, otherwise prepares a splash ad,
// reports the load and shows the ad (a plain View) in the container; a click on it is reported as
// a click, and the ad dismisses itself on the next turn of the main looper.
package app.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import common.ThreadManager;

import loader.AdCacheManager;
import loader.BaseAdView;

import model.AdError;
import model.TrackingInfo;

import splashadapter.BaseSplashAdapter;

import splashapi.SplashAdListener;

public final class SplashAdController {

    private SplashAd ad;
    private boolean ready;

    public SplashAdController(Context context) {
    }

    public void load(Activity activity, String source, String app, ViewGroup container, AdSize adSize,
                     SplashAdListener callback) {
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        BaseAdView adView = cacheManager.getAdView(cacheManager.getCacheKey(app));
        if (container == null) {
            adView.onLoadFailed(new AdError("no container for the splash ad"));
            return;
        }
        ad = new SplashAd(activity, new TrackingInfo(source, app), adSize);
        adView.prepareAdapter(ad);
        ready = true;
        adView.onLoadSuccess();
        final SplashAd shown = ad;
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                shown.show();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        if (ad != null) {
            ad.destory();
            ad = null;
        }
    }

    private static final class SplashAd extends BaseSplashAdapter {
        private final View view;
        private final AdSize adSize;

        SplashAd(Context context, TrackingInfo trackingInfo, AdSize adSize) {
            super(trackingInfo);
            this.adSize = adSize;
            view = new View(context);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (impressionListener != null) {
                        impressionListener.onSplashAdClicked();
                    }
                }
            });
        }

        void show() {
            if (container == null) {
                return;
            }
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (adSize != null) {
                width = adSize.getWidthInPixels(view.getContext());
                height = adSize.getHeightInPixels(view.getContext());
            }
            container.addView(view, width, height);
            if (impressionListener != null) {
                impressionListener.onSplashAdShow();
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (impressionListener != null) {
                        impressionListener.onSplashAdDismiss();
                    }
                    destory();
                }
            });
        }

        @Override
        public void destory() {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            super.destory();
        }
    }
}
