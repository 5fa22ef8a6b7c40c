/*
 * Base for rewarded video adapters: internalShow records the listener, then hands display to the
 * subclass's show, which can report events through impressionListener.
 */
package app.ads.rewarded;

import core.BaseAdAdapter;

import android.app.Activity;

public abstract class RewardedVideoAd extends BaseAdAdapter {

    public RewardedVideoAdListener impressionListener;

    public abstract void show(Activity activity);

    /**
     * 内部的show方法，需要设置广告的展示监听器，子类实现具体展示逻辑
     */
    public final void internalShow(Activity activity, RewardedVideoAdListener listener) {
        // Stored before show so the subclass implementation already sees the listener.
        impressionListener = listener;
        show(activity);
    }

    /**
     * 清除展示监听器
     */
    public void clearImpressionListener() {
        impressionListener = null;
    }
}
