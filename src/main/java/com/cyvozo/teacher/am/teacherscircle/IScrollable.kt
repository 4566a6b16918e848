/*
 * A view that can scroll to its top; isTop reports false unless overridden.
 */
package com.cyvozo.teacher.am.teacherscircle

interface IScrollable {
    fun scrollToTop()
    fun isTop(): Boolean {
        return false
    }
}
