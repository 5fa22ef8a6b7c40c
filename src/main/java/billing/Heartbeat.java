/*
 * Keeps a server-clock value and sends a heartbeat request over the socket every six seconds on
 * the main looper. init subscribes to server messages, seeds the clock from device time and starts
 * the loop. A matching server message with no error replaces the clock with the server's seconds
 * value, which BillingManager reads for expiry checks.
 */
package billing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.GameSdk;
import com.appsflyer.socket.WebSocketClient;

import events.EventBus;
import events.EventListener;
import events.EventType;

import protocol.ServerMessage;

import requests.HeartbeatRequest;

import responses.ServerTimeResponse;

import text.StringDecoder;

public class Heartbeat implements EventListener {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after every send, whatever the send returns, so once started the loop
     * keeps running.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            WebSocketClient.getInstance().sendEvent(new HeartbeatRequest());
            mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
        }
    };

    /**
     * Seeding from device time means getServerTime is not zero before the first server reply. The
     * first heartbeat goes out one interval after init, not right away.
     */
    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SERVER_MESSAGE);
        setServerTime((int) (System.currentTimeMillis() / 1000));
        mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
    }

    private static Heartbeat instance;

    public static Heartbeat getInstance() {
        if (instance == null) {
            instance = new Heartbeat();
        }
        return instance;
    }

    /**
     * Milliseconds; zero until init or the first server update.
     */
    private long serverTimeMs;

    public static final long HEARTBEAT_INTERVAL_MS = 6 * 1000L;

    /**
     * Multiplying by 1000L widens to long before the multiply, so large second values cannot
     * overflow int. For example, 1000 becomes 1000000 ms.
     */
    public void setServerTime(int serverTimeSec) {
        this.serverTimeMs = serverTimeSec * 1000L;
    }

    public long getServerTime() {
        return this.serverTimeMs;
    }

    @Override
    public void onEvent(EventType eventId, Object param) {
        switch (eventId) {
            case SERVER_MESSAGE:
                handleEvent((ServerMessage) param);
                break;
            default:
                break;
        }
    }

    /**
     * Only one message type is handled; every other type returns without effect.
     */
    private void handleEvent(ServerMessage ev) {
        String type = ev.type;
        char typeIndex = 65535;
        if (type.hashCode() == -2143118239 && type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            typeIndex = 0;
        }
        if (typeIndex != 0) {
            return;
        }
        handleEventData(ev.payload);
    }

    /**
     * A null or empty error counts as success. A non-empty error keeps the previous time.
     */
    private void handleEventData(String data) {
        ServerTimeResponse event = GameSdk.getGson().fromJson(data, ServerTimeResponse.class);
        if (!TextUtils.isEmpty(event.error)) {
            return;
        }
        setServerTime(((ServerTimeResponse.Data) event.data).time);
    }
}
