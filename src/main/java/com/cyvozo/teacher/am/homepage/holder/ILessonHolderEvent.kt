/*
 * Hooks that a lesson row's host implements to supply action-bar reporting and a page name, and to
 * track detail clicks.
 */
package com.cyvozo.teacher.am.homepage.holder

import com.cyvozo.teacher.am.widget.EventReporter

interface ILessonHolderEvent {
    fun zmLessonActionBarCallBack(): EventReporter?

    fun fromPageName(): String

    //课程详情打点
    fun onCourseDetailEvent(isSmallClass: Boolean)
}
