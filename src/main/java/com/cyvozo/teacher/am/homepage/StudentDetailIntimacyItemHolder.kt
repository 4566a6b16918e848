/*
 * Fills one row of the nested intimacy detail list, copying an item's label, value and unit into
 * three text views; StudentDetailIntimacyHolder registers it for those rows.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup

import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailIntimacyItem

class StudentDetailIntimacyItemHolder(parent: ViewGroup)
    : BaseHolder<StudentDetailIntimacyItem>(parent, R.layout.item_student_detail_intimacy_item) {

    override fun convert(data: StudentDetailIntimacyItem) {
        setText(R.id.tv_label, data.label)
        setText(R.id.tv_value, data.value)
        setText(R.id.tv_unit, data.unit)
    }
}
