/*
 * Holds shared constants: lowercase keys for analytics event fields, HTTP content-type and charset
 * pieces, and a few flag values. The class only supplies values for other code to read and
 * computes nothing.
 */
package analytics;

public class AnalyticsConstants {

    /**
     * Every String and primitive constant here is a compile-time constant, so its value is copied
     * into the classes that read it. Changing one means recompiling those readers, not only this
     * class.
     */
    public static final String TAG = "sdk5Events";
    public static final String SDK_VERSION = "sdkversion";
    public static final String EVENT_ID = "eventid";
    public static final String SESSION_ID = "sessionid";
    public static final String DEVICE_OS = "deviceos";
    public static final String APPLICATION_USER_ID = "applicationuserid";
    public static final String APPLICATION_KEY = "applicationkey";
    public static final String DEVICE_OEM = "deviceoem";
    public static final String DEVICE_MODEL = "devicemodel";
    public static final String ORIGIN = "origin";
    public static final String PRODUCT_TYPE = "producttype";
    public static final String N_PREFIX = "n_";
    public static final String ENV = "env";
    public static final String N = "n";
    public static final String ENDPOINT = "endpoint";
    public static final String ENABLED = "enabled";
    public static final String PROD = "prod";
    public static final String IS_BIDDING_INSTANCE = "isbiddinginstance";
    public static final String GENERAL_MESSAGE = "generalmessage";
    public static final String CALL_FAIL_REASON = "callfailreason";
    public static final String IN_APP_BIDDING = "inAppBidding";
    public static final String REWARDED = "rewarded";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String UTF8_CHARSET = "utf-8";
    public static final String EVENTS = "events";
    public static final String LOGS_URL = "https://logs.example/logs";
    public static final String TABLE = "table";
    public static final String AD_UNIT_EVENTS_TABLE = "supersonic.adunitanalytics.ad_unit_events";
    public static final String DATA = "data";
    /**
     * The content-type, charset and equals-sign values are kept as separate pieces. Any header
     * value built from them must add its own separators and spacing.
     */
    public static final char EQUALS_CHAR = '=';
    public static final String CHARSET = "charset";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String LOG_EVENT_FAILED_MESSAGE = "logEvent failed eventsTracker doesn't exist";
    public static final String BUNDLE_ID = "bundleid";
    public static final String DEVICE_OS_VERSION = "deviceosversion";
    public static final String DEVICE_API_LEVEL = "deviceapilevel";
    public static final String DEMAND_SOURCE_NAME = "demandsourcename";
    public static final String CONNECTION_TYPE = "connectiontype";

    /**
     * These two markers hold strings but are typed as Object. Callers get them only as Object and
     * must cast them, or compare by reference or equals.
     */
    public static final Object INITIALIZED_INSTANCE = "initialized instance";
    public static final Object UNINITIALIZED_INSTANCE = "uninitialized instance";
    /**
     * Defaults to true, so a reader that falls back to this value treats the feature as switched
     * on.
     */
    public static final boolean DEFAULT_ENABLED = true;
}
