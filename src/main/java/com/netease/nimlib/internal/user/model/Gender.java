/*
 * Maps gender to the integer codes 0, 1 and 2 and back.
 */
package com.netease.nimlib.internal.user.model;

/**
 * 性别
 */

public enum Gender {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private Integer value;

    Gender(int value) {
        this.value = value;
    }

    public final Integer getValue() {
        return value;
    }

    /**
     * Scans every constant, and any other code falls back to UNKNOWN, e.g. fromValue(7) gives
     * UNKNOWN.
     */
    public static Gender fromValue(int value) {
        for (Gender gender : Gender.values()) {
            if (gender.getValue().intValue() == value) {
                return gender;
            }
        }
        return Gender.UNKNOWN;
    }
}
