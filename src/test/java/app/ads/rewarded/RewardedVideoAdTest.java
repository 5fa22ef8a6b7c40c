/*
 * Checks that internalShow sets impressionListener before it calls show, and that
 * clearImpressionListener removes it.
 */
package app.ads.rewarded;

import static org.junit.Assert.*;

import android.app.Activity;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardedVideoAdTest {

    @Test
    public void internalShowHandsListenerOverBeforeShow_clearDropsIt() {
        // A do-nothing proxy suffices because only the reference is compared.
        RewardedVideoAdListener listener = (RewardedVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardedVideoAdListener.class}, (p, m, a) -> null);
        Object[] atShow = new Object[1];
        // The overridden show records the field at the moment it is called and ignores the null
        // activity.
        RewardedVideoAd ad = new RewardedVideoAd() {
            @Override
            public void show(Activity activity) {
                atShow[0] = impressionListener;
            }
        };
        ad.internalShow(null, listener);
        assertSame(listener, atShow[0]);
        ad.clearImpressionListener();
        assertNull(ad.impressionListener);
    }
}
