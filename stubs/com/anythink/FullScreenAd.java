// Stand-in for the ad SDK's common part of its full-screen ads (rewarded video, interstitial):
// load makes an ad ready unless there is no network; show plays it over the activity as a plain
// full-size View: shown at once, then (on the main looper) the play-through and the dismissal.
package com.anythink;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import model.AdError;
import model.AdInfo;

abstract class FullScreenAd {

    private final Context context;
    private final String unitId;
    private boolean ready;

    FullScreenAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load() {
        if (!isNetworkConnected(context)) {
            onLoadFailed(new AdError("no network connection"));
            return;
        }
        ready = true;
        Log.d("AnyThink", getClass().getSimpleName() + " loaded unit=" + unitId);
        onLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        final AdInfo adInfo = new AdInfo(unitId);
        final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        final View view = new View(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked(adInfo);
            }
        });
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onShown(adInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPlayedThrough(adInfo);
                content.removeView(view);
                onDismissed(adInfo);
            }
        });
    }

    static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    abstract void onLoadFailed(AdError error);

    abstract void onLoaded();

    abstract void onShown(AdInfo adInfo);

    abstract void onClicked(AdInfo adInfo);

    abstract void onPlayedThrough(AdInfo adInfo);

    abstract void onDismissed(AdInfo adInfo);
}
