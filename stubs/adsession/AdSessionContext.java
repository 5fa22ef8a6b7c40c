// Stand-in for the OMID SDK's AdSessionContext: the partner, web view and custom data of an ad session.
package adsession;

import android.util.Log;
import android.webkit.WebView;

public class AdSessionContext {

    private AdSessionContext() {
    }

    public static AdSessionContext createAdSessionContext(Partner partner, WebView webView, String customReferenceData)
            throws IllegalArgumentException {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (webView == null) {
            throw new IllegalArgumentException("WebView is null");
        }
        Log.d("OMID", "createAdSessionContext partner=" + partner.getName() + " webView=" + webView
                + " customReferenceData=" + customReferenceData);
        // Nothing is kept here, unlike the OMID SDK, whose context holds the partner, web view and
        // custom data.
        return new AdSessionContext();
    }
}
