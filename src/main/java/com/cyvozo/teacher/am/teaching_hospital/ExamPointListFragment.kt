/*
 * Shows one column's exam points as a single unpaged list: the adapter learns to build
 * ExamPointHolder rows, and all rows come from ExamPointModelRepo for the column id given to
 * newInstance.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.teaching_hospital.model.ExamPointModelRepo
import io.reactivex.Observable

class ExamPointListFragment : SimpleLceFragment() {
    @FieldOption
    private var columnId : Int? = null

    companion object {
        @JvmStatic
        fun newInstance(columnId : Int) = ExamPointListFragment().putArgs("columnId" to columnId)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderRegistry = adapter.holderManager.holderClasses
        SuperTypeResolver.resolveTypeArgument(ExamPointHolder:: class.java, HolderData::class.java)?.let {
            // The registry key is the hash of the resolved type's name, and if resolution returns
            // null then no holder is added.
            holderRegistry[it.name.hashCode()] = ExamPointHolder::class.java
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize are ignored, so each load requests the whole chapter list.
        return ExamPointModelRepo.getExamPointChapter(columnId.intOrDefault())
    }

    /**
     * 禁用加载更多
     */
    override fun enableLoadMore(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
