/*
 * Tests the startup of the Adjust wrapper and of PublishSdk against an Application whose
 * debuggable flag and Facebook application id metadata each test sets. Everything is checked
 * through Robolectric's captured log: init options, which SDKs start, the SdkChannel attribution
 * event and error reports.
 */
package com.appsflyer;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.publish.AppContextHolder;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributionPublishTest {

    private static String log(String tag) {
        // Each message ends with a newline, so a tag's text can be matched line by line or with
        // endsWith.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so the piece count minus one is the exact
        // number of matches; part is read as a regular expression.
        return text.split(part, -1).length - 1;
    }

    private static Application app(boolean debuggable, String facebookId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (debuggable) {
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.facebook.sdk.ApplicationId", facebookId);
        // Reinstalling the package replaces its info, so the app reads back this metadata Bundle.
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        return app;
    }

    @Test
    public void adjustSandboxVerboseWhenDebuggable_noneWithoutToken() throws Exception {
        Application app = app(false, null);
        AdjustSdk.init(app, "tok");
        // The flag is read at each init, so the second call switches to sandbox with verbose
        // logging.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AdjustSdk.init(app, "tok");
        AdjustSdk.init(app, null);
        String log = log("Adjust");
        assertTrue(log.contains("tok environment=production logLevel=null"));
        assertTrue(log.contains("tok environment=sandbox logLevel=VERBOSE"));
        // The null-token call starts nothing, which leaves two onCreate lines.
        assertEquals(2, count(log, "onCreate"));
    }

    @Test
    public void attributionSavesNetworkAndReportsFirstNonOrganicOnce() throws Exception {
        Application app = app(false, null);
        AdjustSdk.init(app, "tok");
        OnAttributionChangedListener listener = Adjust.getConfig().getOnAttributionChangedListener();
        AdjustAttribution attr = new AdjustAttribution();
        attr.network = "Organic";
        // Organic is stored as the network but does not count as a non-organic one, so no
        // SdkChannel event is sent.
        listener.onAttributionChanged(attr);
        assertEquals("Organic", AdjustSdk.getAdjustNetwork());
        assertEquals(0, count(log("appsflyer_events"), "SdkChannel"));
        attr.network = "fb";
        listener.onAttributionChanged(attr);
        attr.network = "google";
        listener.onAttributionChanged(attr);
        assertEquals("google", AdjustSdk.getAdjustNetwork());
        // The first non-organic network is kept and reported once; later changes update only the
        // current network.
        assertEquals("fb", AdjustSdk.getAdjustNoOrganicNetwork());
        assertEquals(1, count(log("appsflyer_events"), "name: SdkChannel"));
        // Even with a null token, a later init sends the stored SdkChannel again.
        AdjustSdk.init(app, null); // a later start
        assertEquals(2, count(log("appsflyer_events"), "name: SdkChannel"));
        AdjustSdk.onResume();
        AdjustSdk.onPause();
        assertTrue(log("Adjust").endsWith("onResume\nonPause\n"));
    }

    @Test
    public void publishDebuggableWithKeySetsUpUmengTrackingFacebook() throws Exception {
        Application app = app(true, "1234");
        PublishSdk.init(app, "key", "tok", "chan");
        assertTrue(log("Umeng").startsWith("init appKey=key channel=en_US deviceType=1 pushSecret=null\nsetEncryptEnabled true\nsetLogEnabled true\n"));
        // With a key and a debuggable app, three SDKs start. The channel argument goes to the
        // TrackingSdk tag, while the Umeng tag shows a fixed en_US channel.
        assertTrue(log("TrackingSdk").matches("init appToken=tok channel=chan .*\nsetDebug true\n.*\n"));
        assertNotNull(AppContextHolder.getFbAppEvents());
    }

    @Test
    public void publishReleaseNullKeyPlaceholderFacebookId() throws Exception {
        PublishSdk.init(app(false, "[APP_ID]"), null, "tok", "chan");
        assertEquals("", log("Umeng"));
        assertEquals("", log("Facebook"));
        // Without a key nothing is logged under Umeng, with the id [APP_ID] nothing is logged
        // under Facebook, and a non-debuggable app logs only the TrackingSdk init line.
        assertTrue(log("TrackingSdk").matches("init appToken=tok [^\n]*\n"));
    }

    @Test
    public void reportErrorOncePerMessage() throws Exception {
        PublishSdk.init(app(false, null), null, null, null);
        PublishSdk.reportError("a");
        PublishSdk.reportError("a");
        PublishSdk.reportError("b");
        // A repeated message is dropped, even though the Umeng init never ran.
        assertEquals("reportError a\nreportError b\n", log("Umeng"));
    }
}
