package com.cyvozo.teacher.am.widget.label_filter.core

/**
 * A null selection is stored as is by BaseFilter.doBackup. Unselecting is disallowed unless
 * overridden.
 */
interface IFilterWindow {
    fun findLabelListByType(type: FilterLabel.FilterLabelType): List<FilterLabel>
    fun findSelectedLabelByType(type: FilterLabel.FilterLabelType): FilterLabel?
    fun allowUnSelect(): Boolean = false
}
