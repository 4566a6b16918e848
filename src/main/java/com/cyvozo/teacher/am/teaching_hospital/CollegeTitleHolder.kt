/*
 * Binds a block header row by writing the CollegeTitle's title into tvBlockTitle; it has no click
 * handling and keeps no state.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeTitle

class CollegeTitleHolder(parent: ViewGroup) : BaseHolder<CollegeTitle>(parent, R.layout.layout_teaching_hospital_block_header) {

    override fun convert(data: CollegeTitle) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tvBlockTitle)
        tvTitle.text = data.title
    }
}
