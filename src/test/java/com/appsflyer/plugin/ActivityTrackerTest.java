/*
 * Tests the activity tracker and the Logger chain. A Unity player activity's life drives ads,
 * billing, bus pause and resume events and SDK lifecycle logs. LoggerProxy forwards every Logger
 * method to its delegate, and the Unity and Cocos senders drop messages until the tracker is
 * initialised.
 */
package com.appsflyer.plugin;

import static events.EventType.APP_PAUSED;
import static events.EventType.APP_RESUMED;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import app.ads.BannerAd;
import app.ads.InterstitialAd;
import app.ads.RewardedAd;
import app.cocos.CocosEventSender;
import app.unity.UnityEventSender;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import events.EventBus;
import events.EventListener;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {

    /**
     * Log lines are read as priority plus message, so the leading 3 is Log.DEBUG; target and
     * method are empty here.
     */
    private static final String SEND = "3UnitySendMessage target= method= message=";

    private static List<String> log(String tag) {
        List<String> out = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(i -> out.add(i.type + i.msg));
        return out;
    }

    @Test
    public void unityActivityLife() {
        List<Object> events = new ArrayList<>();
        EventListener heard = (t, d) -> events.add(t);
        EventBus.getInstance().subscribe(heard, APP_RESUMED);
        EventBus.getInstance().subscribe(heard, APP_PAUSED);
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        UnityPlayerActivity a = c.get();
        ViewGroup content = a.findViewById(android.R.id.content);
        LoggerProxy.getInstance().logMessage("m");
        assertTrue(log("Unity").contains(SEND + "m"));
        assertEquals("3attach " + a, log("Billing").get(0));
        assertTrue(RewardedAd.getInstance().isAdReady("p") && InterstitialAd.getInstance().hasInterstitialAd("p"));
        BannerAd.getInstance().showBannerAd(0);
        // The shown banner sits inside the first child of the content view.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());

        c.start().resume();
        assertTrue(ActivityTracker.getInstance().active);
        // Resuming adds a second content child, which is gone again after two seconds of
        // main-looper time.
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, content.getChildCount());
        c.pause().resume().pause().stop().destroy();
        assertEquals(1, content.getChildCount());
        assertEquals(asList(APP_RESUMED, APP_PAUSED, APP_RESUMED, APP_PAUSED), events);
        // TrackingSdk logs each resume and the destroy, but not pause or stop.
        assertEquals(asList("3onResume " + a, "3onResume " + a, "3onDestroy " + a), log("TrackingSdk"));
        assertTrue(log("Umeng").contains("3onResume " + a) && log("Adjust").contains("3onResume"));
    }

    @Test
    public void bridge() throws Exception {
        new DefaultLogger().logText("x");
        // Priority 6 is Log.ERROR; DefaultLogger writes under the empty tag.
        assertEquals(asList("6x"), log(""));
        List<Object> got = new ArrayList<>();
        List<Object> want = new ArrayList<>();
        LoggerProxy.getInstance().setDelegate((Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
                new Class<?>[]{Logger.class}, (p, m, x) -> got.add(m + (x == null ? "[]" : asList(x).toString()))));
        for (Method m : Logger.class.getMethods()) {
            // Dummy arguments are true for boolean, the method's name for String and null for
            // anything else, so a Logger method with another primitive parameter would make invoke
            // throw.
            Object[] args = Stream.of(m.getParameterTypes())
                    .map(t -> t == boolean.class ? true : t == String.class ? m.getName() : null).toArray();
            m.invoke(LoggerProxy.getInstance(), args);
            want.add(m + asList(args).toString());
        }
        // Equal lists mean LoggerProxy forwarded every Logger method once, in order, with its
        // arguments unchanged.
        assertEquals(want, got);

        ActivityTracker.getInstance().initialized = true;
        Logger unity = new UnityEventSender();
        unity.logSubscriptionProducts(singletonList(null));
        unity.logUnconsumedItems(singletonList(null));
        unity.logInAppProducts(singletonList(null));
        unity.logSubscriptions(singletonList(null));
        // With the tracker initialised, each list method sends the list's text, here [null].
        assertEquals(Collections.nCopies(4, SEND + "[null]"), log("Unity"));
    }

    @Test
    public void sendersWaitForInit() throws Exception {
        Cocos2dxActivity gl = new Cocos2dxActivity();
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.activity = gl;
        tracker.initialized = false;
        Logger unity = new UnityEventSender();
        Logger cocos = new CocosEventSender();
        unity.logMessage("early");
        cocos.logMessage("early");
        // Before init, each sender only logs an empty error line under the empty tag and drops the
        // message.
        assertEquals(asList("6", "6"), log(""));

        tracker.initialized = true;
        unity.logMessage("late");
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // Blocks the GL thread so the Cocos messages wait in its queue, which shows they are not
        // sent on the caller's thread.
        gl.runOnGLThread(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        cocos.logMessage("late");
        cocos.logMessage("it's \"x\"\\\n");
        assertEquals(asList(), log("Cocos2dx"));
        busy.countDown();
        // Queued behind the two messages, so once it counts down both have been evaluated.
        gl.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // evalString gets the text with the single quote, the double quotes, the backslash and the
        // newline each escaped by a backslash, while Unity gets late at once and unescaped.
        assertEquals(asList("3evalString late", "3evalString it\\'s \\\"x\\\"\\\\\\n"), log("Cocos2dx"));
        assertEquals(asList(SEND + "late"), log("Unity"));
    }
}
