/*
 * Ties a filter to a TextView that opens the drop-down on click, switches its arrow and colour,
 * and keeps its text in step with the chosen labels. Confirm commits the selection and calls
 * doBackup(), while cancel rebuilds the condition and text from stubLabelList(). The optional
 * callback hears show, confirm and dismiss events.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.View
import android.widget.TextView

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R

abstract class SingleFilter constructor(
    stub: FilterMap,
    baseV: BaseV,
    val tv: TextView,
    anchor: View,
    val callback: FilterCallback?
) : BaseFilter(baseV, anchor, stub) {
    init {
        tv.setGone(true)
        tv.delayClick {
            changeTvStyle(tv, true)
            showAsDropDown()
            callback?.onShow()
        }
    }

    /**
     * Open uses the up arrow and 0xFFEF4C4F, closed the down arrow and 0xFF333333; toInt() keeps
     * the low 32 ARGB bits that setTextColor expects.
     */
    open fun changeTvStyle(tv: TextView, isOpen: Boolean) {
        val img = if (isOpen) R.mipmap.icon_course_filter_arrow_up else R.mipmap.icon_course_filter_arrow_down
        val color = if (isOpen) 0xFFEF4C4F else 0xFF333333
        tv.setTextColor(color.toInt())
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0)
    }

    override fun onConfirmed() {
        updateCondition(filterMapOf(*selectedLabelList().toTypedArray()))
        changeTvStyle(tv, false)
        doBackup()
        updateTvStr(tv, selectedLabelList())
        // Builds a second map from selectedLabelList() for the callback, then dismiss reports
        // true, while onCanceled reports false.
        callback?.onConfirmed(filterMapOf(*selectedLabelList().toTypedArray()))
        callback?.onDismiss(true)
    }

    override fun onChanged(type: FilterLabel.FilterLabelType?) {
        // Live changes update the condition and text only; no backup, style reset or callback as
        // in onConfirmed.
        updateCondition(filterMapOf(*selectedLabelList().toTypedArray()))
        updateTvStr(tv, selectedLabelList())
    }

    override fun updateTvLabel(label: String) {
        tv.text = label
    }

    override fun onCanceled() {
        updateCondition(filterMapOf(*stubLabelList().toTypedArray()))
        changeTvStyle(tv, false)
        updateTvStr(tv, stubLabelList())
        callback?.onDismiss(false)
    }
}
