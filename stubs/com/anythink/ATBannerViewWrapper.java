// Stand-in for the ad SDK's banner view: load makes a banner ready unless there is no network; its
// view is a plain View that reports shown when attached to a window, clicked when clicked, and
// dismissed when the banner is recycled (which also takes the view out of its parent).
package com.anythink;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import banner.BannerAdListener;

import model.AdError;
import model.AdInfo;

public class ATBannerViewWrapper {

    private final Context context;
    private final View view;
    private String unitId;
    private BannerAdListener listener;

    public ATBannerViewWrapper(Context context) {
        this.context = context;
        view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShown(new AdInfo(unitId));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(new AdInfo(unitId));
            }
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!FullScreenAd.isNetworkConnected(context)) {
            listener.onAdLoadFailed(new AdError("no network connection"));
            return;
        }
        Log.d("AnyThink", "banner loaded unit=" + unitId);
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onAdDismissed(new AdInfo(unitId));
    }
}
