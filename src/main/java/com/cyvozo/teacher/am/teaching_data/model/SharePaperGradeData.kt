package com.cyvozo.teacher.am.teaching_data.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** A grade row of the share list; its students are the expandable sub items. */
class SharePaperGradeData(
    var id: Int = 0,
    var label: String = "",
    var checked: Boolean = false
) : AbstractExpandableItem<SharePaperStudentData>(), Serializable, HolderData {
    override fun getLevel() = 0
}
