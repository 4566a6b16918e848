/*
 * Operations a filter uses on its window: reading labels per type, showing the window below an
 * anchor view, and refreshing it.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.View

interface IFilterWindow {
    fun findLabelListByType(type: FilterLabel.FilterLabelType): List<FilterLabel>
    fun findSelectedLabelByType(type: FilterLabel.FilterLabelType): FilterLabel?
    fun allowUnSelect(): Boolean = false
    fun showAsDropDown(anchor: View)
    fun initLabel()
    fun refresh()
}
