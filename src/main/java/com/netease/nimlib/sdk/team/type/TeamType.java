/*
 * Maps integer codes 0 and 1 to the two team types.
 */
package com.netease.nimlib.sdk.team.type;

public enum TeamType {
    Normal(0), //普通群
    Advanced(1);  //高级群

    private int value = 0;

    TeamType(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 returns Normal, so an unexpected value reads as code 0.
     */
    public static TeamType fromValue(int value) {
        for (TeamType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }

    public final int getValue() {
        return value;
    }
}
