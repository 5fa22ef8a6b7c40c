/*
 * Queues events and uploads them in batches from a dedicated HandlerThread. addEvent appends to
 * the pending list and posts message 1. The handler thread then drains the whole list into one
 * JSON pack, numbering each unnumbered event from a message id counter kept in preferences, which
 * is fetched from the server when it is 0. Uploads need a connection and a stored uid; without
 * them, events wait for the next trigger. The pending list is shared state guarded by locking on
 * it, while numbering and sending happen only on the handler thread.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.LogTools;
import com.appsflyer.publish.AppContextHolder;

import app.util.DeviceInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.BaseEventBody;

/**
 * 负责所有事件上报的类
 */
class EventReporter {

    private static String tag = "appsflyer_EventReport";

    /**
     * Shared between callers of addEvent and the handler thread; every access locks on this list.
     */
    private final List<EventRecord> pending = new LinkedList<>();

    private Context context = AppContextHolder.getContext();
    private HandlerThread thread;

    private Handler handler = null;

    EventReporter() {
        // The WsHandler instance is not kept.
        new WsHandler(context);
    }

    private String buildUrl(String method) {
        return CoreUtils.getString(context, "KEY_URL_PREFIX", "") + method;
    }

    private void saveMsgId(long msgId) {
        CoreUtils.putLong(context, "KEY_MSGID", msgId);
    }

    /**
     * copyRecords captures the unnumbered records before buildPack numbers them. On a -1 reply,
     * only these events are reset and queued again; records that already had ids are not.
     */
    private void postEvents(final List<EventRecord> records) {
        List<EventRecord> copyRecords = new LinkedList<>();
        for (EventRecord record : records) {
            if (record.getMsgId() == 0) {
                copyRecords.add(record);
            }
        }

        JSONObject reportEvents = buildPack(records);

        if (reportEvents != null) {
            String request_data = reportEvents.toString();
            LogTools.v(tag, "postEvent:" + request_data);
            String postResult = CoreUtils.postHttp(buildUrl("/report_client_events"), request_data);

            // A transport failure puts the whole batch, already numbered, back at the head of the
            // queue, so a retry resends the same evids in the same order.
            if (postResult == null) {
                LogTools.v(tag, "posthttp error! put event list back: " + request_data);
                synchronized (pending) {
                    pending.addAll(0, records);
                }
            }
            else {
                try {
                    JSONObject resultObject = new JSONObject(postResult);
                    int resultCode = resultObject.getInt("code");
                    LogTools.v(tag, "postEvent[result]: " + postResult);
                    // Code 0 is success. Other non-zero codes besides -1 are only logged, and that
                    // batch is not queued again.
                    if (resultCode != 0) {
                        Log.e(tag, "postEvent[error]: " + postResult);
                    }
                    // -1: 重置msgid，重新排队新编号的事件
                    if (resultCode == -1) {
                        saveMsgId(0);
                        for (EventRecord record : copyRecords) {
                            record.setMsgId(0);
                        }
                        // put event list back
                        synchronized (pending) {
                            pending.addAll(0, copyRecords);
                        }
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            // buildPack returns null only when no msgid could be obtained; the records are still
            // unnumbered and are queued again unchanged.
            LogTools.e(tag, "no msgid, put event list back");
            synchronized (pending) {
                pending.addAll(0, records);
            }
        }

    }

    private void flushPending() {
        // Without a connection or uid the queue is left as is. Nothing flushes it again until
        // another addEvent or sendToHandler call.
        if(!DeviceInfo.isNetworkConnected(context)
        || TextUtils.isEmpty(SDKUtils.getUid())){
            LogTools.v(tag, "Network not Available or no uid");
            return;
        }
        final LinkedList<EventRecord> records;
        synchronized (pending) {
            if (pending.size() == 0) {
                return;
            }
            // Copying and clearing under the lock lets addEvent keep appending while this batch is
            // posted outside the lock.
            records = new LinkedList<>(pending);
            pending.clear();
        }
        postEvents(records);
    }

    private long getSavedMsgId() {
        return CoreUtils.getLong(context, "KEY_MSGID", 0);
    }

    private JSONObject buildPack(List<EventRecord> records) {
        String uid = SDKUtils.getUid();
        int ts = CoreUtils.currentTimeSeconds();

        JSONArray msgEvents = new JSONArray();
        long msgId = 0;
        JSONObject pack = new JSONObject();
        try {
            msgId = getSavedMsgId();
            // A stored counter of 0 means none is known, so the server is asked for the starting
            // id; failure here aborts the whole pack.
            if (msgId == 0) {
                JSONObject reqObject = new JSONObject();
                reqObject.put("uid", uid);
                LogTools.v(tag, "no local msgid, request server msgid");
                String postResult = CoreUtils.postHttp(buildUrl("/get_report_msgid"), reqObject.toString());
                if (postResult != null) {
                    JSONObject retObject = new JSONObject(postResult);
                    int retCode = retObject.optInt("code");
                    if (retCode == 0) {
                        msgId = retObject.optLong("msgid");
                    }
                    else {
                        LogTools.e(tag, "request msgid error code: " + retCode);
                        return null;
                    }
                }
                else {
                    LogTools.e(tag, "request msgid error");
                    return null;
                }
            }
            // Example: stored msgid 10 and three unnumbered records give pack msgid 11, evids 11,
            // 12 and 13, and 13 saved as the new counter. Records that already carry an id keep
            // it.
            long packId = msgId + 1;
            pack.put("msgid", packId);
            LogTools.v(tag, "msg pack id: " + packId + ", size: " + records.size());
            for (EventRecord record : records) {
                if (record.getMsgId() == 0) {
                    msgId += 1;
                    record.setMsgId(msgId);
                }
                JSONObject event = new JSONObject();
                event.put("evid", record.getMsgId());
                event.put("evtime", record.getTimestamp());
                event.put("evtype", record.getEventName());
                event.put("data", record.getData().toJson());
                msgEvents.put(event);
            }
            // The counter is saved before the upload is attempted, so a failed POST does not cause
            // these ids to be handed out again.
            saveMsgId(msgId);
            pack.put("sessiontime", ts);
            pack.put("uid", uid);
            pack.put("events", msgEvents);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return pack;
    }

    public void start() {
        thread = new HandlerThread("report event");
        thread.start();
        // The handler runs on the background looper; message 1 is the only case acted on.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    flushPending();
                    break;
                default:
                    break;
                }
            }
        };

    }

    void sendMessage(int msgType) {
        // Removing any queued message of the same type merges rapid calls into one flush. start
        // must have run first, or handler is null.
        handler.removeMessages(msgType);
        handler.sendEmptyMessage(msgType);
    }

    /**
     * 添加系列事件
     */
    void addEvent(String eventName, BaseEventBody data) {
        synchronized (pending) {
            pending.add(new EventRecord(eventName, data));
        }
        LogTools.v(tag, "reportEvents");
        sendMessage(1);
    }

    void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
        }
        if (thread != null) {
            // quit drops messages not yet handled; events still in pending stay in memory only.
            thread.quit();
        }
    }
}
