/*
 * Builds per-group cache keys as the group id plus a suffix, e.g. 42-homeworkIds.
 */
package com.cyvozo.teacher.common.util;

public class CacheKeys {
    public static String getAddedIdsListKey(long groupId) {
        return groupId + "-addedIdsList";
    }

    public static String getHomeworkIdsKey(long groupId) {
        return groupId + "-homeworkIds";
    }
}
