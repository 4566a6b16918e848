/*
 * Declares the asynchronous event subscription operations, each returning a Promise: publishing
 * takes one EventData, while the query, listing and unsubscribe calls all take an EventFilter as
 * their criteria.
 */
package com.netease.nimlib.internal.event;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.internal.event.model.EventData;
import com.netease.nimlib.internal.event.model.EventFilter;
import com.netease.nimlib.internal.event.model.EventRecord;
import com.netease.nimlib.internal.Promise;

import java.util.List;

@NIMService(
        "事件订阅服务"
)
public interface EventSubscribeService {
    Promise<EventData> publishEvent(EventData data);

    Promise<List<EventRecord>> queryEvents(EventFilter filter);

    Promise<List<String>> getSubscribedEvents(EventFilter filter);

    Promise<List<String>> getRegisteredEvents(EventFilter filter);

    Promise<Void> unsubscribeEvents(EventFilter filter);
}
