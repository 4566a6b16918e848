/*
 * Callback that reports a circle tab's data together with a selected flag.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTabData

interface TabSelectListener {
    fun onTabSelected(data: ZmCircleTabData, isSelect: Boolean)
}
