/*
 * Singleton that opens the game socket by racing the candidate URLs through RaceScheduler and
 * adopting the winning connection. Callbacks are acted on only when they come from the current
 * socket; opens, parsed messages, closes and failures become EventBus events. sendEvent writes
 * requests as JSON through that same socket.
 */
package com.appsflyer.socket;

import strings.StringDecryptor;

import androidx.annotation.Nullable;

import app.socket.RaceScheduler;
import app.socket.WebSocketConnection;

import com.appsflyer.AppsFlyerCore;
import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;
import com.appsflyer.ServerHosts;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import events.EventBus;
import events.EventType;

import protocol.BaseRequest;
import protocol.ServerMessage;

import requests.ServerEvent;
import requests.ServerRequest;

import com.appsflyer.adjust.AdjustPrefs;

public class WebSocketClient extends WebSocketListener {
    private static WebSocketClient instance = null;
    private WebSocketConnection socket;
    private String url = "";
    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    public String getUrl() {
        return url;
    }

    public static WebSocketClient getInstance() {
        if (instance == null) {
            instance = new WebSocketClient();
        }
        return instance;
    }

    String[] urls;

    public void init() {
    }

    public void connect() {

        // The URL list is built once, from ServerHosts.hosts plus a route chosen by the debuggable
        // flag, and reused on every later connect.
        if(urls == null) {
            urls = new String[ServerHosts.hosts.length];
            String route = AdjustPrefs.isDebuggable(AppsFlyerCore.getContext()) ? StringDecryptor.decrypt(new byte[]{}, "") : StringDecryptor.decrypt(new byte[]{}, "");
            for(int i = 0; i < urls.length; i++) {
                urls[i] = ServerHosts.hosts[i] +
                        route;
            }
        }



        // The field is cleared before cancelling, so callbacks from the old socket fail the socket
        // != webSocket check and are ignored.
        WebSocket oldSocket = socket;
        socket = null;
        if(oldSocket != null) {
            oldSocket.cancel();
        }

        RaceScheduler.getInstance().start(urls, new RaceScheduler.RaceListener() {
            @Override
            public void onWinner(WebSocketConnection winnerConn, Response response) {

                // The winner is stored first so that onOpen's identity check passes and
                // SOCKET_OPENED is published.
                WebSocketClient.this.url = winnerConn.getUrl();
                socket = winnerConn;
                winnerConn.setListener(WebSocketClient.this);
                WebSocketClient.this.onOpen(winnerConn, response);
            }

            @Override
            public void onExhausted() {
                // When every URL fails, socket is still null, so passing null passes the identity
                // check and publishes SOCKET_CLOSED.
                onClosed(null, 0, "");
            }
        });
    }

    boolean send(String msg) {
        WebSocket ws = socket;
        // Returns false with no socket; otherwise OkHttp's send result, which is false when the
        // message cannot be queued.
        if(ws == null) {
            return false;
        } else {
            return ws.send(msg);
        }
    }


    public boolean sendEvent(BaseRequest msg) {
        // ServerRequest and ServerEvent messages are sent in any connection state; other messages
        // only while SocketManager reports connected.
        if ((msg instanceof ServerRequest) || (msg instanceof ServerEvent) || SocketManager.getInstance().isConnected()) {
            return send(GameSdk.getGson().toJson(msg));
        } else {
            return false;
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if(socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
        EventBus.getInstance().publish(EventType.SOCKET_OPENED, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if(socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
        ServerMessage msg = GameSdk.getGson().fromJson(text, ServerMessage.class);
        msg.rawText = text;
        EventBus.getInstance().publish(EventType.MESSAGE_RECEIVED, msg);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        if(socket != webSocket) {
            return;
        }
        LogTools.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
    }


    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if(socket != webSocket) {
            return;
        }
        // Clearing the socket makes later sends return false.
        onClosed();
        LogTools.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
        EventBus.getInstance().publish(EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        socket = null;
    }

    @Override
    public void onFailure(final WebSocket webSocket, Throwable t,
                          final @Nullable Response response) {
        if(socket != webSocket) {
            return;
        }
        // Failures clear the socket the same way but publish SOCKET_FAILED instead of
        // SOCKET_CLOSED.
        onClosed();
        LogTools.d(TAG, StringDecryptor.decrypt(new byte[]{}, ""));
        EventBus.getInstance().publish(EventType.SOCKET_FAILED, null);
    }
}
