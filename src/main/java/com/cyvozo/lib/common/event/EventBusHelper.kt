/*
 * Thin wrapper over the default EventBus. Two methods register and unregister a subscriber object,
 * and postEvent sends a BusEvent as either a normal or a sticky event.
 */
package com.cyvozo.lib.common.event

import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    // 注册订阅者
    @JvmStatic
    fun postSticky(obj: Any) {
        EventBus.getDefault().register(obj)
    }

    // 取消注册订阅者
    @JvmStatic
    fun removeSticky(obj: Any) {
        EventBus.getDefault().unregister(obj)
    }

    // 发送事件，isSticky为true时发送粘性事件
    // 接收在对应的类继承IEventSubscriber，
    // 重写 processMessageEvent(event: BusEvent) 处理对应的事件
    @JvmStatic
    fun postEvent(event: BusEvent, isSticky: Boolean = false) {
        if (isSticky) {
            // Sticky events stay stored on the bus, so subscribers registered later still receive
            // the latest one of that class.
            EventBus.getDefault().postSticky(event)
        } else {
            EventBus.getDefault().post(event)
        }
    }

}
