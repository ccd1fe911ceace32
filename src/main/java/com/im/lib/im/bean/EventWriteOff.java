package com.im.lib.im.bean;

/**
 * A write-off notice from the server at the given time.
 */
public class EventWriteOff {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
