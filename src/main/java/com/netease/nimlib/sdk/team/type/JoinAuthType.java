/*
 * Maps integer codes 0 and 1 to two join authorisation types.
 */
package com.netease.nimlib.sdk.team.type;

public enum JoinAuthType {
    NeedAuth(0),
    NoAuth(1),
    ;
    private int value = 0;

    JoinAuthType(int value) {
        this.value = value;
    }

    /**
     * An unmatched code, e.g. -1, returns NeedAuth, the constant for code 0.
     */
    public static JoinAuthType fromValue(int value) {
        for (JoinAuthType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NeedAuth;
    }

    public final int getValue() {
        return value;
    }
}
