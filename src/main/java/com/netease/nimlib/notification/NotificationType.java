/*
 * Kinds of notification the SDK posts, each with a tag string and a numeric id; MessageNotifier
 * uses MESSAGE's name as its notify tag.
 */
package com.netease.nimlib.notification;

public enum NotificationType {

    MESSAGE("MESSAGE", 1),
    ADD_BUDDY("ADD_BUDDY", 2)
    ;

    private String name;
    private int id;

    NotificationType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final int getId() {
        return id;
    }

    public static final NotificationType[] ALL_TYPES = {MESSAGE, ADD_BUDDY};

    public static final NotificationType[] DEFAULT_TYPES = { MESSAGE, ADD_BUDDY };
}
