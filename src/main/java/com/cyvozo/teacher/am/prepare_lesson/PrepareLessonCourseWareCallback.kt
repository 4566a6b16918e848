/*
 * Declares the actions a prepare-lesson courseware screen handles: taking a loaded list, restoring
 * selection from a saved Bundle, reacting to item clicks, and changing or removing individual
 * courseware selections.
 */
package com.cyvozo.teacher.am.prepare_lesson

import android.os.Bundle
import android.view.View
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel

interface PrepareLessonCourseWareCallback {
    /**
     * The list is nullable and untyped, so implementations must check for null and check element
     * types themselves.
     */
    fun onCourseWaresLoaded(list: List<*>?)

    /**
     * 恢复选中状态
     */
    fun restoreState(savedInstanceState: Bundle)

    fun onCourseWareClick(courseWare: CourseWareModel?, itemView: View): Boolean

    /**
     * 选中或取消选中
     *
     * @param courseWare 课件表示
     */
    fun selectCourseWare(courseWare: CourseWareModel?)

    /**
     * 设置课件状态
     */
    fun setCourseWareSelected(courseWare: CourseWareModel, selected: Boolean)

    /**
     * 删除课件
     */
    fun removeCourseWare(courseWare: CourseWareModel)
}
