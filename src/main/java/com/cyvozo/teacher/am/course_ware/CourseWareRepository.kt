package com.cyvozo.teacher.am.course_ware

import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonCourseWareCallback

import f.a.b0

/**
 * Implementations supply the prepare-lesson callback, which may be null, and second-level
 * courseware lists per index.
 */
interface CourseWareRepository {
    fun getPrepareLesson(): PrepareLessonCourseWareCallback?
    fun loadSecondCourseWares(index: Int): b0<List<ZmCourseWareSecondData>>
}
