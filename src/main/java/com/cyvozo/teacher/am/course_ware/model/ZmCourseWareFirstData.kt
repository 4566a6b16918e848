package com.cyvozo.teacher.am.course_ware.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** A knowledge-point group of the courseware list; childInit tells whether its coursewares are in (loaded, or put in with the group). */
class ZmCourseWareFirstData(
    var id: Int = 0,
    var label: String? = null
) : AbstractExpandableItem<ZmCourseWareSecondData>(), Serializable, HolderData {
    var childInit: Boolean = false
        get() = field || hasSubItem()

    override fun getLevel() = 0
}
