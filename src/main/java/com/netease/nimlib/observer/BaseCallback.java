/*
 * Holds a value of type T for subclasses and acts as a Request whose setCallback ignores any
 * callback passed to it.
 */
package com.netease.nimlib.observer;

import com.netease.nimlib.callback.Request;
import com.netease.nimlib.callback.RequestCallback;

public abstract class BaseCallback<T> implements Request {
    protected T value;

    public BaseCallback(T value) {
        this.value = value;
    }

    @Override
    public void setCallback(RequestCallback callback) {
    }
}
