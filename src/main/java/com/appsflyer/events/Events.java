/*
 * Public facade for event reporting. init creates a single EventReporter and starts its thread.
 * Each log method wraps its arguments in a typed body (NORMAL, USER_STATUS, USER_EVENT or
 * AD_EVENT) and queues it through reportEvent. onLoginSuccess stores the uid and URL prefix that
 * the reporter needs before any batch can be sent, so events logged earlier wait in the queue.
 * Calls made before init are logged as errors and dropped.
 */
package com.appsflyer.events;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.LogTools;
import com.appsflyer.publish.AppContextHolder;

import java.util.Map;

import model.AdEventBody;
import model.BaseEventBody;
import model.NormalEventBody;
import model.UserEventBody;
import model.UserStatusBody;

/**
 * 上报组件代码框架SDK
 */
public class Events {

    private static String TAG = "appsflyer_events";

    /**
     * Created once by init and never replaced; the null check in each method is the only guard
     * against use before init.
     */
    private static EventReporter eventReport;

    public static void init() {
    }

    public static void init(Application application) {
        // Runs even on repeated calls, so the stored context is refreshed each time while the
        // reporter stays the same.
        AppContextHolder.setContext(application);
        if (eventReport != null) {
            return;
        }
        // 初始化事件上报器
        eventReport = new EventReporter();
        eventReport.start();
        Log.v(TAG, "init core_version: 1.0.16");
    }

    private static void close() {
        eventReport.stop();
    }

    public static void setLogDebug(boolean debug) {
    }

    /**
     * Lets other code send a reporter message, e.g. 1 to flush the queue; ignored before init.
     */
    public static void sendToHandler(int msg_type) {
        if (eventReport == null) {
            return;
        }

        eventReport.sendMessage(msg_type);
    }

    /**
     * 自定义事件
     */
    public static void log(String name, Map<String, Object> map) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called log...");
        // An empty name drops the event silently; a null map is passed through to the body.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        reportEvent("NORMAL", new NormalEventBody(name, map));
    }

    /**
     * 用户状态 用户属性
     */
    public static void logUserStatus(String name, String value) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logUserStatus...name: " + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        reportEvent("USER_STATUS", new UserStatusBody(name, value));
    }

    /**
     * 用户事件
     */
    public static void logUserEvent(String name, int value) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logUserEvent...name: " + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        reportEvent("USER_EVENT", new UserEventBody(name, value));
    }

    /**
     * 广告事件
     */
    public static void logAd(String adPlatform, String adName, String adUnitid, String placement, String eventName,
                             float adEcpm) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logAd..." + "sdk: " + adPlatform + " type: " + adName + " event: " + eventName + " revenue: " + adEcpm);
        // No name check here, unlike the other log methods. The float and double overloads differ
        // only in the ecpm type passed to AdEventBody.
        reportEvent("AD_EVENT", new AdEventBody(adPlatform, adName, adUnitid, placement, eventName, adEcpm));
    }

    public static void logAd(String adPlatform, String adName, String adUnitid, String placement, String eventName,
                             double adEcpm) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logAd..." + "sdk: " + adPlatform + " type: " + adName + " event: " + eventName + " revenue: " + adEcpm);
        reportEvent("AD_EVENT", new AdEventBody(adPlatform, adName, adUnitid, placement, eventName, adEcpm));
    }

    private static void reportEvent(String eventType, BaseEventBody basicEventBody) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        eventReport.addEvent(eventType, basicEventBody);
    }

    /**
     * 保存uid和上报地址前缀
     */
    public static void onLoginSuccess(final String uid, final String urlPrefix) {
        // Both values are required; if either is empty, the stored ones stay unchanged.
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(urlPrefix)) {
            Log.e(TAG, "uid or urlPrefix is empty");
            return;
        }
        Log.v(TAG, "called onLoginSuccess...");
        // The writes run on the holder's handler rather than the calling thread, so they finish
        // after this method returns.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogTools.v(TAG, "onLoginSuccess called url: " + urlPrefix);
                // Every "http:" becomes "https:", and one trailing slash is removed so the
                // reporter can append paths such as "/report_client_events". For example, a prefix
                // ending in "/v1/" is stored ending in "/v1".
                String buildUrl = urlPrefix.replace("http:", "https:");
                if (buildUrl.charAt(buildUrl.length() - 1) == '/') {
                    buildUrl = buildUrl.substring(0, buildUrl.length() - 1);
                }
                LogTools.v(TAG, "onLoginSuccess called buildUrl: " + buildUrl);
                CoreUtils.putString(AppContextHolder.getContext(), "KEY_UID", uid);
                CoreUtils.putString(AppContextHolder.getContext(), "KEY_URL_PREFIX", buildUrl);
            }
        });
    }

}
