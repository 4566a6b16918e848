package com.cyvozo.teacher.am.teaching_work.homework

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import java.io.Serializable

/** One small-class homework of getSmallClazzHwList; submitTime is a millisecond timestamp. */
class SmallClazzHwBean(
    var hwName: String? = null,
    var lessonName: String? = null,
    var stuName: String? = null,
    var submitTime: Long? = null,
    var reSubmit: Boolean? = null
) : Serializable

/** A row of the homework center; status is the title of the row's tab (待批改, 已批改, 待完成). */
class ChildHomeworkData(
    val label: String,
    val status: String,
    val detail: String,
    val date: String,
    val showReSubmitLabel: Boolean
) : HolderData {
    companion object {
        fun fromBean(bean: SmallClazzHwBean, status: String?): ChildHomeworkData = ChildHomeworkData(
            label = stringOrEmpty(bean.hwName),
            status = stringOrEmpty(status),
            detail = listOf(bean.lessonName, bean.stuName).joinNotEmpty(" · "),
            date = stringOrEmpty(bean.submitTime?.format("yyyy/MM/dd HH:mm")),
            showReSubmitLabel = bean.reSubmit == true
        )
    }
}
