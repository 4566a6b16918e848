package com.cyvozo.teacher.am.widget.label_filter.core

import com.cyvozo.lib.common.adapter.HolderData

/** One choice of a filter (a grade, an edition, a term, a lesson type, a question range); select marks it chosen. */
class FilterLabel @JvmOverloads constructor(
    val id: Int?,
    label: String?,
    val type: FilterLabelType,
    var select: Boolean = false,
    val isIla: Boolean = false,
    val isDisabled: Boolean = false,
    val isChildFlag: Boolean = false
) : HolderData {
    val label: String = label.orEmpty()

    /** Marks this label chosen and returns it. */
    fun select(): FilterLabel {
        select = true
        return this
    }

    enum class FilterLabelType {
        TYPE_GRADE, TYPE_EDITION, TYPE_SCHOOL_TERM, TYPE_QUESTION, TYPE_LESSON
    }

    companion object {
        @JvmStatic
        fun create(id: Int?, label: String?, type: FilterLabelType): FilterLabel = FilterLabel(id, label, type)

        /** No label without an id. */
        @JvmStatic
        fun createLabel(id: Int?, label: String?, type: FilterLabelType): FilterLabel? =
            id?.let { FilterLabel(it, label, type) }
    }
}
