/*
 * Maps event kinds to integer codes; ONLINE_STATE is code 1.
 */
package com.netease.nimlib.internal.event.model;

public enum EventType {
    ONLINE_STATE(1);

    private int value;

    EventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
