/*
 * Click handler that opens the prepare-lesson screen for an order's lesson and then reports event
 * 1.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.common.util.AppNavigator

/**
 * orderCode, orderLessonName and userId are non-null here, so callers must resolve missing values
 * before constructing this listener.
 */
internal class ReportClickListenerEvent1(private val baseV:BaseV?,
                                         private val orderCode:String,
                                         private val orderLessonId:Long?,
                                         private val orderLessonName: String,
                                         private val userId: String,
                                         private val courseId: Int?,
                                         private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // The 0 and false are fixed for every click; courseId is passed through still nullable,
        // unlike most sibling listeners that convert it.
        AppNavigator.openPrepareLesson(baseV, orderCode, orderLessonId.longOrDefault(), orderLessonName,
            0, userId, courseId, false)
        eventReport?.onEvent1()
    }

}
