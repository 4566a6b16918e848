/*
 * Keeps a registry of event callbacks per transaction key and fans events out to them. subscribe
 * adds or removes a callback from an annotated observe call, and after adding it asks
 * HandlerPoster to push any initial state. notifyObservers hands an event's first argument to
 * every callback registered under the same key. The map lock guards list creation, and each list's
 * own lock guards its contents.
 */
package com.netease.nimlib.observer;

import android.os.Handler;

import com.netease.nimlib.callback.Callback;
import com.netease.nimlib.log.NimLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 观察者、订阅者管理
 */
public final class ObserverManager {
    private final Map<String, List<Callback>> observers = new ConcurrentHashMap<>();
    private final HandlerPoster poster;

    ObserverManager(Handler handler) {
        poster = new HandlerPoster(handler);
    }

    private static void logChange(boolean isRegister, String key) {
        NimLog.Core.logger.info("ObserverManager " + (isRegister ? "add " : "remove ") + key);
    }

    public final boolean subscribe(Transaction transaction) {
        // 服务类、接口方法必须加上ObserverAnnotation注解
        Class cls = transaction.getMethod().getDeclaringClass();
        boolean hasAnnotation = cls.getAnnotation(ObserverAnnotation.class) != null;
        // The annotation may sit on the declaring type or on the method itself; either one is
        // enough.
        hasAnnotation = hasAnnotation ? true : transaction.getMethod().getAnnotation(ObserverAnnotation.class) != null;

        Object[] args;
        // 服务类、接口方法有注解且参数满足注册条件：Callback、Boolean
        if (!hasAnnotation || (args = transaction.getArgs()) == null || args.length != 2
                || !(args[0] instanceof Callback) || !(args[1] instanceof Boolean)) {
            // False means the call does not have the annotated (Callback, Boolean) shape, e.g. a
            // call with one argument or with a String second argument.
            return false;
        }

        Callback callback = (Callback) args[0];
        if ((Boolean) args[1]) {
            String key = transaction.getKey();
            List<Callback> list;
            // Get-or-create runs under the map lock so two first subscribers for one key cannot
            // each put a separate list and lose one registration.
            synchronized (observers) {
                list = observers.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    observers.put(key, list);
                }
            }

            synchronized (list) {
                // Duplicates are kept: a callback added twice receives each event twice, and one
                // unsubscribe removes only one occurrence.
                list.add(callback);
            }

            logChange(true, key);
            poster.dispatchInitial(transaction.getKey(), callback);
        } else {
            String key = transaction.getKey();
            List<Callback> list = observers.get(key);
            if (list != null) {
                synchronized (list) {
                    // An unknown callback is ignored, and an emptied list stays in the map.
                    list.remove(callback);
                }

                logChange(false, key);
            }
        }

        return true;
    }

    final boolean notifyObservers(Transaction transaction) {
        String key = transaction.getKey();
        List<Callback> list = observers.get(key);
        if (list != null) {
            List<Callback> callbacks;
            synchronized (list) {
                // The copy is taken under the lock and callbacks run outside it, so a callback can
                // subscribe or unsubscribe on the same key without breaking this iteration.
                callbacks = new ArrayList<>(list);
            }

            for (Callback callback : callbacks) {
                callback.onEvent(transaction.getArgs()[0]);
            }

            return true;
        }

        // True whenever a list exists for the key, even an empty one; false only if nothing was
        // ever registered under it.
        return false;
    }
}
