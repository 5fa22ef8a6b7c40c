/*
 * Keeps the socket reconnecting by reacting to EventBus events for network changes, socket state
 * changes, connection checks and idle notices. Retries after a disconnect are posted on a
 * main-looper Handler with exponential backoff, and a successful connection resets that backoff.
 * delayReconnect sets a hold during which retries and connect attempts are skipped, then connects
 * afresh. init must run before events can arrive, since it subscribes and records the starting
 * network state.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import app.util.DeviceInfo;

import com.appsflyer.AppsFlyerCore;

import events.EventBus;
import events.EventListener;
import events.EventType;

public class SocketReconnector implements EventListener {
    private static SocketReconnector instance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean networkAvailable;
    private int lastNetworkType;


    /**
     * Nonzero while a delayReconnect hold is pending; the delayed runnable or a CONNECTED state
     * sets it back to 0.
     */
    private int delaySeconds;

    private boolean reconnecting = false;
    private int retryCount = 0;

    /**
     * From the second retry on, scheduleRetry doubles this, capped at 60.
     */
    private int backoffSeconds = 1;

    public static SocketReconnector getInstance() {
            if (instance == null) {
                instance = new SocketReconnector();
            }
            return instance;
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };


    Runnable delayedConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // The hold is cleared first, otherwise isDelayed would make tryConnect return at once.
            delaySeconds = 0;
            resetBackoff();
            tryConnect();
        }
    };

    public SocketReconnector() {
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.NETWORK_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE_CHANGED);
        EventBus.getInstance().subscribe(this, EventType.CONNECTION_CHECK);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_IDLE);
        networkAvailable = DeviceInfo.isNetworkConnected(AppsFlyerCore.getContext());
        lastNetworkType = DeviceInfo.getNetworkType(AppsFlyerCore.getContext());
        resetBackoff();
    }

    public void resetBackoff() {
        mHandler.removeCallbacks(mRunnable);
        reconnecting = false;
        retryCount = 0;
        backoffSeconds = 1;
    }

    @Override
    public void onEvent(EventType eventType, Object eventData) {
        switch (eventType){
            case SOCKET_STATE_CHANGED:
                // Payloads are cast by event type, so a mismatched or null payload throws here.
                handleSocketState((SocketManager.State)eventData);
                break;
            case NETWORK_CHANGED:
                onNetworkChanged((Boolean)eventData);
                break;
            case CONNECTION_CHECK:
                reconnectIfNeeded();
                break;
            case SOCKET_IDLE:
                onSocketIdle();
                break;
            default:
                break;
        }
    }

    private void onSocketIdle() {

    }

    private void reconnectIfNeeded() {
        if(!SocketManager.getInstance().isConnected()) {
            tryConnect();
        }
    }

    private void handleSocketState(SocketManager.State state) {
        switch (state) {
            case CONNECTED:
                resetBackoff();
                delaySeconds = 0;
                break;
            case DISCONNECTED:
                scheduleRetry();
                break;
            default:
                break;
        }
    }

    private void scheduleRetry() {
        if(isDelayed()) {
            return;
        }
        SocketManager.State state = SocketManager.getInstance().getState();
        // No retry is scheduled while connecting or connected
        switch (state) {
            case CONNECTING:
            case CONNECTED:
                return;
            default:
                break;
        }

        // Worked example: successive disconnects wait 1, 2, 4, 8, 16, 32, 60, 60 seconds, because
        // the first retry keeps 1 and later ones double up to the cap.
        retryCount += 1;
        if(retryCount > 1) {
            backoffSeconds *= 2;
            if(backoffSeconds > 60) {
                backoffSeconds = 60;
            }
        }
        // Removing first keeps at most one backoff retry queued.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, backoffSeconds * 1000);
    }


    private void tryConnect() {
        if(isDelayed()) {
            return ;
        }
        // Without the started flag and a live network nothing is queued; a later network change or
        // connection check makes the next attempt.
        if (AppsFlyerCore.started && DeviceInfo.isNetworkConnected(AppsFlyerCore.getContext())) {
            mHandler.removeCallbacks(mRunnable);
            SocketManager.getInstance().connect();
        }
    }

    private void onNetworkChanged(boolean connected) {
        int currentNetworkType = DeviceInfo.getNetworkType(AppsFlyerCore.getContext());

        // Reconnects only on a connected broadcast that changes something: the network was down
        // before, the type differs, or the socket is stale. A repeated broadcast on an unchanged
        // network with a fresh socket does nothing.
        if(connected && (connected != networkAvailable || currentNetworkType != lastNetworkType || SocketManager.getInstance().isStale())) {
            resetBackoff();
            tryConnect();
        }

        this.networkAvailable = connected;
        this.lastNetworkType = DeviceInfo.getNetworkType(AppsFlyerCore.getContext());
    }

    public void delayReconnect(int second) {
        this.delaySeconds = second;
        mHandler.removeCallbacks(delayedConnectRunnable);
        // A new call replaces any pending hold and restarts its timer; passing 0 posts an
        // immediate connect and leaves isDelayed false.
        mHandler.postDelayed(delayedConnectRunnable, this.delaySeconds * 1000);
    }

    boolean isDelayed() {
        return delaySeconds != 0;
    }
}
