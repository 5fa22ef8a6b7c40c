// Stand-in for the ad SDK's BaseAdView: the app side of one ad load, which the network's answer
// reaches (adapter prepared, load success or failure).
package loader;

import android.content.Context;

import core.BaseAdAdapter;

import model.AdError;

public abstract class BaseAdView {

    public Context context;
    public String showTag;
    protected boolean released;

    protected BaseAdView(Context context) {
        this.context = context;
    }

    /**
     * An adapter's error fails the load.
     */
    protected void onAdapterError(BaseAdAdapter ad, AdError error) {
        onLoadFailed(error);
    }

    public abstract void prepareAdapter(BaseAdAdapter ad);

    public abstract void onLoadSuccess();

    public abstract void onLoadFailed(AdError error);

    public abstract void destroy();

    public abstract void clear();
}
