/*
 * Reports the user's choice: confirm with a lesson list, or cancel.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.widget

import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LessonTimeModel

interface Callback {
    fun onConfirm(list: List<LessonTimeModel>)
    fun onCancel()
}
