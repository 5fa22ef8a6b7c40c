/*
 * Checks AdSizeCompat on a fixed 400x800 dp xhdpi screen, where one dp is two pixels. It covers
 * equality and the WxH text of the named sizes, the fits window, the best-fit choice, and pixel
 * sizes read from a Context.
 */
package app.adsize;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w400dp-h800dp-xhdpi")
public class AdSizeCompatTest {

    private static final AdSizeCompat BANNER = AdSizeCompat.BANNER;

    @Test
    public void namedSizesAreEqualByWrappedSize() {
        // Equality follows the wrapped size's dimensions, so a new wrapper around 320x50 equals
        // BANNER.
        assertEquals(new AdSizeCompat(new AdSize(320, 50)), BANNER);
        assertNotEquals(AdSizeCompat.FULL_BANNER, BANNER);
        assertEquals("300x250 468x60 728x90 160x600 -1x-2", AdSizeCompat.MEDIUM_RECTANGLE + " "
                + AdSizeCompat.FULL_BANNER + " " + AdSizeCompat.LEADERBOARD + " "
                + AdSizeCompat.WIDE_SKYSCRAPER + " " + AdSizeCompat.FULL_WIDTH_AUTO_HEIGHT);
    }

    @Test
    public void fitsWithinFourFifthsToFiveFourths_bestFitHasClosestArea() {
        // For 320x50 the window is 256 to 400 wide and 40 to 62.5 high, so 400x62 fits while a
        // width of 255 or a height of 63 falls outside.
        assertTrue(BANNER.fits(256, 40) && BANNER.fits(400, 62));
        assertFalse(BANNER.fits(255, 50) || BANNER.fits(320, 63));
        // LEADERBOARD fails fits. Of the rest, areas 24800, 15000 and 16500 differ from BANNER's
        // 16000 by 8800, 1000 and 500, so 330x50 wins.
        assertEquals(new AdSizeCompat(330, 50), BANNER.findBestFit(AdSizeCompat.LEADERBOARD,
                new AdSizeCompat(400, 62), new AdSizeCompat(300, 50), new AdSizeCompat(330, 50)));
        assertNull(BANNER.findBestFit(AdSizeCompat.LEADERBOARD));
        assertNull(BANNER.findBestFit((AdSizeCompat[]) null));
    }

    @Test
    public void pixelsFollowDensity_fullWidthAndAutoHeightFollowScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(640, BANNER.getWidthInPixels(context));
        assertEquals(100, BANNER.getHeightInPixels(context));
        // Full width takes the whole 400 dp screen width, and the auto height comes out as 90 dp
        // on this screen.
        assertEquals(800, AdSizeCompat.FULL_WIDTH_AUTO_HEIGHT.getWidthInPixels(context));
        assertEquals(180, AdSizeCompat.FULL_WIDTH_AUTO_HEIGHT.getHeightInPixels(context));
    }
}
