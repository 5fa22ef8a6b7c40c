/*
 * Robolectric tests of the interstitial, rewarded and banner singletons, driven through a real
 * activity. A dynamic-proxy logger records each call as the method name plus its second argument,
 * and the tests compare that list. Posted ad callbacks run only when idle drains the main looper.
 */
package app.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.config.ConfigStore;
import app.config.TrackingState;
import com.appsflyer.plugin.Logger;
import com.appsflyer.plugin.LoggerProxy;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTest {

    private final List<String> calls = new ArrayList<>();
    private final InterstitialAd inter = InterstitialAd.getInstance();
    private final BannerAd banner = BannerAd.getInstance();
    private UnityPlayerActivity a;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        // The interstitial singleton keeps its last show time across tests, so reflection resets
        // it to 0 and every test starts clear of the minimum interval.
        Field last = InterstitialAd.class.getDeclaredField("lastShownTime");
        last.setAccessible(true);
        last.set(inter, 0L);
        a = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        content = a.findViewById(android.R.id.content);
        LoggerProxy.getInstance().setDelegate((Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
                new Class<?>[]{Logger.class}, (p, m, x) -> calls.add(m.getName() + (x.length > 1 ? " " + x[1] : ""))));
        // Defaults: no minimum gap between interstitials, and a rate of 1, which isInSample always
        // passes because nextFloat stays below 1.
        ConfigStore.getInstance().threshold = 0;
        TrackingState.getInstance().threshold = 1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewarded() {
        RewardedAd r = RewardedAd.getInstance();
        r.show("r");
        idle();
        assertEquals(asList("logRewardedVideoShown r", "logRewardedVideoRewarded r", "logRewardedVideoCompleted r", "logRewardedVideoDismissed r"), calls);
        assertTrue(r.isAdReady("r"));
        // A rewarded show has just happened, so with a 60-second minimum the interstitial is
        // refused and no call is logged.
        ConfigStore.getInstance().threshold = 60;
        inter.showInterstitialAd("i");
        assertEquals(4, calls.size());
    }

    @Test
    public void interstitial() {
        inter.showInterstitialAd("i");
        // The interstitial view is the last child added to the content view, so clicking it yields
        // the clicked log.
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle();
        assertEquals(asList("logInterstitialShown i", "logInterstitialClicked i", "logInterstitialDismissed i"), calls);
        assertTrue(inter.hasInterstitialAd("i"));
    }

    @Test
    public void interstitialRefusedOutOfSampleOrTooSoon() {
        // Rate 0 puts the user out of sample, so nothing shows.
        TrackingState.getInstance().threshold = 0;
        inter.showInterstitialAd("i");
        assertEquals(asList(), calls);
        TrackingState.getInstance().threshold = 1;
        inter.showInterstitialAd("i");
        idle();
        // One show has just completed, so the next falls inside the 60-second minimum and is
        // refused.
        ConfigStore.getInstance().threshold = 60;
        inter.showInterstitialAd("i");
        assertEquals(asList("logInterstitialShown i", "logInterstitialDismissed i"), calls);
    }

    @Test
    public void bannerInEachContainerOnce() {
        ViewGroup[] boxes = {new FrameLayout(a), new RelativeLayout(a), new LinearLayout(a)};
        for (ViewGroup box : boxes) {
            banner.attach(a, box);
            // Showing twice must still leave exactly one banner child in each container.
            banner.showBannerAd(0);
            banner.showBannerAd(0);
            assertEquals(1, box.getChildCount());
        }
        // FrameLayout and RelativeLayout each get bottom placement through their own layout
        // params.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) boxes[0].getChildAt(0).getLayoutParams()).gravity);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) boxes[1].getChildAt(0).getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void banner() {
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored after attaching offline.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ViewGroup box = (ViewGroup) content.getChildAt(0);
        banner.attach(a, box);
        shadowOf(cm).setActiveNetworkInfo(up);
        // After an attach made offline, the first show adds no view and the second adds the
        // banner; the expected log records a dismissal before the show.
        banner.showBannerAd(0);
        assertEquals(0, box.getChildCount());
        banner.showBannerAd(0);
        box.getChildAt(0).performClick();
        // Refresh removes the clicked banner and logs another dismissal.
        banner.refresh();
        assertEquals(0, box.getChildCount());
        assertEquals(asList("logBannerDismissed", "logBannerShown", "logBannerClicked", "logBannerDismissed"), calls);
    }
}
