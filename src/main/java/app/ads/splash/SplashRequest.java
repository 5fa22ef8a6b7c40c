package app.ads.splash;

import loader.AdRequest;

import android.app.Activity;
import android.view.ViewGroup;

import splashapi.SplashAdListener;

/**
 * 开屏广告请求
 */
public final class SplashRequest extends AdRequest {
    /**
     * 开屏广告的容器
     */
    ViewGroup container;

    /**
     * 广告事件监听
     */
    SplashAdListener callback;

    /**
     * 展示广告的Activity
     */
    Activity activity;
}
