/*
 * Observer interface whose single method takes a Boolean callback and a fromCache flag.
 */
package com.netease.nimlib.switcher;

import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.sdk.Callback;

/**
 * 开关状态观察者
 */
@ObserverAnnotation
public interface OpenStateObserver {
  void onStateChanged(Callback<Boolean> callback, boolean fromCache);
}
