/*
 * Declares an observer contract that delivers changed event data as a list through a callback,
 * together with a boolean flag.
 */
package com.netease.nimlib.internal.event;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.internal.event.model.EventData;
import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.internal.Callback;

import java.util.List;

@ObserverAnnotation
@NIMService(
        "事件订阅服务观察者"
)

public interface EventSubscribeObserver {

    void onEventChanged(Callback<List<EventData>> callback, boolean self);
}
