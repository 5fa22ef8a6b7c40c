/*
 * Shared fixture for the socket tests. It holds one MockWebServer that accepts WebSocket upgrades
 * and queues every text frame the app sends, plus a record of every EventBus event as "TYPE data"
 * strings. Its helpers open or break the app's connection and poll for asynchronous conditions.
 * The static block runs on first use of the class, so the server, its queued upgrades and the bus
 * subscriptions are shared by every test that touches it.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertTrue;

import com.appsflyer.ServerHosts;
import events.EventBus;
import events.EventType;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Test helper: a local WebSocket server keeping what it receives, a record of every bus event,
 * and ServerHosts set to a URL that refuses, then the server. */
public class WsServer {
    public static final MockWebServer server = new MockWebServer();
    public static final BlockingQueue<String> got = new LinkedBlockingQueue<>();
    public static final List<String> seen = new CopyOnWriteArrayList<>();
    public static final String URL = server.url("/").toString().replace("http", "ws");
    /**
     * Written on the server's thread in onOpen and read on the test thread.
     */
    static volatile WebSocket peer;

    static {
        // The first host refuses connections, so every race has one loser and WsServer.URL must
        // win.
        ServerHosts.hosts = new String[]{refusing(), URL};
        // Each accepted connection uses up one queued upgrade, so the tests sharing this server
        // can open at most 20 connections between them.
        for (int i = 0; i < 20; i++) {
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket ws, Response response) {
                    peer = ws;
                }

                @Override
                public void onMessage(WebSocket ws, String text) {
                    got.add(text);
                }
            }));
        }
        for (EventType t : EventType.values()) {
            // Each event is stored as "TYPE data"; for example, publishing APP_RESUMED with null
            // adds "APP_RESUMED null", and tests search for exactly such strings.
            EventBus.getInstance().subscribe((type, data) -> seen.add(type + " " + data), t);
        }
    }

    /**
     * Binding port 0 gets a free port, which is then closed again, so the URL points at a port
     * where nothing listens and every connect is refused.
     */
    public static String refusing() {
        try (ServerSocket s = new ServerSocket(0)) {
            return "ws://localhost:" + s.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks the condition every 50 ms, up to 100 times (about 5 s), then fails the test if it is
     * still false.
     */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Connects as the app does (APP_RESUMED) unless connected */
    public static void connect() throws Exception {
        // A connected client is reused as it is, so tests that need a fresh race call drop first.
        if (!SocketManager.getInstance().isConnected()) {
            // Cleared before publishing, so a SOCKET_OPENED left over from an earlier connection
            // cannot satisfy the await.
            seen.clear();
            EventBus.getInstance().publish(EventType.APP_RESUMED, null);
            await(() -> seen.contains("SOCKET_OPENED null"));
        }
        // Discards frames received so far, so take returns only frames sent after this call.
        got.clear();
    }

    /** The server sends a frame that is not JSON: the client's socket fails */
    public static void drop() throws Exception {
        if (SocketManager.getInstance().isConnected()) {
            // Cleared first, so only the failure caused here can satisfy the await.
            seen.clear();
            peer.send("x");
            await(() -> seen.contains("SOCKET_FAILED null"));
        }
    }

    public static String take() throws Exception {
        // Returns null when no frame arrives within 5 s, which then fails the caller's
        // assertEquals.
        return got.poll(5, TimeUnit.SECONDS);
    }
}
