package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTabData

/**
 * Host of [ZmCircleTabHolder]: told when a tab is clicked.
 */
interface ZmCircleTabHolderCallback {
    fun onClickTab(tab: ZmCircleTabData, fromUser: Boolean)
}
