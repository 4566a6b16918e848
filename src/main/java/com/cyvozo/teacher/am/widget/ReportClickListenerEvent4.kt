/*
 * Click handler that opens the write-summary screen without course details and then reports event
 * 4.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.common.util.AppNavigator

internal class ReportClickListenerEvent4(private val baseV:BaseV?,
                                         private val orderLessonId:Long?,
                                         private val orderLessonName:String?,
                                         private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // null and 0 fill the slots where ReportClickListenerC1 passes lesson name and course id,
        // and the lesson name goes in the fifth slot, emptied by orEmpty when null.
        AppNavigator.openWriteSummary(baseV, orderLessonId.longOrDefault(),
            null, 0, orderLessonName.orEmpty())
        eventReport?.onEvent4()
    }

}
