/*
 * Tracks socket state and relays socket events over the event bus. connect marks CONNECTING and
 * asks WebSocketClient to connect; opened, closed and failed events then move the state, and every
 * change is republished as SOCKET_STATE_CHANGED. Incoming messages refresh the timestamp that
 * isStale reads and are forwarded as SERVER_MESSAGE, while app resume and pause become
 * CONNECTION_CHECK and SOCKET_IDLE. init must run before any of these events is heard.
 */
package com.appsflyer.socket;

import billing.Heartbeat;

import events.EventBus;
import events.EventListener;
import events.EventType;

/**
 * 维护socket连接状态，转发服务器消息
 */
public class SocketManager implements EventListener {

    /**
     * CONNECTING和CONNECTED时SocketReconnector不重试
     */
    public enum State {
        IDLE,
        CONNECTING,
        DISCONNECTED,
        CONNECTED
    }

    private static SocketManager instance;

    private volatile State state = State.IDLE;
    /**
     * Wall-clock milliseconds of the last open or message; it stays 0 until the first one.
     */
    private volatile long lastMessageTime = 0;

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_OPENED);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_CLOSED);
        EventBus.getInstance().subscribe(this, EventType.SOCKET_FAILED);
        EventBus.getInstance().subscribe(this, EventType.MESSAGE_RECEIVED);
        EventBus.getInstance().subscribe(this, EventType.APP_RESUMED);
        EventBus.getInstance().subscribe(this, EventType.APP_PAUSED);
    }

    public void connect() {
        setState(State.CONNECTING);
        WebSocketClient.getInstance().connect();
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    public State getState() {
        return state;
    }

    /**
     * 未连接，或三个心跳周期内没有收到消息
     */
    public boolean isStale() {
        // With heartbeat interval H, a connection whose last message came at time t becomes stale
        // after t + 3H. A state other than CONNECTED is stale whatever the timestamp.
        return !isConnected() || System.currentTimeMillis() - lastMessageTime > 3 * Heartbeat.HEARTBEAT_INTERVAL_MS;
    }

    private void setState(State state) {
        this.state = state;
        EventBus.getInstance().publish(EventType.SOCKET_STATE_CHANGED, state);
    }

    @Override
    public void onEvent(EventType type, Object data) {
        switch (type) {
            case SOCKET_OPENED:
                // Stamped on open so a new connection is not stale before its first message
                // arrives.
                lastMessageTime = System.currentTimeMillis();
                setState(State.CONNECTED);
                break;
            case SOCKET_CLOSED:
            case SOCKET_FAILED:
                setState(State.DISCONNECTED);
                break;
            case MESSAGE_RECEIVED:
                lastMessageTime = System.currentTimeMillis();
                EventBus.getInstance().publish(EventType.SERVER_MESSAGE, data);
                break;
            case APP_RESUMED:
                EventBus.getInstance().publish(EventType.CONNECTION_CHECK, null);
                break;
            case APP_PAUSED:
                EventBus.getInstance().publish(EventType.SOCKET_IDLE, null);
                break;
            default:
                break;
        }
    }
}
