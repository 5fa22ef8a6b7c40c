/*
 * Wraps the OMID SDK behind static methods that share process-wide state: an activation flag and
 * at most one live ad session. activate must succeed before startSession, which builds a config
 * from JSON or takes a ready one, creates a session for a WebView, registers that view and starts
 * it. signalLoaded and endSession then need that session, and endSession clears it so a new one
 * can start. Calls out of order throw IllegalStateException.
 */
package omid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import omidsdk.OmidSdk;
import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfiguration;
import adsession.AdSessionContext;
import adsession.Owner;
import adsession.Partner;

import data.OmidInfoMap;

import utils.StringUtils;

import org.json.JSONObject;

import java.util.Locale;

public class OmidManager {

    public static final String PARTNER_NAME = "ExamplePartner";
    public static final String PARTNER_VERSION = "6";
    public static final String PARTNER_NAME_KEY = "omidPartnerName";
    public static final String PARTNER_VERSION_KEY = "omidPartnerVersion";
    public static final String VERSION_KEY = "omidVersion";
    private static final String NOT_ACTIVATED_MESSAGE = "OMID has not been activated";
    private static final String SESSION_NOT_STARTED_MESSAGE = "OMID Session has not started";
    private static final String SESSION_ALREADY_STARTED_MESSAGE = "OMID Session has already started";
    private static final String INVALID_IMPRESSION_OWNER_FORMAT = "%s | Invalid OMID impressionOwner";
    private static final String MISSING_IMPRESSION_OWNER = "Missing OMID impressionOwner";
    private static final String INVALID_VIDEO_EVENTS_OWNER_FORMAT = "%s | Invalid OMID videoEventsOwner";
    private static final String MISSING_VIDEO_EVENTS_OWNER = "Missing OMID videoEventsOwner";

    /**
     * Created once when the class loads and reused by every session context.
     */
    private static final Partner PARTNER = Partner.createPartner(PARTNER_NAME, PARTNER_VERSION);

    /**
     * Becomes true only when OmidSdk.activate returns true, and no method here sets it back to
     * false.
     */
    private static boolean activated = false;
    /**
     * Non-null from a successful startSession until endSession, so only one session exists at a
     * time.
     */
    private static AdSession omidSession;

    public static void activate(Context context) throws IllegalArgumentException {
        // After a successful activation, later calls do nothing. A false result leaves the flag
        // unset, so the next call tries again.
        if (!activated) {
            activated = OmidSdk.activate(OmidSdk.getVersion(), context);
        }
    }

    /**
     * Needs neither activation nor a session. Each key and value goes through
     * StringUtils.encodeString before it is stored.
     */
    public static OmidInfoMap createOmidInfo() {
        OmidInfoMap omidInfoMap = new OmidInfoMap();
        omidInfoMap.put(StringUtils.encodeString(VERSION_KEY), StringUtils.encodeString(OmidSdk.getVersion()));
        omidInfoMap.put(StringUtils.encodeString(PARTNER_NAME_KEY), StringUtils.encodeString(PARTNER_NAME));
        omidInfoMap.put(StringUtils.encodeString(PARTNER_VERSION_KEY), StringUtils.encodeString(PARTNER_VERSION));
        return omidInfoMap;
    }

    public static void startSession(JSONObject omidSessionConfigJson, WebView webView)
            throws IllegalStateException, IllegalArgumentException {
        // Parsing runs before any state check, so a bad config throws IllegalArgumentException
        // even when OMID is not activated.
        startSession(OmidSessionConfig.fromJson(omidSessionConfigJson), webView);
    }

    public static void startSession(OmidSessionConfig sessionConfig, WebView webView) throws IllegalStateException, IllegalArgumentException {
        if (!activated) {
            throw new IllegalStateException(NOT_ACTIVATED_MESSAGE);
        }

        // Rejects a second start so the running session is never overwritten without being
        // finished.
        if (omidSession != null) {
            throw new IllegalStateException(SESSION_ALREADY_STARTED_MESSAGE);
        }

        // The field is set before start() runs. If start throws, the field stays set and later
        // startSession calls fail until endSession.
        omidSession = createAdSession(sessionConfig, webView);
        omidSession.start();
    }

