/*
 * Hands out Android Handlers. One is a cached main-thread handler; the others are bound to
 * long-lived HandlerThreads kept in a map by name, so every handler requested under the same name
 * shares one background looper.
 */
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

public final class HandlerManager {

    private static Handler uiHandler;
    private static HandlerManager instance;

    private final HashMap<String, HandlerThread> threads = new HashMap<>();

    private HandlerManager() {
    }

    public static Handler getUiHandler(Context context) {
        if (uiHandler == null) {
            uiHandler = new Handler(context.getMainLooper());
        }
        return uiHandler;
    }

    public static Handler newUiHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    /**
     * Under the map's lock, returns the live thread for a name, replacing one whose getLooper() is
     * null because it has ended. A new thread is named NIM-HT- plus the name, or DEFAULT when the
     * name is empty.
     */
    private HandlerThread getHandlerThread(String name) {
        synchronized (threads) {
            HandlerThread result = threads.get(name);
            if (result != null && result.getLooper() == null) {
                threads.remove(name);
                result = null;
            }

            if (result == null) {
                result = new HandlerThread("NIM-HT-" + (TextUtils.isEmpty(name) ? "DEFAULT" : name));
                result.start();
                threads.put(name, result);
            }

            return result;
        }
    }

    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }

        return instance;
    }

    public final Handler getDefaultHandler() {
        return newHandler("DEFAULT");
    }

    public final Handler newHandler(String name) {
        HandlerThread thread = getHandlerThread(name);
        // Each call creates a new Handler object, so callbacks removed through one do not touch
        // others on the same thread.
        return new Handler(thread.getLooper());
    }

    public final Handler getMiscHandler() {
        return newHandler("MISC");
    }
}
