/*
 * Turns a batch lesson-creation response into adapter rows: one row per returned lesson, plus a
 * share card for the first lesson's student placed on top when any lessons came back.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.toTimeMillis
import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.model.ArrangeLesson
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LessonIds
import com.cyvozo.teacher.am.model.ShareCourseHolderData
import io.reactivex.functions.Function

/**
 * 批量建课
 */
class ArrangeLessonMapper(private val lessonIds: LessonIds?) : Function<BaseResponse<List<ArrangeLesson>>, List<HolderData>> {

    override fun apply(it: BaseResponse<List<ArrangeLesson>>): List<HolderData> {
        val list = ArrayList<HolderData>()
        // Lesson i gets the id at index i of lessonIds, or 0 when the ids are absent or too short:
        // with three lessons and two ids, the third row gets 0.
        it.data?.forEachIndexed { i, arrangeLesson ->
            list.add(arrangeLesson.toLessonModel(lessonIds?.lessonIds?.takeIf { it.size > i }?.get(i) ?: 0))
        }
        it.data?.let { lessons ->
            lessons.isNotEmpty().ifTrue {
                // The card is built from the first lesson only, which needs a non-null stuId;
                // list.size here still counts only lesson rows, so three lessons give 3.
                val shareData = lessons[0].let { l: ArrangeLesson ->
                    ShareCourseHolderData(
                        WebPageUrlService.getStudentCourseCalendarPageUrl(
                            l.stuId!!,
                            l.studentName,
                            l.lessonStartTime?.toTimeMillis()?.format("yyyy-MM-dd"),
                            false
                        ),
                        (l.studentName + "的掌门课表在此，请及时查看哦～"),
                        "您可以打开掌门课表，及时了解上课时间，合理安排孩子的学习计划哦～",
                        "已成功开课" + list.size + "节"
                    )
                }
                // Added after the count is taken, so the card leads the list without being
                // counted.
                list.add(0, shareData)
            }
        }
        return list
    }
}
