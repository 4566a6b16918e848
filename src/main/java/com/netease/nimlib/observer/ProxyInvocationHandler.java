/*
 * Turns each call on a generated proxy into a Transaction, runs it through TransactionExecutor and
 * returns its result.
 */
package com.netease.nimlib.observer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态代理类
 */
final class ProxyInvocationHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean hasResult = false;
        boolean isAsync = false;
        // void and Void methods are neither deferred nor async. Any other return type is deferred,
        // and it is async unless it can hold a TransactionRequest: Request, TransactionRequest or
        // Object returns are not async, while an int return is.
        if (!method.getReturnType().equals(void.class) && !method.getReturnType().equals(Void.class)) {
            hasResult = true;
            isAsync = hasResult && !method.getReturnType().isAssignableFrom(TransactionRequest.class);
        }

        Transaction transaction = new Transaction();
        // captureLooper reads async, so setAsync must run before it; only calls that are not async
        // keep the caller's Looper.
        transaction.setArgs(args).setMethod(method).setDeferred(hasResult).setAsync(isAsync).captureLooper(); // 不能改变设置属性的顺序

        Object result = TransactionExecutor.invoke(transaction);
        // A proxy returning null for a primitive return type would throw NullPointerException, so
        // the zero value is returned instead, e.g. 0 for an int method.
        if (isAsync && result == null && DefaultValues.defaults.containsKey(method.getReturnType())) {
            result = DefaultValues.defaults.get(method.getReturnType());
        }

        return result;
    }

    private static final class DefaultValues {
        private static final Map<Class, Object> defaults = new HashMap<>(7);

        static {
            defaults.put(int.class, 0);
            defaults.put(long.class, 0L);
            defaults.put(boolean.class, false);
            defaults.put(byte.class, (byte) 0);
            defaults.put(float.class, 0.0f);
            defaults.put(double.class, 0.0);
            defaults.put(char.class, (char) 0);
        }
    }
}
