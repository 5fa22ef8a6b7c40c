/*
 * Prints what GameSdk wired up: the bus listeners per event key, read through reflection, and the
 * registered broadcast receivers. It then adds a printing listener for every event type and steps
 * the launcher activity from create to destroy, with a marker line before each step.
 */
package com.appsflyer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.plugin.LoggerProxy;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import events.EventBus;
import events.EventType;

/**
 * Starts the SDK in its host: Robolectric plays Android, creating the application from
 * src/main/AndroidManifest.xml (GameApplication calls GameSdk.init) and taking the launcher
 * activity through its life, while the SDK's log and the events it publishes are printed. It
 * asserts nothing and is not part of the test run: start it with {@code mvn test -Dtest=SdkLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLauncher {

    @BeforeClass
    public static void printLog() {
        // Sends every android.util.Log call to standard output as it happens, so SDK logs
        // interleave with the step markers.
        ShadowLog.stream = System.out;
    }

    private static void step(String name) {
        System.out.println("---- " + name);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Each second of simulated main-looper time is preceded by 300 ms of real sleep, giving
     * background threads time to post their work; runFor(3) sleeps about 0.9 s in all.
     */
    private static void runFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void launch() throws Exception {
        step("GameSdk.init wired, server hosts " + Arrays.toString(ServerHosts.hosts));
        // The casts expect listeners to be a map from event key to a list of listeners.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) field(EventBus.getInstance(), "listeners")).entrySet()) {
            StringBuilder names = new StringBuilder();
            for (Object listener : (List<?>) entry.getValue()) {
                names.append(' ').append(listener.getClass().getName());
            }
            System.out.println(entry.getKey() + ":" + names);
        }
        for (ShadowApplication.Wrapper receiver
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            System.out.println("receiver: " + receiver.getBroadcastReceiver().getClass().getName());
        }
        // Subscribed after the dump, so these printers are absent from the listing above.
        for (EventType type : EventType.values()) {
            EventBus.getInstance().subscribe((t, data) -> System.out.println("event " + t + " " + data), type);
        }

        ActivityController<UnityPlayerActivity> activity = Robolectric.buildActivity(UnityPlayerActivity.class);
        step("create");
        activity.create();
        // Read after create, so the delegate shown is the one the activity's creation left in
        // place.
        System.out.println("logger: " + field(LoggerProxy.getInstance(), "delegate").getClass().getName());
        step("start");
        activity.start();
        step("resume");
        activity.resume();
        runFor(3);
        step("pause");
        activity.pause();
        step("stop");
        activity.stop();
        step("destroy");
        activity.destroy();
    }
}
