/*
 * Binds one row of the student picker. A check icon plus red name and subtitle mark the selected
 * state. The avatar loads with the default photo as placeholder and error image. The subtitle
 * joins grade and textbook. Rows draw a thin light-gray divider.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ClockInStudentData
import com.cyvozo.teacher.am.student_clock_in.model.ListSelectParentModel
import kotlinx.android.synthetic.main.item_create_clock_in_select_student.*

class SelectStudentHolder(parent: ViewGroup): BaseHolder<ListSelectParentModel<ClockInStudentData>>(parent, R.layout.item_create_clock_in_select_student) {

    //        占0.5dp，形成分割线
    override fun divideSize(): Int {
        return dpToPx(0.5)
    }

    override fun divideColor(): Int {
        return Color.parseColor("#EDEDED")
    }

    override fun convert(data: ListSelectParentModel<ClockInStudentData>) {
        // INVISIBLE keeps the icon's space, so the row layout stays the same whether selected or
        // not.
        ivSelected.setVisibility( if ( data.selected ) View.VISIBLE else View.INVISIBLE )
        val item = data.data
        GlideImageLoader.loadWithPlaceholder(this?.mBaseV?.activity, item.avatar, ivAvatar, R.mipmap.img_default_photo, R.mipmap.img_default_photo)

        tvStuName.setText(item.name)
        tvStuName.setTextColor(Color.parseColor(if ( data.selected ) "#F6503E" else "#333333"))
        tvGradeAndVersion.setTextColor(Color.parseColor(if ( data.selected ) "#F6503E" else "#999999"))
        // Grade "G3" with textbook "V1" gives "G3 · V1", and a null grade with textbook "V1" gives
        // "V1".
        var gradeAndVersion  : String =  item.grade ?: ""
        val version = item.textbook
        if ( version != null) {
            // The separator is added only when a grade is already present, so a null or empty
            // grade gets no leading " · ".
            if (gradeAndVersion.length > 0) {
                gradeAndVersion += " · "
            }
            gradeAndVersion += version
        }
        // If both values are null the subtitle is set to an empty string.
        tvGradeAndVersion.setText(gradeAndVersion)
    }
}
