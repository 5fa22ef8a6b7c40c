/*
 * Subscribes itself to network changes on construction; afterwards, whenever the device is
 * connected, it calls Events.sendToHandler with 1.
 */
package com.appsflyer.events;

import android.content.Context;

import app.util.DeviceInfo;

import events.EventBus;
import events.EventListener;
import events.EventType;

/**
 * 网络恢复时通知上报器发送积压的事件
 */
class WsHandler implements EventListener {

    private final Context context;

    WsHandler(Context context) {
        this.context = context;
        EventBus.getInstance().subscribe(this, EventType.NETWORK_CHANGED);
    }

    @Override
    public void onEvent(EventType type, Object data) {
        // Every NETWORK_CHANGED event runs this check, and a disconnect sends nothing.
        if (DeviceInfo.isNetworkConnected(context)) {
            Events.sendToHandler(1);
        }
    }
}
