/*
 * Click handler that opens the course-system screen for one student and then reports event A1. All
 * student fields are converted from nullable before the call, so a partly filled record still
 * navigates rather than failing on null.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.common.util.AppNavigator

internal class ReportFlaggedClickListener(private val baseV: BaseV?,
                                          private val orderCode:String?,
                                          private val studentName:String?,
                                          private val studentGender:String?,
                                          private val studentAge:Int?,
                                          private val studentId:Long?,
                                          private val coverUrl:String?,
                                          private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // Strings become empty through stringOrEmpty and numbers go through intOrDefault or
        // longOrDefault; the true flag and 12501 are the same for every click from this listener.
        AppNavigator.openCourseSystem(
            baseV, orderCode.stringOrEmpty(), studentName.stringOrEmpty(),
            studentGender.stringOrEmpty(), studentAge.intOrDefault(), studentId.longOrDefault(), true,
            coverUrl.stringOrEmpty(), 12501)
        // Reported after navigation, only when an EventReporter was supplied.
        eventReport?.onEventA1()
    }

}
