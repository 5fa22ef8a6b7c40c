/*
 * Robolectric tests of splash ad loading, display, click, dismissal and release. The proxy
 * listener records each callback name and appends an exclamation mark when it runs off the main
 * thread, so each expected list also shows that delivery happened on the main thread.
 */
package app.ads.splash;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import loader.AdCacheManager;
import model.TrackingInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import splashadapter.BaseSplashAdapter;
import splashapi.SplashAdListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdLoaderTest {

    private final List<String> heard = new ArrayList<>();
    private final SplashAdListener listener = (SplashAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SplashAdListener.class},
            (p, m, x) -> heard.add(m.getName() + (Looper.getMainLooper().isCurrentThread() ? "" : "!")));
    private Activity a;
    private FrameLayout box;
    private SplashAdLoader loader;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(a);
        loader = new SplashAdLoader(a, "");
    }

    /**
     * Starts loading on a separate thread and waits for it, so the load begins off the main thread
     * and its results arrive as main-looper tasks.
     */
    private void loadOffMain() throws InterruptedException {
        Thread t = new Thread(() -> loader.loadAd(a, box, null, listener));
        t.start();
        t.join();
    }

    @Test
    public void wholeRun() throws Exception {
        loadOffMain();
        // Runs queued main-looper tasks one at a time, at most nine, and stops once onAdShow is
        // heard.
        for (int i = 0; i < 9 && !heard.contains("onAdShow"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        box.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("onAdLoaded", "onAdShow", "onAdClick", "onAdDismiss"), heard);
        // Joins every log entry as tag, message and newline. The regex wants a recordShow line
        // ending in digits, a later line with type=4 and a time equal to those same digits, then
        // event=1, an AdShowManager line with type=6, event=2 and event=3, in that order.
        assertTrue(ShadowLog.getLogs().stream().map(i -> i.tag + " " + i.msg + "\n").reduce("", String::concat).matches(
                "(?s).*recordShow 4_ 4_@(\\d+)\n.*type=4 4_ time=\\1\n.*event=1 .*AdShowManager.*type=6.*event=2.*event=3.*"));
        assertTrue(loader.isAdReady());
        // Release clears readiness and drops the cached view stored under the loader's id.
        loader.release();
        assertFalse(loader.isAdReady());
        assertNull(AdCacheManager.getInstance().getAdView(AdCacheManager.getInstance().getCacheKey("")));
    }

    @Test
    public void noContainerFails() {
        loader.loadAd(a, box, null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isAdReady());
        heard.clear();
        // A null container fails synchronously, with no idling, and clears the readiness that the
        // first load set.
        loader.loadAd(a, null, null, listener);
        assertEquals(asList("onAdLoadFailed"), heard);
        assertFalse(loader.isAdReady());
    }

    @Test
    public void doubleDismiss() {
        SplashAdView view = new SplashAdView(a);
        view.adListener = listener;
        int[] destroyed = {0};
        BaseSplashAdapter ad = new BaseSplashAdapter(new TrackingInfo("4", "")) {
            @Override
            public void destory() {
                destroyed[0]++;
            }
        };
        view.onAdDismissed(ad);
        // The second dismissal must be ignored: one callback, one destory call and one TrackLogger
        // log.
        view.onAdDismissed(ad);
        assertEquals(asList("onAdDismiss"), heard);
        assertEquals(1, destroyed[0]);
        assertEquals(1, ShadowLog.getLogsForTag("TrackLogger").size());
    }

    @Test
    public void noTrackingInfo() {
        SplashAdView view = new SplashAdView(a);
        view.adListener = listener;
        BaseSplashAdapter ad = new BaseSplashAdapter(null) {
        };
        // Null tracking info must not stop show and click from reaching the listener.
        new SplashAdViewRunnable(view, ad).run();
        view.onAdClicked(ad);
        assertEquals(asList("onAdShow", "onAdClick"), heard);
    }

    @Test
    public void destroyBeforeShow() throws Exception {
        loadOffMain();
        // Destroying the cached view before the queued main-looper tasks run must suppress every
        // callback and tracking log.
        AdCacheManager.getInstance().getAdView(AdCacheManager.getInstance().getCacheKey("")).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(), heard);
        assertEquals(asList(), ShadowLog.getLogsForTag("TrackLogger"));
    }
}
