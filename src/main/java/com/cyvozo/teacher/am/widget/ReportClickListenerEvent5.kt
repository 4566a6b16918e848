/*
 * Click handler that opens the change-homework screen for a lesson without the server check done
 * by HomeworkCheckClickListener, then reports event 5.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.LessonUtils

internal class ReportClickListenerEvent5(private val baseV:BaseV?,
                                         private val orderCode:String?,
                                         private val orderLessonName:String?,
                                         private val orderLessonId:Long?,
                                         private val homeworkResource:List<HomeworkResource>?,
                                         private val lesisonVideoId:Int?,
                                         private val liveType:String?,
                                         private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // orderCode fills the slot where HomeworkCheckClickListener passes studentId;
        // lesisonVideoId defaults through intOrDefault, and the final flag is the negation of
        // isNotTestLesson for liveType.
        AppNavigator.openChangeHomework(baseV, orderCode, orderLessonName,
            orderLessonId.longOrDefault(), homeworkResource, lesisonVideoId.intOrDefault(),
            !LessonUtils.isNotTestLesson(liveType))
        // Reported synchronously after openChangeHomework returns; a null eventReport skips it.
        eventReport?.onEvent5()
    }

}
