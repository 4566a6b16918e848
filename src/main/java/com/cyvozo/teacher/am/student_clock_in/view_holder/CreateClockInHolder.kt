/*
 * Base row for the clock-in creation form. convert sets the shared title and shows the required
 * flag when the item is marked must, and each subclass calls super.convert before binding its own
 * views. Rows draw a thin light-gray divider inset from the left edge.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.view.ViewGroup
import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intDpToPx
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem

 abstract class CreateClockInHolder<T : ClockInItem>(parent: ViewGroup, layoutRes: Int) :  BaseHolder<ClockInItem>(parent, layoutRes){

    override fun divideColor(): Int {
        return Color.parseColor("#EDEDED")
    }

    //占0.5dp，形成分割线
    override fun divideSize(): Int {
        return dpToPx(0.5)
    }

    override fun convert(data: ClockInItem) {
        setText(R.id.tvTitle, data.title)
        setVisible(com.cyvozo.teacher.am.R.id.tvMustFlag, data.isMust)
    }

    /**
     * The 16dp inset starts the divider at the row's content edge rather than the screen edge.
     */
    override fun divideLeftMargin(): Int {
        return intDpToPx(16)
    }

}
