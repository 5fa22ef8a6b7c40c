/*
 * Single entry point that brings up the SDK in a fixed order. First come the core, event logging,
 * JSON config, event bus and event reporter. Then come Adjust and the publishing SDKs, then the
 * socket, heartbeat, reconnect and billing singletons, and last a network change receiver. The
 * static INITED flag turns every call after the first into a no-op, so arguments passed later are
 * ignored. The two-argument overload supplies its keys from StringDecryptor.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.SocketManager;
import com.appsflyer.socket.SocketReconnector;
import com.appsflyer.socket.WebSocketClient;
import com.appsflyer.publish.PublishUtils;

import billing.BillingManager;
import billing.Heartbeat;
import strings.StringDecryptor;
import events.EventBus;
import json.JsonHelper;

/**
 * 初始化SDK入口
 */
public class GameSdk {

    private static String TAG = "";
    /**
     * Shared JSON helper handed out by getGson.
     */
    private static final JsonHelper GSON = new JsonHelper();
    private static boolean INITED = false;

    static {
        // 初始化变量
        TAG = StringDecryptor.decrypt(new byte[]{}, "");
    }

    public static JsonHelper getGson() {
        return GSON;
    }

    /**
     * 内部保证不会被初始化两次
     *
     * @param application
     * @param isDebug     正式服传false
     */
    public static void init(Application application, boolean isDebug) {
        init(application, isDebug, StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""));
    }

    public static void init(Application application, boolean isDebug, String umengAppKey, String adjustAppToken) {
        // The flag is set before any component starts, so a failure partway through still blocks a
        // second attempt.
        if (INITED) {// 只能调用一次
            return;
        }
        INITED = true;

        AppsFlyerCore.init(application);

        Events.setLogDebug(isDebug);
        Log.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));

        JsonHelper.configure(StringDecryptor.decrypt(new byte[]{}, ""), false);

        EventBus.getInstance().init();

        // Events.init must run before AdjustSdk.init, since Adjust may log the channel right away.
        // The later Events.init calls inside AdjustSdk and PublishSdk only refresh the stored
        // context because the reporter already exists.
        Events.init(application);

        // 初始化adjust
        AdjustSdk.init(application, adjustAppToken);

        // 初始化友盟
        PublishSdk.init(application, umengAppKey, StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""));

        WebSocketClient.getInstance().init();

        Heartbeat.getInstance().init();

        SocketManager.getInstance().init();

        SocketReconnector.getInstance().init();

        BillingManager.getInstance().init();

        // 初始化网络状态监听器
        new NetworkChangedReceiver(application);

        LogTools.v(TAG, StringDecryptor.decrypt(new byte[]{}, "") + PublishUtils.getMetaData(application,
                StringDecryptor.decrypt(new byte[]{}, "")));
    }
}
