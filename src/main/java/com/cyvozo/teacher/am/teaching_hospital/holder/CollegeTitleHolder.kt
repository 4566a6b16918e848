/*
 * Renders a block header by putting the CollegeTitle's title into tvBlockTitle. It keeps no state
 * and has no click handling.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTitle

class CollegeTitleHolder(parent: ViewGroup): BaseHolder<CollegeTitle>(parent, R.layout.layout_teaching_hospital_block_header) {
    override fun convert(data: CollegeTitle) {
        setText(R.id.tvBlockTitle, data.title)
    }
}
