package com.cyvozo.teacher.am.widget.label_filter.core

import com.cyvozo.lib.common.adapter.HolderData
import io.reactivex.Observable

/**
 * The maps are LinkedHashMap, so iteration follows insertion order. Displayed label order depends
 * on it, e.g. the text built from stub labels in BaseFilter.
 */
interface IBaseFilter {
    /**
     * 获得桩数据
     *
     * @return [LinkedHashMap]<[FilterLabel.FilterLabelType], [FilterLabel]?>
     */
    fun filterStub(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>

    /**
     * 获得当前条件
     *
     * @return [LinkedHashMap]<[FilterLabel.FilterLabelType], [FilterLabel]?>
     */
    fun filterCondition(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>

    /**
     * 获得当前筛选结果
     *
     * @return [LinkedHashMap]<[FilterLabel.FilterLabelType], [FilterLabel]?>
     */
    fun filterResult(): LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>

    /**
     * 返回结果
     *
     * @return [Observable]<[MutableList]<[HolderData]>>
     */
    fun loadData(): Observable<MutableList<HolderData>>

    /**
     * 更新筛选条件
     *
     * @param stub [LinkedHashMap]<[FilterLabel.FilterLabelType], [FilterLabel]?>
     */
    fun updateStub(stub: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>)

    /**
     * 更新条件
     *
     * @param condition [LinkedHashMap]<[FilterLabel.FilterLabelType], [FilterLabel]?>
     */
    fun updateCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>)

    /**
     * 重置
     */
    fun reset()

    /**
     * 关闭
     */
    fun dismiss()

    /**
     * 解除指定类型的选中状态
     *
     * @param type [FilterLabel.FilterLabelType]
     */
    fun unselectType(type: FilterLabel.FilterLabelType?)

    /**
     * 应用搜索
     *
     * @param keyword [String] 搜索关键字
     */
    fun applySearch(keyword: String)

    /** The window was closed with its confirm button. */
    fun onConfirmed()

    /** The window was closed any other way. */
    fun onCanceled()

    /** A label of this type (null: the whole list) changed while the window is open. */
    fun onChanged(type: FilterLabel.FilterLabelType?)

    /** Shows the text of the chosen labels on the filter's anchor. */
    fun updateTvLabel(label: String)
}
