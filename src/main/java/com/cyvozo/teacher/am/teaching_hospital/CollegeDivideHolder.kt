/*
 * Holder for the divider placeholder item; convert does nothing because it binds no data and shows
 * only its fixed layout.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeDivideData

/**
 * 项之间的分隔占位
 *
 */
class CollegeDivideHolder(parent: ViewGroup) : BaseHolder<CollegeDivideData>(parent, R.layout.item_college_divide) {

    override fun convert(data: CollegeDivideData) {}

}
