/*
 * Checks three things about EventBus: it delivers only to listeners of the published type, a
 * listener subscribed twice is called once per publish, and a listener that subscribes during
 * delivery is not called for the event already in progress.
 */
package events;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    @Test
    public void publishReachesTypeListenersOnce_listenerMaySubscribeWhileNotified() {
        EventBus bus = EventBus.getInstance();
        List<String> heard = new ArrayList<>();
        EventListener late = (type, o) -> heard.add("late " + o);
        EventListener listener = (type, o) -> {
            heard.add(type + " " + o);
            bus.subscribe(late, type);
        };
        bus.subscribe(listener, EventType.APP_RESUMED);
        bus.subscribe(listener, EventType.APP_RESUMED);
        // APP_PAUSED has no listener, so the value 0 is never heard.
        bus.publish(EventType.APP_PAUSED, 0);
        bus.publish(EventType.APP_RESUMED, 1);
        bus.publish(EventType.APP_RESUMED, 2);
        // late, subscribed during publish 1, misses 1 but hears 2. The listener subscribes late
        // again on every call, yet only one "late" entry appears for 2.
        assertEquals(Arrays.asList("APP_RESUMED 1", "APP_RESUMED 2", "late 2"), heard);
    }
}
