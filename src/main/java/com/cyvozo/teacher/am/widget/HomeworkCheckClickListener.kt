/*
 * On a click, asks the server through checkSetHomework about the lesson and opens the
 * change-homework screen only if that call succeeds, while a failure is just logged on the action
 * bar. The subscription is handed to removeOnDestroy with the host activity. The click event is
 * reported whether or not the request was made.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.logE
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.CheckSetHomeworkParam
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.LessonUtils
import com.cyvozo.teacher.common.util.removeOnDestroy

internal class HomeworkCheckClickListener(private val bar: ZmLessonActionBar,
                                          private val baseV: BaseV?,
                                          private val lessonId: Long?,
                                          private val studentId: String?,
                                          private val lessonName: String?,
                                          private val homeworkResource: List<HomeworkResource>?,
                                          private val liveVideoId: Int?,
                                          private val liveType: String?,
                                          private val eventReport: EventReporter?): (View) -> Unit {
    override fun invoke(view: View) {
        // With no BaseV or no activity, nothing is requested or opened, but the event report below
        // still fires.
        baseV?.activity?.let { activity ->
            apiClient.checkSetHomework(CheckSetHomeworkParam(lessonId.longOrDefault())).subscribe({
                // The last argument is the negation of isNotTestLesson for liveType; lessonId and
                // liveVideoId pass through the same OrDefault conversions used for the request.
                AppNavigator.openChangeHomework(baseV, studentId, lessonName, lessonId.longOrDefault(),
                    homeworkResource, liveVideoId.intOrDefault(), !LessonUtils.isNotTestLesson(liveType))
            },{
                // The error handler only logs; the user gets no navigation when the check fails.
                bar.logE(it.toString())

            }).removeOnDestroy(activity)
        }
        // Reported as soon as the click is handled, before the asynchronous check returns and
        // regardless of its outcome.
        eventReport?.onEventB1()
    }

}
