/*
 * Declares a listener that receives the full replacement list of courseware models whenever it
 * changes.
 */
package com.cyvozo.teacher.am.prepare_lesson

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel

interface CourseWareListCallback {
    /**
     * 课件列表变化
     *
     * @param courseWareModels 课件列表
     */
    fun onCourseWaresChanged(courseWareModels: List<CourseWareModel>)
}
