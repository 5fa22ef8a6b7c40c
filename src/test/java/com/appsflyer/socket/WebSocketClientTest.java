/*
 * Tests the shared WebSocketClient against WsServer's local server. It covers racing ServerHosts,
 * sending request objects as JSON frames, relaying received text as SERVER_MESSAGE events, and
 * retrying after the server closes. The client and SocketManager are singletons shared by every
 * test, so each test first puts the connection into the state it needs with WsServer.drop or
 * WsServer.connect.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import events.EventBus;
import events.EventType;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import protocol.ServerMessage;
import requests.ConsumePurchaseRequest;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    @Test
    public void appResumedRacesHostsAndKeepsTheOneThatAnswers() throws Exception {
        // Dropping and then connecting forces a fresh race, so the URL checked is the one chosen
        // now. The first host refuses, so only WsServer.URL can win.
        WsServer.drop();
        WsServer.connect();
        assertEquals(WsServer.URL, WebSocketClient.getInstance().getUrl());
        assertTrue(WsServer.seen.contains("SOCKET_STATE_CHANGED CONNECTED"));
    }

    @Test
    public void sendEventSendsTypeAndDataOnlyWhileOpen() throws Exception {
        ConsumePurchaseRequest request = new ConsumePurchaseRequest();
        ((ConsumePurchaseRequest.Data) request.data).orderId = "o1";
        WsServer.drop();
        // While there is no open socket, sendEvent returns false.
        assertFalse(WebSocketClient.getInstance().sendEvent(request));
        WsServer.connect();
        assertTrue(WebSocketClient.getInstance().sendEvent(request));
        // connect cleared the received queue, so the first frame taken is the request just sent:
        // its type name and its data object.
        assertEquals("{\"type\":\"ConsumePurchaseRequest\",\"data\":{\"orderId\":\"o1\"}}", WsServer.take());
    }

    @Test
    public void textFrameIsRelayedAsServerMessage() throws Exception {
        List<ServerMessage> messages = new CopyOnWriteArrayList<>();
        EventBus.getInstance().subscribe((type, data) -> messages.add((ServerMessage) data), EventType.SERVER_MESSAGE);
        WsServer.connect();
        String text = "{\"type\":\"t\",\"payload\":\"p\"}";
        // peer is the server side of the newest socket, set by WsServer when the upgrade opens.
        WsServer.peer.send(text);
        WsServer.await(() -> messages.size() == 1);
        assertEquals("t", messages.get(0).type);
        // rawText keeps the whole frame, while type is parsed out of it.
        assertEquals(text, messages.get(0).rawText);
    }

    @Test
    public void serverCloseDisconnectsAndRetriesAfterOneSecond() throws Exception {
        WsServer.connect();
        // Cleared after connecting, so the checks below see only events caused by the close and
        // the retry.
        WsServer.seen.clear();
        // Code 1000 is a normal WebSocket close, yet the client still treats it as a disconnect
        // and retries.
        WsServer.peer.close(1000, null);
        WsServer.await(() -> WsServer.seen.contains("SOCKET_CLOSED null"));
        assertEquals(SocketManager.State.DISCONNECTED, SocketManager.getInstance().getState());
        // 999 ms after the close no attempt has started; the 1000th millisecond starts one, and
        // the await gives the socket thread time to open it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(WsServer.seen.contains("SOCKET_STATE_CHANGED CONNECTING"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        WsServer.await(() -> SocketManager.getInstance().isConnected());
    }
}
