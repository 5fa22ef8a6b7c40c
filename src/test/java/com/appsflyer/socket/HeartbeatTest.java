/*
 * Checks that a connected client sends one heartbeat request per Heartbeat.HEARTBEAT_INTERVAL_MS
 * of main-looper time. The test does this twice in a row: a millisecond before each interval ends
 * nothing has reached WsServer, and at the interval's end the heartbeat frame arrives.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import billing.Heartbeat;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void heartbeatReachesServerEveryInterval() throws Exception {
        WsServer.connect();
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Heartbeat.HEARTBEAT_INTERVAL_MS - 1));
            // The 200 ms poll runs in real time, which gives the socket thread a chance to deliver
            // a frame that was sent too early.
            assertNull(WsServer.got.poll(200, TimeUnit.MILLISECONDS));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals("{\"type\":\"HeartbeatRequest\"}", WsServer.take());
        }
    }
}
