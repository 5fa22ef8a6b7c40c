/*
 * Broadcast receiver that registers itself as soon as it is constructed. On each broadcast it
 * receives, it publishes the device's current connectivity as a Boolean NETWORK_CHANGED event on
 * the EventBus, which SocketReconnector subscribes to.
 */
package com.appsflyer.socket;

import strings.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.util.DeviceInfo;

import events.EventBus;
import events.EventType;

public class NetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    public NetworkChangedReceiver(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, ""));
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, StringDecryptor.decrypt(new byte[]{}, "") + DeviceInfo.isNetworkConnected(context));
        // Connectivity is queried again here rather than reused from the log line, so the two
        // reads can differ.
        EventBus.getInstance().publish(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkConnected(context));
    }
}
