/*
 * Drives the BillingManager singleton through an attached activity, a local WebSocket server and
 * the event bus. Setup clears the configured products and the tracked purchase list, routes logger
 * output into logs, and attaches a fresh activity. Tests then publish bus events or call
 * handleIapResult and the consume methods, and read back what reached the socket, the Billing log
 * tag, logs or System.err.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.config.ConfigStore;
import app.config.TrackingState;
import com.appsflyer.GameSdk;
import com.appsflyer.events.Events;
import com.appsflyer.plugin.AbstractLogger;
import com.appsflyer.plugin.LoggerProxy;
import com.appsflyer.socket.SocketManager;
import com.appsflyer.socket.WsServer;
import events.EventBus;
import events.EventType;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import responses.BillingConfig;
import responses.PurchaseList;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Holds the value passed to each logger write, in call order; tests compare it as a whole
     * list.
     */
    static final List<String> logs = new CopyOnWriteArrayList<>();
    final BillingManager billing = BillingManager.getInstance();

    @Before
    public void setUp() {
        ConfigStore.getInstance().getConfig().billingConfig.products = null;
        purchases("null");
        LoggerProxy.getInstance().setDelegate(new AbstractLogger() {
            @Override
            protected void write(String event, String value) {
                logs.add(value);
            }
        });
        billing.attach(Robolectric.buildActivity(Activity.class).get());
        // Cleared after attach, so only output the test itself triggers is compared.
        logs.clear();
    }

    private static void purchases(String items) {
        // Wraps the given JSON array text as the items field, so passing null gives a PurchaseList
        // whose items are null.
        TrackingState.getInstance().purchaseList = GameSdk.getGson().fromJson("{\"items\":" + items + "}", PurchaseList.class);
    }

    // handleIapResult reads hidden keys, "" at run time: every field holds the value of key ""
    private static String report(String v) {
        // Every v in the template is a value slot. This holds only because no key or type name
        // contains that letter.
        return "{\"type\":\"PurchaseReportRequest\",\"data\":{\"orderId\":\"v\",\"packageName\":\"v\",\"productId\":\"v\",\"purchaseToken\":\"v\"}}".replace("v", v);
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Billing").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void attachHooksHelperSocketStateAndPurchaseUpdates() {
        assertTrue(billing.isBillingInitSuccess());
        EventBus.getInstance().publish(EventType.SOCKET_STATE_CHANGED, SocketManager.State.CONNECTED);
        assertTrue(logged("queryPurchases"));
    }

    @Test
    public void connectedSendsProductIdsAndUidAndReportsProductDetails() throws Exception {
        ConfigStore.getInstance().getConfig().billingConfig.products = GameSdk.getGson().fromJson(
                "{\"subscriptionProducts\":[{\"productId\":\"s1\"}],\"inAppProducts\":[{\"productId\":\"i1\"}]}",
                BillingConfig.Products.class);
        // The login server URL is the one WsServer.refusing returns, with its ws prefix changed to
        // http. Idling the main looper runs the posted login work before the reconnect.
        Events.onLoginSuccess("u1", WsServer.refusing().replace("ws", "http"));
        shadowOf(Looper.getMainLooper()).idle();
        WsServer.drop();
        // Dropping and reconnecting produces a fresh CONNECTED event now that the uid and products
        // are known, and that event triggers the query.
        WsServer.connect();
        assertTrue(logged("queryPurchases user=u1 subs=[s1] inApps=[i1]"));
        String details = "[{\"id\":\"v\",\"price\":\"\",\"originalPrice\":\"\",\"type\":\"\"}]";
        // Subscription details are reported before in-app details, each as a one-item array with
        // empty price fields. The v replacement again relies on no key containing that letter.
        assertEquals(Arrays.asList(details.replace("v", "s1"), details.replace("v", "i1")), logs);
    }

    @Test
    public void iapResultIsReportedWhenUserHasNoSubscriptions() throws Exception {
        WsServer.connect();
        billing.handleIapResult("{\"\":\"p1\"}"); // key "": the hidden key's run-time value
        assertEquals(report("p1"), WsServer.take());
    }

    @Test
    public void liveSubscriptionIsTrackedExpiredAndUnknownAreReported() throws Exception {
        WsServer.connect();
        // Server time is in milliseconds while expireTime is in seconds, so live expires an hour
        // ahead and old expired an hour ago.
        long now = Heartbeat.getInstance().getServerTime() / 1000;
        purchases("[{\"id\":\"live\",\"expireTime\":" + (now + 3600) + "},{\"id\":\"old\",\"expireTime\":" + (now - 3600) + "}]");
        billing.handleIapResult("{\"\":\"live\"}"); // key "": the hidden key's run-time value
        billing.handleIapResult("{\"\":\"old\"}");
        billing.handleIapResult("{\"\":\"new\"}");
        // live produced no message, so the first two on the socket are old and then new.
        assertEquals(report("old"), WsServer.take());
        assertEquals(report("new"), WsServer.take());
    }

    @Test
    public void badJsonAndStoreKeysStopAtJsonExceptionAndAreLogged() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        billing.handleIapResult("not json");
        billing.handleIapResult("{\"productId\":\"p1\",\"orderId\":\"o1\"}"); // no key "": stops
        System.setErr(err);
        // Each of the two calls prints one JSONException trace, and splitting around two matches
        // gives three pieces.
        assertEquals(3, out.toString().split("org.json.JSONException").length);
    }

    @Test
    public void consumeSendsConsumePurchaseAndConsumeResult() throws Exception {
        WsServer.connect();
        billing.consumeBillingIapPurchase("o1");
        billing.sendConsumeRequest("o1", "p1");
        assertEquals("{\"type\":\"ConsumePurchaseRequest\",\"data\":{\"orderId\":\"o1\"}}", WsServer.take());
        assertEquals("{\"type\":\"ConsumeResultRequest\",\"data\":{\"orderId\":\"o1\",\"productId\":\"p1\"}}", WsServer.take());
    }

    @Test
    public void purchasesUpdatedLogsUnconsumedItemsAndSubscriptions() {
        purchases("[{\"id\":\"s1\",\"expireTime\":9},{\"id\":\"i1\",\"count\":2,\"orderId\":\"o1\"}]");
        EventBus.getInstance().publish(EventType.PURCHASES_UPDATED, null);
        // Items with a count and orderId go out first as unconsumed items; items with an
        // expireTime go out second as subscriptions.
        assertEquals(Arrays.asList("[{\"id\":\"i1\",\"count\":2,\"orderId\":\"o1\"}]", "[{\"id\":\"s1\",\"expireTime\":9}]"), logs);
    }
}
