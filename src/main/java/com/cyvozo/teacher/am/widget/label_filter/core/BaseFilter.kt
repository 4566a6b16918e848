/*
 * Holds two maps keyed by label type: a stub built from the constructor map, and a condition that
 * is copied from the stub the first time it is read. updateStub rewrites the stub's existing keys
 * and then pushes them into the condition, while updateCondition touches only the condition.
 * loadData hands the condition to the subclass's loadDataByCondition. The window is created on
 * first use, and doBackup copies its selected labels back into the stub.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.joinNotEmpty
import io.reactivex.Observable

/**
 * description：筛选器形象，不负责解析和校验数据
 *
 * 1. 桩数据 : [filterStub]
 *
 * 2. 当前条件 : [filterCondition]
 *
 * 3. 变化的结果，刷新页面所需的数据 : [filterResult]
 */
abstract class BaseFilter(val baseV: BaseV, val anchor: View, stub: FilterMap) : IBaseFilter {

    private val mStub = filterMapOf()

    val mFilterWindow by lazy { createFilterWindow() }

    /**
     * Being lazy, the copy reflects whatever the stub holds when the condition is first read, not
     * what it held at construction.
     */
    private val condition by lazy { filterMapOf().apply { putAll(mStub) } }

    /**
     * 初始化桩数据
     */
    init {
        mStub.putAll(stub)
    }

    /**
     * 获得桩数据
     */
    override fun filterStub(): FilterMap = mStub

    /**
     * 获得当前筛选条件
     */
    override fun filterCondition(): FilterMap = condition

    /**
     * 获得筛选结果，即桩数据
     */
    override fun filterResult(): FilterMap = mStub

    /**
     * 按当前筛选条件加载数据
     */
    override fun loadData(): Observable<MutableList<HolderData>> = loadDataByCondition(filterCondition())

    /**
     * 输出筛选的结果，变化的条件传入[condition]
     */
    abstract fun loadDataByCondition(condition: FilterMap): Observable<MutableList<HolderData>>

    /**
     * 更新桩数据
     */
    override fun updateStub(map: FilterMap) {
        // Only types already in the stub change, and a type absent from map becomes null.
        mStub.updateBy(map)
        updateCondition(mStub)
    }

    /**
     * 更新条件
     */
    override fun updateCondition(map: FilterMap) {
        this.condition.updateBy(map)
    }

    /** Clears every label of the current condition. */
    override fun reset() {
        condition.keys.forEach { condition[it] = null }
    }

    override fun dismiss() {
        mFilterWindow.dismiss()
    }

    /** Drops the chosen label of this type from the current condition. */
    override fun unselectType(type: FilterLabel.FilterLabelType?) {
        // Unlike reset, this adds the type as a key with a null value if the condition lacks it.
        type?.let { condition[it] = null }
    }

    /** No filter window of this app has a search box. */
    override fun applySearch(keyword: String) {
    }

    /**
     * 获得筛选窗口
     */
    open fun createFilterWindow(): BaseFilterWindow {
        return BaseFilterWindow(baseV, this)
    }

    /**
     * 用筛选窗口中选中的标签更新[mStub]
     */
    open fun doBackup() {
        // Only values are replaced and no key is added or removed, so the map's structure does not
        // change while it is iterated.
        mStub.forEach {
            mStub[it.key] = mFilterWindow.findSelectedLabelByType(it.key)
        }
    }

    /**
     * 初始化筛选窗口
     */
    open fun initLabel() {
        mFilterWindow.initLabel()
    }

    /**
     * 展示下拉窗口
     */
    open fun showAsDropDown() {
        mFilterWindow.showAsDropDown(anchor)
    }

    /**
     * 返回是否显示
     */
    open fun isShowing() = mFilterWindow.isShowing()

    /**
     * 获得[mStub]选择的 [FilterLabel]
     */
    open fun stubLabelList(): List<FilterLabel?> = mStub.map { it.value }

    /**
     * 获得筛选窗口中选中的 [FilterLabel]
     */
    open fun selectedLabelList() = mStub.map { mFilterWindow.findSelectedLabelByType(it.key) }

    /**
     * Each label is turned into its text, with a missing label giving null, and the texts are
     * joined with " / " in list order.
     */
    open fun updateTvStr(tv: TextView, labels: List<FilterLabel?>) {
        tv.text = labels
                .map { it?.label }
                .joinNotEmpty(" / ")
    }

}
