// Stand-in for the ad SDK's AdLoaderRegistry: the loader registered for each ad unit.
package loader;

import java.util.HashMap;
import java.util.Map;

public final class AdLoaderRegistry {

    private static final AdLoaderRegistry instance = new AdLoaderRegistry();

    public static AdLoaderRegistry getInstance() {
        return instance;
    }

    private final Map<String, BaseAdLoader> loaders = new HashMap<>();

    public BaseAdLoader getLoader(String adUnitId) {
        return loaders.get(adUnitId);
    }

    public void putLoader(String adUnitId, BaseAdLoader loader) {
        loaders.put(adUnitId, loader);
    }
}
