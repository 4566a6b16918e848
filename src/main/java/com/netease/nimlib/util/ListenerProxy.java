/*
 * Forwards time, event, cancel and flush calls to one replaceable SessionListener, and does
 * nothing while none is set. The holder class supplies a shared instance. Each forwarding method
 * reads the field once into a local, so a setListener(null) between the null check and the call
 * cannot turn into a null dereference.
 */
package com.netease.nimlib.util;

import com.netease.nimlib.recent.SessionListener;
import com.netease.nimlib.sdk.message.constant.ConnectionType;

public final class ListenerProxy {

    /**
     * INSTANCE is created when this holder class is first initialized, on first access to
     * INSTANCE.
     */
    public static final class ListenerProxyHolder {
        public static final ListenerProxy INSTANCE = new ListenerProxy();
    }

    private SessionListener listener;

    public final void notifyTime(long time) {
        SessionListener current = this.listener;
        if (current != null) {
            current.notifyTime(time);
        }
    }

    public final synchronized void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public final void dispatchEvent(ConnectionType type, String event) {
        SessionListener current = this.listener;
        if (current != null) {
            current.dispatchEvent(type, event);
        }
    }

    /**
     * Same result as hasListener: true only while a listener is set.
     */
    public final boolean isAvailable() {
        return this.hasListener();
    }

    public final void cancel() {
        SessionListener current = this.listener;
        if (current != null) {
            current.cancel();
        }
    }

    public final void flush() {
        SessionListener current = this.listener;
        if (current != null) {
            current.flush();
        }
    }

    public final SessionListener getListener() {
        return this.listener;
    }

    public final boolean hasListener() {
        return this.listener != null;
    }
}
