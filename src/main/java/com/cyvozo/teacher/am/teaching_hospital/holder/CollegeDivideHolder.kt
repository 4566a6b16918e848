/*
 * Binds the divider row of the teaching-college list. Its layout alone draws it, so binding leaves
 * the view unchanged whatever data arrives.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDivideData

/**
 * 教学院-分割线
 */
class CollegeDivideHolder(parent: ViewGroup) : BaseHolder<CollegeDivideData>(parent, R.layout.item_college_divide) {

    override fun convert(data: CollegeDivideData) {

    }

}
