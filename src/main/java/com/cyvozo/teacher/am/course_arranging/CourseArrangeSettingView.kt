/*
 * Callbacks the presenter uses to open free-time and set the switch.
 */
package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.base.BaseV

interface CourseArrangeSettingView : BaseV {

    fun toSetFreeTime(teacherId: String)

    fun setReducePushConfig(state: Int, isFirst: Boolean)

}
