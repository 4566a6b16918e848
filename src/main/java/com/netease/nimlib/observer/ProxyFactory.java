/*
 * Creates and caches one dynamic proxy per interface, each backed by its own
 * ProxyInvocationHandler. Repeated lookups for the same interface return the same instance.
 */
package com.netease.nimlib.observer;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态生成接口代理类
 */
public final class ProxyFactory {

    private final Map<Class<?>, Object> proxies = new HashMap<>();

    public final <T> T getProxy(Class<T> clazz) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("only accept interface: " + clazz);
        }

        Object proxy = null;
        synchronized (proxies) {
            proxy = proxies.get(clazz);
            if (proxy == null) {
                proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                        new ProxyInvocationHandler());
                proxies.put(clazz, proxy);
            }
        }

        // The unchecked cast holds because the cached proxy was created for exactly clazz.
        return (T) proxy;
    }
}
