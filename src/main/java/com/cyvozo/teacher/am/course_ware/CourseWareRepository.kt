/*
 * Declares a source that may expose a prepare-lesson callback and reactively loads second-level
 * course-ware lists for an index.
 */
package com.cyvozo.teacher.am.course_ware

import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonCourseWareCallback

import io.reactivex.Observable

interface CourseWareRepository {
    val prepareLesson: PrepareLessonCourseWareCallback?
    fun loadSecondCourseWares(index: Int): Observable<List<ZmCourseWareSecondData>>
}