    private static AdSession createAdSession(OmidSessionConfig sessionConfig, WebView webView) throws IllegalArgumentException {
        final AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
                sessionConfig.impressionOwner,
                sessionConfig.videoEventsOwner,
                sessionConfig.isolateVerificationScripts);

        // Create an ad session context
        final AdSessionContext adSessionContext = AdSessionContext.createAdSessionContext(
                PARTNER,
                webView,
                sessionConfig.customReferenceData);

        // Create an ad session
        final AdSession adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);

        // The same WebView serves as the context view and as the registered ad view.
        adSession.registerAdView(webView);

        return adSession;
    }

    public static void endSession() throws IllegalStateException {
        // finish runs before the field is cleared. If finish throws, the session reference is
        // kept.
        ensureSessionStarted();
        omidSession.finish();
        omidSession = null;
    }

    public static void signalLoaded() throws IllegalArgumentException, IllegalStateException {
        ensureSessionStarted();
        // A new AdEvents object is created for the current session on every call.
        AdEvents adEvents = AdEvents.createAdEvents(omidSession);
        adEvents.signalLoaded();
    }

    private static void ensureSessionStarted() throws IllegalStateException {
        // Activation is checked first, so an inactive manager reports not activated even when no
        // session exists either.
        if (!activated) {
            throw new IllegalStateException(NOT_ACTIVATED_MESSAGE);
        }

        if (omidSession == null) {
            throw new IllegalStateException(SESSION_NOT_STARTED_MESSAGE);
        }

    }

    /**
     * A mutable holder for the settings passed to AdSessionConfiguration and AdSessionContext,
     * normally filled by fromJson.
     */
    static class OmidSessionConfig {

        private static final String ISOLATE_VERIFICATION_SCRIPTS_KEY = "isolateVerificationScripts";
        private static final String CUSTOM_REFERENCE_DATA_KEY = "customReferenceData";
        private static final String IMPRESSION_OWNER_KEY = "impressionOwner";
        private static final String VIDEO_EVENTS_OWNER_KEY = "videoEventsOwner";

        public boolean isolateVerificationScripts;
        public String customReferenceData;
        public Owner impressionOwner;
        public Owner videoEventsOwner;

        public OmidSessionConfig() {
        }

        public static OmidSessionConfig fromJson(JSONObject json) throws IllegalArgumentException {
            OmidSessionConfig sessionConfig = new OmidSessionConfig();

            // A missing key defaults to false.
            sessionConfig.isolateVerificationScripts = json.optBoolean(ISOLATE_VERIFICATION_SCRIPTS_KEY, false);

            String impressionOwnerStr = json.optString(IMPRESSION_OWNER_KEY, "");

            // A missing key and an empty string both end up here. The message has no %s, so format
            // returns it unchanged.
            if (TextUtils.isEmpty(impressionOwnerStr)) {
                throw new IllegalArgumentException(String.format(MISSING_IMPRESSION_OWNER, impressionOwnerStr));
            }

            try {
                // Upper-casing with Locale.ROOT makes lookup independent of device locale, so
                // "native" is looked up as "NATIVE".
                sessionConfig.impressionOwner = Owner.valueOf(impressionOwnerStr.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // The enum's own exception is replaced by one that quotes the input, e.g. "foo |
                // Invalid OMID impressionOwner".
                throw new IllegalArgumentException(String.format(INVALID_IMPRESSION_OWNER_FORMAT, impressionOwnerStr));
            }

            String videoEventsOwnerStr = json.optString(VIDEO_EVENTS_OWNER_KEY, "");

            // Validated the same way as the impression owner: missing or empty values are rejected
            // before the enum lookup.
            if (TextUtils.isEmpty(videoEventsOwnerStr)) {
                throw new IllegalArgumentException(String.format(MISSING_VIDEO_EVENTS_OWNER, videoEventsOwnerStr));
            }

            try {
                sessionConfig.videoEventsOwner = Owner.valueOf(videoEventsOwnerStr.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(String.format(INVALID_VIDEO_EVENTS_OWNER_FORMAT, videoEventsOwnerStr));
            }

            // Optional and not validated. A missing key becomes an empty string.
            sessionConfig.customReferenceData = json.optString(CUSTOM_REFERENCE_DATA_KEY, "");

            return sessionConfig;
        }
    }
}
