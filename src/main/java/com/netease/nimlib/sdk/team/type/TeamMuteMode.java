/*
 * Maps codes 0, 1 and 3 to team mute modes; code 2 has no constant.
 */
package com.netease.nimlib.sdk.team.type;

public enum TeamMuteMode {
    Cancel(0),
    MuteNormal(1),
    MuteALL(3),
    ;
    private int value = 0;

    TeamMuteMode(int value) {
        this.value = value;
    }

    /**
     * Unmatched codes, including 2, fall back to Cancel.
     */
    public static TeamMuteMode fromValue(int value) {
        for (TeamMuteMode type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Cancel;
    }

    public final int getValue() {
        return value;
    }
}
