/*
 * Maps integer codes 0 to 2 to three join modes.
 */
package com.netease.nimlib.sdk.team.type;

public enum JoinMode {
    Free(0),
    Apply(1),
    Private(2);

    private int value = 0;

    JoinMode(int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to Apply (code 1), not to the first constant, Free.
     */
    public static JoinMode fromValue(int value) {
        for (JoinMode type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Apply;
    }

    public final int getValue() {
        return value;
    }
}
