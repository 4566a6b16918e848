/*
 * Supplies a single filter's options from an injected IFilterLoader rather than from the base
 * class. onChanged keeps the base behaviour, then refreshes mFilterWindow only when the loader's
 * isShowing() returns true.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.View
import android.widget.TextView

import com.cyvozo.lib.common.base.BaseV

import io.reactivex.Observable
import com.cyvozo.lib.common.adapter.HolderData

class ConfigurableSingleFilter constructor(
    stub: FilterMap,
    baseV: BaseV,
    tv: TextView,
    anchor: View,
    callback: FilterCallback?,
    private val iSimpleFilterConfigure: IFilterLoader
) : SingleFilter(stub, baseV, tv, anchor, callback) {

    override fun loadDataByCondition(condition: FilterMap): Observable<MutableList<HolderData>> {
        // Delegates to the loader and copies each emitted list into a new mutable list to match
        // the overridden return type.
        return iSimpleFilterConfigure.loadDataByCondition(condition).map { it.toMutableList() }
    }

    override fun onChanged(type: FilterLabel.FilterLabelType?) {
        super.onChanged(type)
        // A null type, or a loader that is not showing, skips the refresh: with keys A then B,
        // changing A refreshes and changing B does not.
        type?.takeIf {
            iSimpleFilterConfigure.isShowing()
        }?.also {
            // changing any type other than the last one refreshes the filter window
            val currentTypes = filterStub().keys
            if (currentTypes.size > 1) {
                if (type != currentTypes.last()) {
                    mFilterWindow.refresh()
                }
            }
        }
    }
}
