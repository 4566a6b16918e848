/*
 * Bundles a lesson id and uid with courseware entries. create maps each CourseWareModel through
 * toTestPrepareCourseWareItem and treats a null list as empty.
 */
package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

/** Prepares a test lesson with the chosen courseware. */
class TestPrepareCourseWareParam(var lessonId: Long, var lessonUid: String, var coursewareList: List<TestPrepareCourseWareItem>) : Serializable {
    companion object {
        /**
         * Lets Java callers write TestPrepareCourseWareParam.create directly.
         */
        @JvmStatic
        fun create(lessonId: Long, lessonUid: String, courseWares: List<CourseWareModel>?) =
            TestPrepareCourseWareParam(lessonId, lessonUid, courseWares.orEmpty().map { it.toTestPrepareCourseWareItem() })
    }
}
