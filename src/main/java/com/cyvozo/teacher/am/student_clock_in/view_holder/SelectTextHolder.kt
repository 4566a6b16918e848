/*
 * Binds one plain-text option in a selection list. When the wrapper's selected flag is set, the
 * check icon shows and the text turns red. Otherwise the icon is hidden and the text is dark gray.
 * Rows draw a thin light-gray divider.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ListSelectParentModel
import kotlinx.android.synthetic.main.item_create_clock_in_select_text.*

class SelectTextHolder(parent: ViewGroup): BaseHolder<ListSelectParentModel<String>>(parent, R.layout.item_create_clock_in_select_text) {

    //        占0.5dp，形成分割线
    override fun divideSize(): Int {
        return dpToPx(0.5)
    }

    override fun divideColor(): Int {
        return Color.parseColor("#EDEDED")
    }

    override fun convert(data: ListSelectParentModel<String>) {
        // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across rows.
        ivSelected.setVisibility( if ( data.selected ) View.VISIBLE else View.INVISIBLE )
        tvText.setText(data.data)
        tvText.setTextColor(Color.parseColor(if ( data.selected ) "#F6503E" else "#333333"))
    }
}
