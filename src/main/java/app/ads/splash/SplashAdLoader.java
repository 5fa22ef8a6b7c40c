/*
 * Loads splash ads per ad unit. loadAd packs the activity, container, size and listener into a
 * SplashRequest and passes it to the base loader's startLoad. Each overridden hook casts the
 * AdRequest it receives back to SplashRequest. requestAd replaces the current SplashAdController,
 * and isAdReady reports on that controller. release destroys the controller and any cached ad view
 * for the unit.
 */
package app.ads.splash;

import model.AdError;
import com.google.android.gms.ads.AdSize;

import loader.AdCacheManager;
import loader.AdLoaderRegistry;
import loader.AdRequest;
import loader.BaseAdLoader;
import loader.BaseAdView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import splashapi.SplashAdListener;

/**
 * 开屏广告加载
 */
public final class SplashAdLoader extends BaseAdLoader {

    /**
     * 广告请求
     */
    SplashAdController request;

    public SplashAdLoader(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * 按广告位获取已注册的加载器，没有则新建并注册
     */
    private static SplashAdLoader obtain(Activity activity, String adUnitId) {
        // The registry's loader is reused only if it is a SplashAdLoader; otherwise a new one
        // replaces the entry for this unit.
        BaseAdLoader loader = AdLoaderRegistry.getInstance().getLoader(adUnitId);
        if (loader == null || !(loader instanceof SplashAdLoader)) {
            loader = new SplashAdLoader(activity, adUnitId);
            AdLoaderRegistry.getInstance().putLoader(adUnitId, loader);
        }
        // The current activity is passed in on every call, including when an existing loader is
        // reused.
        loader.updateContext(activity);
        return (SplashAdLoader) loader;
    }

    private boolean loadSplash(String source, String app, SplashRequest splashRequest) {
        // Each load replaces the controller, so isAdReady reflects only the latest request; the
        // previous controller is destroyed first.
        if (request != null) {
            request.destroy();
        }
        request = new SplashAdController(context);
        request.load(splashRequest.activity, source, app, splashRequest.container, splashRequest.adSize,
                splashRequest.callback);
        return true;
    }

    /**
     * 开屏广告
     */
    public final void loadAd(Activity activity,
                             ViewGroup container,
                             AdSize adSize,
                             SplashAdListener callback) {
        SplashRequest request = new SplashRequest();
        request.activity = activity;
        request.container = container;
        request.callback = callback;
        request.adSize = adSize;

        super.startLoad(context, "4", adUnitId, request);
    }

    @Override
    public final boolean isAdReady() {
        // False before the first requestAd and after release, because request is null then.
        return request != null && request.isAdReady();
    }


    @Override
    public final boolean requestAd(String source, String app, AdRequest request) {
        // The cast assumes the request was built by loadAd; any other AdRequest subclass throws
        // ClassCastException here.
        return loadSplash(source, app, (SplashRequest) request);
    }

    @Override
    public final BaseAdView buildAdView(AdRequest request) {
        return createAdView((SplashRequest) request);
    }

    private static SplashAdView createAdView(SplashRequest request) {
        // The view takes the request's callback and container; its prepareAdapter later hands that
        // container to each splash adapter.
        SplashAdView adView = new SplashAdView(request.activity);
        adView.adListener = request.callback;
        adView.setAdContainer(request.container);
        return adView;
    }

    @Override
    public final void notifyLoadFailed(AdRequest request, AdError error) {
        SplashRequest splashRequest = (SplashRequest) request;
        // The callback is optional; when it is null the failure is not reported.
        if (splashRequest.callback != null) {
            splashRequest.callback.onAdLoadFailed(error);
        }
    }

    @Override
    public final void notifyLoaded(AdRequest request) {
        SplashRequest splashRequest = (SplashRequest) request;
        if (splashRequest.callback != null) {
            splashRequest.callback.onAdLoaded();
        }
    }

    /**
     * A second call does nothing to the controller, since request is nulled after destroy.
     */
    public final void release() {
        if (request != null) {
            request.destroy();
            request = null;
        }

        // The cached view is found under the key AdCacheManager gives for this unit; a null or
        // empty key skips the cache. The entry is removed after destroy so the destroyed view
        // cannot be fetched again.
        String cacheKey = AdCacheManager.getInstance().getCacheKey(adUnitId);
        if (!TextUtils.isEmpty(cacheKey)) {
            BaseAdView cacheAd = adViewCache.get(cacheKey);
            if (cacheAd != null) {
                cacheAd.destroy();
                adViewCache.remove(cacheKey);
            }
        }
    }
}
