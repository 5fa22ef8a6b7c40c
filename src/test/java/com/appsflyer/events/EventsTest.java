/*
 * Runs the event reporter against an HTTPS MockWebServer, with the stored uid and msgid reset
 * before each test. Events logged through Events are numbered and queued on the reporter's "report
 * event" thread. Once a login supplies the uid and server URL and the network is reported back,
 * the reporter fetches a base msgid from get_report_msgid when none is stored, then posts the
 * queued events as one pack to report_client_events.
 */
package com.appsflyer.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import events.EventBus;
import events.EventType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

// The reporter is one per JVM: a_ runs first, before anything calls Events.init.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsTest {
    /**
     * ID and POST are the request paths that take checks; OK is a plain success reply.
     */
    private static final String ID = "get_report_msgid", POST = "report_client_events", OK = "{\"code\":0}";
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        // Makes HttpsURLConnection clients trust the server's self-signed localhost certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        server.start();
        // Stored values survive between tests, so uid and msgid are cleared before each one.
        CoreUtils.putString(app, "KEY_UID", "");
        CoreUtils.putLong(app, "KEY_MSGID", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // waits for the reporter first: its earlier sends must not see this login
    private void login(int port) {
        drain();
        Events.onLoginSuccess("u1", "http://localhost:" + port + "/");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void networkBack() {
        // A network-back event is what starts a send; draining then lets the reporter thread
        // finish it.
        EventBus.getInstance().publish(EventType.NETWORK_CHANGED, true);
        drain();
    }

    private static void drain() {
        for (Looper l : ShadowLooper.getAllLoopers()) {
            // Only the reporter's looper is idled, which runs its queued work before the test goes
            // on.
            if (l.getThread().getName().equals("report event")) shadowOf(l).idle();
        }
    }

    private JSONObject take(String path) throws Exception {
        // Waits up to five seconds for the next request, so the order of requests is checked as
        // well as their content.
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/" + path, r.getPath());
        return new JSONObject(r.getBody().readUtf8());
    }

    private void reply(String... bodies) {
        for (String b : bodies) server.enqueue(new MockResponse().setBody(b));
    }

    private static String events(JSONObject pack) throws Exception {
        JSONArray a = pack.getJSONArray("events");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length(); i++) {
            JSONObject e = a.getJSONObject(i);
            // Each event becomes "evid evtype" followed by its data JSON and a semicolon, giving
            // one compact string per pack.
            sb.append(e.get("evid")).append(' ').append(e.get("evtype")).append(e.get("data")).append(';');
        }
        return sb.toString();
    }

    @Test
    public void a_beforeInitOrWithEmptyNameNothingIsQueued() throws Exception {
        Events.log("early", null);
        Events.init(app);
        // Events with an empty name of any kind, like early logged before init, never reach the
        // queue; with base msgid 100, late gets 101.
        Events.log("", null);
        Events.logUserStatus("", "v");
        Events.logUserEvent("", 1);
        Events.log("late", null);
        reply("{\"code\":0,\"msgid\":100}", OK);
        login(server.getPort());
        networkBack();
        take(ID);
        assertEquals("101 NORMAL{\"name\":\"late\",\"params\":{}};", events(take(POST)));
    }

    @Test
    public void queuedEventsWaitForUidThenGoInOneNumberedPack() throws Exception {
        Events.init(app);
        login(server.getPort());
        // Clearing the stored uid keeps events queued without a send.
        CoreUtils.putString(app, "KEY_UID", ""); // the server is known, the uid is not
        Events.log("lvl", Collections.singletonMap("n", (Object) 3));
        Events.logUserStatus("vip", "gold");
        Events.logUserEvent("kills", 7);
        Events.logAd("max", "rw", "u", "shop", "show", 0.5f);
        Events.logAd("max", "rw", "u", "shop", "click", 0.25);
        drain();
        assertEquals(0, server.getRequestCount());
        reply("{\"code\":0,\"msgid\":100}", OK);
        login(server.getPort());
        networkBack();
        assertEquals("{\"uid\":\"u1\"}", take(ID).toString());
        JSONObject pack = take(POST);
        assertEquals(101, pack.getLong("msgid"));
        assertEquals("u1", pack.get("uid"));
        String ad = "AD_EVENT{\"name\":\"rw\",\"platform\":\"max\",\"unitid\":\"u\",\"placement\":\"shop\",\"event\":";
        assertEquals("101 NORMAL{\"name\":\"lvl\",\"params\":{\"n\":3}};"
                + "102 USER_STATUS{\"name\":\"vip\",\"value\":\"gold\"};103 USER_EVENT{\"name\":\"kills\",\"value\":7};"
                + "104 " + ad + "\"show\",\"ecpm\":0.5};105 " + ad + "\"click\",\"ecpm\":0.25};", events(pack));
        // Five events after base 100 take 101 to 105, and the stored msgid ends at the last one,
        // 105.
        assertEquals(105, CoreUtils.getLong(app, "KEY_MSGID", 0));
    }

    @Test
    public void codeMinusOneResetsMsgidAndRenumbersOnResend() throws Exception {
        Events.init(app);
        Events.log("a", null);
        // Replies in order: base 100, a failed post with code -1, base 500, then success.
        reply("{\"code\":0,\"msgid\":100}", "{\"code\":-1}", "{\"code\":0,\"msgid\":500}", OK);
        login(server.getPort());
        networkBack();
        take(ID);
        assertEquals(101, take(POST).getLong("msgid"));
        // Code -1 clears the stored msgid to 0, so the next send fetches a new base and renumbers
        // the kept event from 501.
        assertEquals(0, CoreUtils.getLong(app, "KEY_MSGID", -1));
        networkBack();
        take(ID);
        assertEquals("501 NORMAL{\"name\":\"a\",\"params\":{}};", events(take(POST)));
    }

    @Test
    public void serverDownKeepsNumberedEventsUntilNextSend() throws Exception {
        Events.init(app);
        CoreUtils.putLong(app, "KEY_MSGID", 100);
        int down;
        try (ServerSocket s = new ServerSocket(0)) {
            // Closing the socket frees a port nothing listens on, so the first login points at a
            // server that refuses connections.
            down = s.getLocalPort();
        }
        login(down);
        Events.log("a", null);
        drain();
        login(server.getPort());
        reply(OK);
        Events.log("b", null);
        drain();
        JSONObject pack = take(POST);
        // With msgid 100 stored, no base is fetched, so the first request is the post. Event a,
        // numbered 101 while the server was down, is kept and sent together with b at 102.
        assertEquals(102, pack.getLong("msgid"));
        assertEquals("101 NORMAL{\"name\":\"a\",\"params\":{}};102 NORMAL{\"name\":\"b\",\"params\":{}};", events(pack));
    }
}
