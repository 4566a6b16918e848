/*
 * Kotlin shorthands that forward to EventBusHelper.postEvent; events are non-sticky unless
 * isSticky is true.
 */
package com.cyvozo.lib.common.event

fun BusEvent.post(isSticky: Boolean = false) {
    EventBusHelper.postEvent(this, isSticky)
}
fun postEvent(event: BusEvent, isSticky: Boolean = false) {
    EventBusHelper.postEvent(event, isSticky)
}

fun BusEvent.postEventExt(isSticky: Boolean = false) = post(isSticky)
