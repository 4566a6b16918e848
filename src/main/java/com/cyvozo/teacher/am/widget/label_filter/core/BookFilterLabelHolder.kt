/*
 * Shows one FilterLabel as a rounded text chip, colored by its select flag. A click makes it the
 * only selected label of its type. The host is reached through mBaseV cast to IFilterWindow and
 * IBaseFilter, and then the whole adapter is redrawn.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R

class BookFilterLabelHolder(parent: ViewGroup) :
    BaseHolder<FilterLabel>(parent, R.layout.layout_book_filter_label) {

    @ColorInt
    private fun FilterLabel.labelBackgroundColor(): Int = if(select) 0xFFFFF1F0.toInt() else 0xFFFAFAFA.toInt()

    @ColorInt
    private fun FilterLabel.labelTextColor(): Int = if(select) 0xFFF6503E.toInt() else 0xFF666666.toInt()



    override fun convert(data: FilterLabel) {
        with(itemView){
            with(getView<RadiusTextView>(R.id.tv_label)){
                text = data.label
                setTextColor(data.labelTextColor())
                delegate.backgroundColor = data.labelBackgroundColor()
            }
            delayClick {
                val filterWin = mBaseV as? IFilterWindow
                // The old state must be saved first, because the loop below also clears this
                // label.
                val sT = data.select
                filterWin?.findLabelListByType(data.type)?.forEach {
                    it.select = false
                }
                // Example: clicking a selected label clears it only if allowUnSelect returns true.
                // An unselected label, or any label with no IFilterWindow host, ends selected.
                data.select = !sT || filterWin?.allowUnSelect() != true
                // A full refresh also redraws the sibling labels cleared above.
                mBaseAdapter?.notifyDataSetChanged()

                //删除当前实体type对应的value
                (mBaseV as? IBaseFilter)?.unselectType(data.type)

            }
        }
    }
}
