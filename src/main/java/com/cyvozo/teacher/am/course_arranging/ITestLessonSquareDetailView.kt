package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel

/** A screen showing one test lesson of the square. */
interface ITestLessonSquareDetailView : BaseV {
    fun onGetLessonDetailSuccess(model: LibertyTestLessonModel)

    fun onGetLessonDetailError()
}
