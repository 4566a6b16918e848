/*
 * Maps integer codes 0 and 1 to two modify modes.
 */
package com.netease.nimlib.sdk.team.type;

public enum ModifyMode {
    Manager(0),
    All(1);

    private int value = 0;

    ModifyMode(int value) {
        this.value = value;
    }

    /**
     * Scans every constant for a matching code; any other code, e.g. 7, yields Manager.
     */
    public static ModifyMode fromValue(int value) {
        for (ModifyMode type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Manager;
    }

    public final int getValue() {
        return value;
    }
}
