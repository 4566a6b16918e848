package com.cyvozo.teacher.am.widget.label_filter.core

import com.cyvozo.lib.common.adapter.HolderData
import io.reactivex.Observable

/**
 * Emits List rather than the MutableList that BaseFilter.loadDataByCondition returns, so those
 * signatures do not match.
 */
interface IFilterLoader {
    fun isShowing(): Boolean

    /** Whether the labels of one type depend on the label chosen for another. */
    fun isLabelDependent(): Boolean = false
    fun loadDataByCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>): Observable<List<HolderData>>
}
