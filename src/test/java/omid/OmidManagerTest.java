/*
 * Tests OmidManager's static OMID handling against OMID classes that log each call under the tag
 * OMID. The tests cover activation and partner info, owner validation messages, one session at a
 * time, and what reaches the OMID calls. a_ leaves the SDK active, which c_ relies on, and c_ ends
 * with a session still open.
 */
package omid;

import static org.junit.Assert.*;

import android.webkit.WebView;

import java.util.Map;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import omidsdk.OmidSdk;

// OmidManager's state is static: the methods run in name order.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OmidManagerTest {

    /**
     * org.json accepts the unquoted keys and values. The mixed-case owners appear upper-cased in
     * the log that c_ checks.
     */
    private static final String CONFIG = "{impressionOwner:Native,videoEventsOwner:javascript}";

    private static void start(String json) throws Exception {
        OmidManager.startSession(new JSONObject(json), new WebView(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void a_startBeforeActivateFails_activateGivesInfo() {
        // Before activate, even a valid config makes startSession throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> start(CONFIG));
        OmidManager.activate(RuntimeEnvironment.getApplication());
        // Map.of equality requires exactly these three entries; the version is taken from OmidSdk.
        assertEquals(Map.of("omidVersion", OmidSdk.getVersion(), "omidPartnerName", "ExamplePartner",
                "omidPartnerVersion", "6"), OmidManager.createOmidInfo());
    }

    @Test
    public void b_missingOrUnknownOwnerIsNamed() {
        // Each pair is an input and its expected message. An invalid value is echoed before " | ",
        // and "none" passes the impressionOwner check, which lets the videoEventsOwner errors
        // show.
        String[][] cases = {{"{}", "Missing OMID impressionOwner"},
                {"{impressionOwner:bogus}", "bogus | Invalid OMID impressionOwner"},
                {"{impressionOwner:none}", "Missing OMID videoEventsOwner"},
                {"{impressionOwner:none,videoEventsOwner:xx}", "xx | Invalid OMID videoEventsOwner"}};
        for (String[] c : cases) {
            assertEquals(c[1], assertThrows(IllegalArgumentException.class, () -> start(c[0])).getMessage());
        }
    }

    @Test
    public void c_oneSessionAtATime_signalLoadedNeedsOne() throws Exception {
        // With no session open, signalLoaded throws IllegalStateException.
        assertThrows(IllegalStateException.class, OmidManager::signalLoaded);
        start(CONFIG);
        OmidManager.signalLoaded();
        // A second start while a session is open is refused; after endSession, the next start
        // succeeds.
        assertThrows(IllegalStateException.class, () -> start(CONFIG));
        OmidManager.endSession();
        start(CONFIG.replace("}", ",customReferenceData:ref}"));
        // ShadowLog holds the OMID classes' Log.d lines, so the test can see what OmidManager
        // passed to them: Native and javascript arrive as NATIVE and JAVASCRIPT.
        String log = ShadowLog.getLogsForTag("OMID").toString();
        assertTrue(log.contains("impressionOwner=NATIVE videoEventsOwner=JAVASCRIPT"));
        assertTrue(log.contains("signalLoaded"));
        assertTrue(log.contains("customReferenceData=ref"));
    }
}
