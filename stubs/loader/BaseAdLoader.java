// Stand-in for the ad SDK's BaseAdLoader: starts one ad load of an ad unit. It builds the load's ad
// view, caches it under the unit's cache key (where the network side finds it) and makes the
// request. The answer reaches the app through the view; the loader itself reports only a request
// that could not be made.
package loader;

import android.content.Context;

import java.util.Map;

import model.AdError;

public abstract class BaseAdLoader {

    protected Context context;
    protected String adUnitId;
    protected final Map<String, BaseAdView> adViewCache = AdCacheManager.getInstance().adViews;

    public BaseAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    public void startLoad(Context context, String source, String app, AdRequest request) {
        adViewCache.put(AdCacheManager.getInstance().getCacheKey(app), buildAdView(request));
        if (!requestAd(source, app, request)) {
            notifyLoadFailed(request, new AdError("request not made"));
        }
    }

    public abstract boolean requestAd(String source, String app, AdRequest request);

    public abstract BaseAdView buildAdView(AdRequest request);

    public abstract void notifyLoadFailed(AdRequest request, AdError error);

    public abstract void notifyLoaded(AdRequest request);

    public abstract boolean isAdReady();
}
