/*
 * Drives reconnects with every host refusing, so each connection attempt ends in SOCKET_CLOSED and
 * the reconnector schedules the next attempt on the main looper. Attempts are counted from the
 * CONNECTING events that WsServer records. Each test first awaits the asynchronous close, so the
 * retry is already scheduled. It then advances the looper clock to one millisecond before, and
 * then exactly to, the expected delay, checking the attempt count at each point.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.appsflyer.ServerHosts;
import events.EventBus;
import events.EventType;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every host refuses: each connect ends in an exhausted race. */
@RunWith(RobolectricTestRunner.class)
public class SocketReconnectorTest {

    @Before
    public void setUp() {
        // Calling WsServer first runs its static setup, which sets the hosts itself. This
        // assignment runs after that setup and replaces its hosts with two fresh refusing ports,
        // so no attempt can succeed.
        ServerHosts.hosts = new String[]{WsServer.refusing(), WsServer.refusing()};
        // The reconnector is a singleton, so backoff grown in an earlier test would otherwise
        // carry over into this one.
        SocketReconnector.getInstance().resetBackoff();
        WsServer.seen.clear();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int connects() {
        return Collections.frequency(WsServer.seen, "SOCKET_STATE_CHANGED CONNECTING");
    }

    private static void awaitClosed(int n) throws Exception {
        WsServer.await(() -> Collections.frequency(WsServer.seen, "SOCKET_CLOSED null") == n);
    }

    @Test
    public void raceWhereEveryHostRefusesClosesAndSchedulesRetry() throws Exception {
        EventBus.getInstance().publish(EventType.APP_RESUMED, null);
        awaitClosed(1);
        assertEquals(SocketManager.State.DISCONNECTED, SocketManager.getInstance().getState());
        // The retry after the first closed race is expected exactly 1000 ms later.
        idle(1000);
        assertEquals(2, connects());
        awaitClosed(2);
    }

    @Test
    public void networkChangeConnectsAtOnceThenRetriesDoubleUpTo60s() throws Exception {
        EventBus.getInstance().publish(EventType.NETWORK_CHANGED, true);
        int n = 1;
        // Expected delays in seconds: the delay doubles from 1 until doubling 32 would give 64,
        // which is held at 60. The 60 appears twice to show that the cap stays in place.
        for (int s : new int[]{1, 2, 4, 8, 16, 32, 60, 60}) {
            awaitClosed(n);
            // One millisecond short of the delay, there are still only n attempts; the final
            // millisecond starts attempt n+1.
            idle(s * 1000 - 1);
            assertEquals(n, connects());
            idle(1);
            assertEquals(++n, connects());
        }
        awaitClosed(n);
    }

    @Test
    public void delayReconnectHoldsEveryRetryForItsSeconds() throws Exception {
        EventBus.getInstance().publish(EventType.APP_RESUMED, null);
        awaitClosed(1);
        // With a 10 s delay set, even a network change waits: after 9999 ms there is no new
        // attempt, and one more millisecond starts it.
        SocketReconnector.getInstance().delayReconnect(10);
        EventBus.getInstance().publish(EventType.NETWORK_CHANGED, true);
        idle(9999);
        assertEquals(1, connects());
        idle(1);
        assertEquals(2, connects());
        awaitClosed(2);
    }
}
