/*
 * Maps member roles to integer codes 0 to 3 and back: getValue gives a constant's code, and
 * fromValue scans the constants for a matching code.
 */
package com.netease.nimlib.sdk.team.type;

public enum MemberType {
    Normal(0),
    Owner(1),
    Manager(2),
    Apply(3),
    ;
    private int value = 0;

    MemberType(int value) {
        this.value = value;
    }

    public static MemberType fromValue(int value) {
        for (MemberType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes outside 0 to 3 decode as Normal instead of throwing.
        return Normal;
    }

    public final int getValue() {
        return value;
    }
}
