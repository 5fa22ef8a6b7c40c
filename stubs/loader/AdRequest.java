// Stand-in for the ad SDK's AdRequest: what one ad load asks for.
package loader;

import com.google.android.gms.ads.AdSize;

public class AdRequest {

    public AdSize adSize;
}
