package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData

/** A courseware row of the courseware list; linked is its paired courseware, shown under it. Recommended rows sort first. */
class ZmCourseWareSecondData(
    var recommend: Boolean,
    var label: String,
    id: Int,
    var linked: ZmCourseWareSecondData?
) : PublicCourseWareModel(), HolderData, Comparable<ZmCourseWareSecondData> {
    init {
        this.id = id
    }

    override fun compareTo(other: ZmCourseWareSecondData) = other.recommend.compareTo(recommend)
}
