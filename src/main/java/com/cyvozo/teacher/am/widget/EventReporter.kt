/*
 * Ten parameterless callbacks that return nothing and carry no data, so a caller can only tell
 * which event fired.
 */
package com.cyvozo.teacher.am.widget

/**
 * 事件回调的空实现，子类按需重写
 */
open class EventReporter {

    open fun onEvent1() {}

    open fun onEvent2() {}

    open fun onEvent3() {}

    open fun onEvent4() {}

    open fun onEvent5() {}

    open fun onEvent6() {}

    open fun onEventA1() {}

    open fun onEventB1() {}

    open fun onEventB3() {}

    open fun onEventC1() {}

}
