// Stand-in for the ad SDK's AdCacheManager: the cache key of an ad unit and the ad view waiting
// under that key for its network's answer.
package loader;

import java.util.HashMap;
import java.util.Map;

public final class AdCacheManager {

    private static final AdCacheManager instance = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return instance;
    }

    final Map<String, BaseAdView> adViews = new HashMap<>();

    public String getCacheKey(String adUnitId) {
        return "ad_view_" + adUnitId;
    }

    public BaseAdView getAdView(String cacheKey) {
        return adViews.get(cacheKey);
    }
}
