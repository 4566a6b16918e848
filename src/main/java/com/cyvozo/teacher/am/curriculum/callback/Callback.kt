/*
 * Declares one completion hook that implementers run when work finishes.
 */
package com.cyvozo.teacher.am.curriculum.callback

interface Callback {
    fun onFinished()
}
