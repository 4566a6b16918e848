/*
 * Turns a full-time lesson list response into a new mutable HolderData list by copying data.list
 * into it; a null data or null list yields an empty list instead of an error.
 */
package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.functions.Function

internal object FullTimeListMapper :
        Function<BaseResponse<SmartTestLessonFullTimeListModel>, List<HolderData>> {
    override fun apply(t: BaseResponse<SmartTestLessonFullTimeListModel>): List<HolderData> {
        val list = ArrayList<HolderData>()
        t.data?.list?.let { body -> list.addAll(body) }
        return list
    }
}
