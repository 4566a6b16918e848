/*
 * Click handler that opens the write-summary screen for a lesson, including its course id and
 * course name, and then reports event C1.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.common.util.AppNavigator

internal class ReportClickListenerC1(private val baseV:BaseV?,
                                     private val orderLessonId:Long?,
                                     private val orderLessonName:String?,
                                     private val courseId:Int?,
                                     private val courseName:String?,
                                     private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // Compared with ReportClickListenerEvent4, the third and fourth slots carry the real
        // lesson name and course id, and the fifth holds courseName, emptied by orEmpty when null.
        AppNavigator.openWriteSummary(baseV, orderLessonId.longOrDefault(),
            orderLessonName, courseId.intOrDefault(), courseName.orEmpty())
        // Reported after navigation and only if an EventReporter was given.
        eventReport?.onEventC1()
    }

}
