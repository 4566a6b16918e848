/*
 * Sends a newly registered observer the current state for the two auth subscriptions that have
 * one. The delivery is posted onto the given Handler's thread, so the callback runs there rather
 * than on the subscribing thread.
 */
package com.netease.nimlib.observer;

import android.os.Handler;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.callback.Callback;
import com.netease.nimlib.sdk.auth.AuthObserver;

/**
 * 初始订阅通知Handler
 */
final class HandlerPoster {
    private Handler handler;

    HandlerPoster(Handler handler) {
        this.handler = handler;
    }

    final void dispatchInitial(String methodName, final Callback callback) {
        // Keys have the form SimpleName/method, as built by Transaction.setMethod; a key matching
        // neither name gets no initial event.
        String methodPrefix = AuthObserver.class.getSimpleName() + "/";
        if (methodName.equals(methodPrefix + "observeOnlineStatus")) {
            notifyObserver(callback, NimCore.getOnlineStatus());
        } else if (methodName.equals(methodPrefix + "observeOtherClients")) {
            notifyObserver(callback, NimCore.getOtherClients());
        }
    }

    private void notifyObserver(final Callback callback, final Object result) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onEvent(result);
            }
        });
    }
}
