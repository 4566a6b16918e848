/*
 * Callback through which the lesson detail presenter delivers loaded data, which may be null.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel

interface ChildSmallLessonDetailView : BaseV {
    fun setLessonDetailData(model : ChildLessonDetailModel?)
}
