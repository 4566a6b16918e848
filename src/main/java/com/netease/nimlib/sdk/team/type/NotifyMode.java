/*
 * Maps integer codes 0, 1 and 2 to three notify modes.
 */
package com.netease.nimlib.sdk.team.type;

public enum NotifyMode {
    All(0),
    Manager(1),
    Mute(2),
    ;
    private int value = 0;

    NotifyMode(int value) {
        this.value = value;
    }

    /**
     * Returns All (code 0) when no constant matches, e.g. for 9.
     */
    public static NotifyMode fromValue(int value) {
        for (NotifyMode type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return All;
    }

    public final int getValue() {
        return value;
    }
}
