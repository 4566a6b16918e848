/*
 * Buffers items passed to add and hands them in batches to the subclass's flush, with all
 * buffering and flushing done on one handler thread named by threadName. Each add is posted to
 * that thread. If at least flushIntervalMs has passed since the last non-empty flush, the buffer
 * is flushed at once; otherwise a single delayed flush is scheduled, and later adds in that window
 * only append. clear cancels queued work and resets the timing state.
 */
package com.netease.nimlib;

import android.os.Handler;

import com.netease.nimlib.HandlerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 批量请求类：合并间隔时间以内的请求，距上次发送超过间隔时立即发送，否则延迟到间隔结束后统一发送
 */

public abstract class BatchCollector<T> {
    private final int flushIntervalMs;
    private final String threadName;
    private Handler handler;
    private List<T> items = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0, so the first add finds the interval elapsed and flushes immediately.
     */
    private long lastFlushTime = 0;
    private boolean scheduled = false;
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other queued copy of this runnable, so one flush runs per window.
            handler().removeCallbacks(flushRunnable);
            flushPending();
            scheduled = false;
        }
    };

    public abstract void flush(List<T> list);

    public BatchCollector(int flushIntervalMs, String threadName) {
        this.flushIntervalMs = flushIntervalMs;
        this.threadName = threadName;
    }

    private Handler handler() {
        if (handler == null) {
            handler = HandlerManager.getInstance().newHandler(threadName);
        }
        return handler;
    }

    /**
     * Hands flush a copy and empties the buffer first. lastFlushTime only moves when something was
     * sent, so an empty run leaves the window unchanged.
     */
    private void flushPending() {
        List<T> list = new ArrayList<T>();
        list.addAll(items);
        items.clear();
        if (!list.isEmpty()) {
            flush(list);
            lastFlushTime = System.currentTimeMillis();
        }
    }

    public final void clear() {
        final Handler oldHandler = handler();
        // Drops this collector's pending add and flush tasks, then resets state on the handler thread.
        oldHandler.removeCallbacksAndMessages(null);
        oldHandler.post(new Runnable() {
            @Override
            public void run() {
                oldHandler.removeCallbacks(flushRunnable);
                items.clear();
                lastFlushTime = 0;
                scheduled = false;
            }
        });
        // The next handler() call builds a new Handler on the same named thread, so the reset
        // posted above is queued ahead of later adds.
        handler = null;
    }

    public final void add(final List<T> itemsToAdd) {
        if (itemsToAdd == null || itemsToAdd.isEmpty()) {
            return;
        }

        handler().post(new Runnable() {
            @Override
            public void run() {
                items.addAll(itemsToAdd);
                long lastPeriod = System.currentTimeMillis() - lastFlushTime;
                if (lastPeriod >= flushIntervalMs) {
                    flushPending();
                } else if (!scheduled) {
                    // The delay is the full interval, not the remainder. With a 1000 ms interval
                    // and a flush at t=0, an add at t=300 is flushed at about t=1300.
                    handler().postDelayed(flushRunnable, flushIntervalMs);
                    scheduled = true;
                }
            }
        });
    }
}
