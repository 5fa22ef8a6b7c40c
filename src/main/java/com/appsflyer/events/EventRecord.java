/*
 * One queued event: its type name, its body and its creation time in seconds, captured when the
 * record is built rather than when it is sent. msgId stays 0 until buildPack assigns a sequence
 * number, and 0 marks a record as not yet numbered.
 */
package com.appsflyer.events;

import model.BaseEventBody;

class EventRecord {
    private long msgId = 0;
    private int timestamp = CoreUtils.currentTimeSeconds();
    private String  eventName;
    private BaseEventBody data;

    EventRecord(String eventName, BaseEventBody data) {
        this.eventName = eventName;
        this.data = data;
    }

    long getMsgId() {
        return msgId;
    }

    void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    int getTimestamp() {
        return timestamp;
    }

    String getEventName() {
        return eventName;
    }

    BaseEventBody getData() {
        return data;
    }
}
