package app.adsize;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeCompat
{
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    /**
     * This is a banner size with width 320 and height 50.
     */
    public static final AdSizeCompat BANNER;
    /**
     * This is a banner size with width 300 and height 250.
     */
    public static final AdSizeCompat MEDIUM_RECTANGLE;
    public static final int SMALL_BANNER_HEIGHT = 32;
    /**
     * This is a banner size with width 468 and height 60.
     */
    public static final AdSizeCompat FULL_BANNER;
    /**
     * This is a banner size with width 728 and height 90.
     */
    public static final AdSizeCompat LEADERBOARD;
    public static final int BANNER_HEIGHT = 50;
    public static final int LEADERBOARD_HEIGHT = 90;
    /**
     * This is a banner size with width 160 and height 600.
     */
    public static final AdSizeCompat WIDE_SKYSCRAPER;
    /**
     * This is a banner size with full width and dynamic height.
     */
    public static final AdSizeCompat FULL_WIDTH_AUTO_HEIGHT;

    private final AdSize adSize;

    private AdSizeCompat(int width, int height, String script)
    {
        this(new AdSize(width, height));
    }

    public AdSizeCompat(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public AdSizeCompat(int width, int height)
    {
        this(new AdSize(width, height));
    }


    static
    {
        FULL_WIDTH_AUTO_HEIGHT = new AdSizeCompat(FULL_WIDTH, AUTO_HEIGHT, "");
        BANNER = new AdSizeCompat(320, 50, "");
        MEDIUM_RECTANGLE = new AdSizeCompat(300, 250, "");
        FULL_BANNER = new AdSizeCompat(468, 60, "");
        LEADERBOARD = new AdSizeCompat(728, 90, "");
        WIDE_SKYSCRAPER = new AdSizeCompat(160, 600, "");
    }

    /**
     * Returns true if this {@code AdSizeCompat} is equal to another {@code AdSizeCompat}. {@code AdSizeCompat}s
     * are considered equal if their wrapped {@code AdSize}s are equal.
     */
    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof AdSizeCompat))
        {
            return false;
        }

        AdSizeCompat other = (AdSizeCompat) o;

        return this.adSize.equals(other.adSize);
    }

    /**
     * Returns this {@code AdSizeCompat}'s width.
     */
    public final int getWidth()
    {
        return this.adSize.getWidth();
    }

    /**
     * Returns this {@code AdSizeCompat}'s height.
     */
    public final int getHeight()
    {
        return this.adSize.getHeight();
    }

    /**
     * Returns the hash code of the wrapped {@code AdSize}.
     */
    @Override
    public final int hashCode()
    {
        return this.adSize.hashCode();
    }

    /**
     * Returns true if this ad size is a full width ad.
     */
    public final boolean isFullWidth()
    {
        return this.adSize.isFullWidth();
    }

    /**
     * Returns true if this ad size must resize to fit its content.
     */
    public final boolean isAutoHeight()
    {
        return this.adSize.isAutoHeight();
    }

    @Override
    public final String toString()
    {
        return this.adSize.toString();
    }

    /**
     * Returns the width in pixels.
     *
     * @param context the context used to resolve the screen's density and dimensions.
     * @return The width of the AdSize in pixels.
     */
    public final int getWidthInPixels(Context context)
    {
        return this.adSize.getWidthInPixels(context);
    }

    /**
     * Returns the height in pixels.
     *
     * @param context the context used to resolve the screen's density and dimensions.
     * @return The height of the AdSize in pixels.
     */
    public final int getHeightInPixels(Context context)
    {
        return this.adSize.getHeightInPixels(context);
    }

    /**
     * Checks if the given dimensions fit this ad size. They fit if both the
     * width and the height lie between 0.8 and 1.25 times this size's width
     * and height.
     *
     * @param width  the width to check for fit.
     * @param height the height to check for fit.
     * @return true if fits, false otherwise.
     */
    public final boolean fits(int width, int height)
    {
        int targetWidth = this.getWidth();
        int targetHeight = this.getHeight();
        return width <= 1.25F * targetWidth && width >= 0.8F * targetWidth && height <= 1.25F * targetHeight && height >= 0.8F * targetHeight;
    }

    /**
     * Finds the best size among the given sizes.
     * This size must satisfy the requirements of the {@link #fits(int, int)}
     * method.
     *
     * @param validAdSizes the list of sizes to search.
     * @return the ad size that fits and whose area is closest to this size's
     * area, or null if there are no sizes that fit.
     */
    public final AdSizeCompat findBestFit(AdSizeCompat... validAdSizes)
    {
        if (validAdSizes == null)
        {
            return null;
        } else
        {
            float biggestRatio = 0.0F;
            AdSizeCompat selectedAdSize = null;
            int width = this.getWidth();
            int height = this.getHeight();

            for (AdSizeCompat adSize : validAdSizes)
            {
                int adWidth = adSize.getWidth();
                int adHeight = adSize.getHeight();
                if (this.fits(adWidth, adHeight))
                {
                    float areaRatio = (float) (adWidth * adHeight) / (width * height);
                    if (areaRatio > 1.0F)
                    {
                        areaRatio = 1.0F / areaRatio;
                    }

                    if (areaRatio > biggestRatio)
                    {
                        biggestRatio = areaRatio;
                        selectedAdSize = adSize;
                    }
                }
            }

            return selectedAdSize;
        }
    }

    /**
     * Always returns false.
     */
    public final boolean isFluid()
    {
        return false;
    }
}
