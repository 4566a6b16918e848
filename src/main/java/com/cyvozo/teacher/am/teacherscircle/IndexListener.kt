/*
 * Reports a changed integer index to whoever implements it.
 */
package com.cyvozo.teacher.am.teacherscircle

interface IndexListener {
    fun onIndexChanged(index: Int)
}
