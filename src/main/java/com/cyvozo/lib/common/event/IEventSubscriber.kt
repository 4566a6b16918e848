/*
 * Lets a class opt into EventBus delivery. Registration happens only when useEventBus returns
 * true, and onMessageEvent passes each received BusEvent on to processMessageEvent on the main
 * thread.
 */
package com.cyvozo.lib.common.event

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 事件总线订阅类
 */

interface IEventSubscriber {
    //默认为false，子类修改。true：订阅事件，false：不订阅事件
    fun useEventBus(): Boolean {
        return false
    }

    /**
     * 处理EventBus事件，子类可复写该方法处理事件
     */
    fun processMessageEvent(event: BusEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        processMessageEvent(event)
    }

    /**
     * 注册事件订阅
     */
    fun registerEventBus() {
        if (useEventBus()) {
            EventBusHelper.postSticky(this)
        }
    }

    /**
     * 取消事件订阅
     */
    fun unRegisterEventBus() {
        // Unregistering uses the same useEventBus check, so it stays paired with registration as
        // long as useEventBus keeps returning the same value.
        if (useEventBus()) {
            EventBusHelper.removeSticky(this)
        }
    }
}
