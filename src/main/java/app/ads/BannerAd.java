/*
 * Keeps one banner view for a host activity and container. attach stores both and starts a load,
 * showBannerAd adds the view at the bottom of the container at the computed size, and refresh
 * recycles the view and loads a new one. The loaded flag is set only by the load-failure callback,
 * and when it is set the next show request calls refresh instead of adding the view. Shown,
 * clicked and dismissed events are forwarded to the logging proxy.
 */
package app.ads;

import strings.StringDecryptor;
import model.AdError;
import model.AdInfo;
import com.appsflyer.plugin.LoggerProxy;
import banner.BannerAdListener;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;

public class BannerAd {

    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    private static BannerAd instance = new BannerAd();
    private BannerAd() {}
    public static BannerAd getInstance() {
        return instance;
    }

    private Activity activity = null;
    private ViewGroup container = null;

    private ATBannerViewWrapper bannerView;
    /**
     * Banner size in pixels, set in attach after the first load has already started; only
     * showBannerAd reads them, when it adds the view.
     */
    private int width, height;

    private boolean loaded = false;

    public void attach(Activity context, ViewGroup bannerArea) {
        activity = context;
        container = bannerArea;
        loadAd();
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        width = m.widthPixels;
        // The height keeps a 6.4:1 ratio to the screen width; for a screen 1080 pixels wide, 1080
        // / 6.4 = 168.75, which the cast truncates to 168.
        height = (int)(width / 6.4F);
    }

    private void loadAd() {
        // Cleared on every new load, so only a failure of this load can set it again.
        loaded = false;
        bannerView = new ATBannerViewWrapper(activity);
        bannerView.setUnitId(StringDecryptor.decrypt(new byte[]{}, ""));

        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onAdLoadFailed(AdError adError) {
                loaded = true;
                Log.e(TAG, StringDecryptor.decrypt(new byte[]{}, "") + adError.getMessage());
            }

            @Override
            public void onAdRewarded(AdInfo adInfo) {

            }

            @Override
            public void onAdError(AdError adError) {

            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                LoggerProxy.getInstance().logBannerShown(adInfo);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                LoggerProxy.getInstance().logBannerClicked(adInfo);
            }

            @Override
            public void onAdDismissed(AdInfo adInfo) {
                LoggerProxy.getInstance().logBannerDismissed(adInfo);
            }

            @Override
            public void onAdCompleted() {

            }
        });

        bannerView.loadAd();
    }

    private boolean isAvailable() {
        return activity != null && container != null;
    }

    public void showBannerAd(int delaySeconds) {
        if(loaded) {
            refresh();
            return;
        }
        if (bannerView != null && isAvailable()) {
            // A view that already has a parent is left alone, because adding it a second time
            // would make addView throw IllegalStateException.
            if(bannerView.getView().getParent() != null) return;

            // The layout params must match the container type: FrameLayout and RelativeLayout get
            // bottom placement, and any other ViewGroup gets only the size.
            if(container instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerView.getView(), lp);
            } else if(container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerView.getView(), lp);
            } else {
                container.addView(bannerView .getView(), width, height);
            }
        }
    }

    public void refresh() {
        if (bannerView != null) {
            // The old view is recycled and dropped before loadAd creates a fresh one; if activity
            // or container is missing, bannerView stays null and showBannerAd skips adding a view.
            bannerView.recycle();
            bannerView = null;
        }
        if(activity != null && container != null) {
            loadAd();
        }
    }

}
