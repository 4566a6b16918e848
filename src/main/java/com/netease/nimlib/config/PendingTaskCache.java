/*
 * Holds one process-wide list of pending tasks behind static synchronized methods, and calls
 * IpcSync.sync() after each change. The list is kept null rather than empty: removeItems drops it
 * once the last task is gone, and clear syncs only when something was there.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.SdkTasks.PendingTask;
import com.netease.nimlib.ipc.IpcSync;

import java.util.ArrayList;
import java.util.List;

/**
 * ************************************************
 * 待处理任务缓存区
 * ************************************************
 */

public final class PendingTaskCache {

    private static ArrayList<PendingTask> items;

    public static synchronized void clear() {
        boolean unEmpty = items != null && items.size() > 0;
        items = null;
        if (unEmpty) {
            IpcSync.sync();
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public static synchronized void setItems(ArrayList<PendingTask> items) {
        PendingTaskCache.items = items;
        IpcSync.sync();
    }

    public static synchronized void remove(List<PendingTask> items) {
        removeItems(items);
        IpcSync.sync();
    }

    /**
     * Returns a copy of the shared list, or null when empty.
     */
    public static synchronized ArrayList<PendingTask> getItems() {
        return items == null ? null : new ArrayList<>(items);
    }

    public static synchronized void add(List<PendingTask> list) {
        // Removing first moves an already cached task to the end instead of holding it twice,
        // since list removal matches by equals.
        removeItems(list);
        if (items == null) {
            items = new ArrayList<>();
        }
        for (PendingTask task : list) {
            items.add(task);
        }
        IpcSync.sync();
    }

    private static synchronized void removeItems(List<PendingTask> items) {
        if (PendingTaskCache.items != null) {
            for (PendingTask task : items) {
                PendingTaskCache.items.remove(task);
            }
            if (PendingTaskCache.items.size() == 0) {
                PendingTaskCache.items = null;
            }
        }
    }
}
