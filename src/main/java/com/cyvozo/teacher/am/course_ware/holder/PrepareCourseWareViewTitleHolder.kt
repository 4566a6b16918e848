/*
 * Binds a section header row by writing the data's title into its single text view; nothing else
 * in the row is set.
 */
package com.cyvozo.teacher.am.course_ware.holder

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R

class PrepareCourseWareViewTitleHolder(parent: ViewGroup) : BaseHolder<PrepareCourseWareViewTitleData>(parent, R.layout.item_prepare_course_ware_view_title) {

    override fun convert(data: PrepareCourseWareViewTitleData) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
    }
}
