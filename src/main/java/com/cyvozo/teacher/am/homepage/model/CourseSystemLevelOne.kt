package com.cyvozo.teacher.am.homepage.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** A chapter row of the knowledge list (type 0); its sections expand below it. */
class CourseSystemLevelOne : AbstractExpandableItem<CourseSystemLevelTwo>(), Serializable, MultiItemEntity {
    var name: String? = null
    var isIlaRecommendFlag: Boolean = false

    override fun getItemType() = 0
    override fun getLevel() = 0
}
