/*
 * Shows pending children's summaries as a list: the LCE base class drives loading through
 * ChildSummaryListViewModel, and this fragment pads the list, registers ChildSummaryHolder with
 * the adapter and passes each loaded batch through SummaryListHelper first.
 */
package com.cyvozo.teacher.am.teaching_work.summary

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceVMFragment
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.module.helper.SummaryListHelper

class ChildSummaryListFragment : LceVMFragment<ChildSummaryListViewModel>() {

    override fun initView() {
        getLceDelegate().initView()
        requireView().setBackgroundResource(R.color.application_background)
        getLceLayout().getRecyclerView().run {
            // With clipping off, items scroll into the 14dp top gap instead of being cut off at
            // it.
            clipToPadding = false
            setPadding(0, 14.dpToPx(), 0, 0)
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        (adapter.holderManager).run {
            // The holder is keyed by the hash of its resolved HolderData type argument's class
            // name; if that type can't be resolved, nothing is registered.
            SuperTypeResolver.resolveTypeArgument(ChildSummaryHolder::class.java, HolderData::class.java)?.let {
                holderClasses.put(it.name.hashCode(), ChildSummaryHolder::class.java)
            }
        }
    }

    override fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        // The flag is true only for the first page (pageIndex equals pageStart), and the helper
        // runs before super passes the list on.
        SummaryListHelper.showDateFirst(data, this, lceRequest.pageIndex == lceRequest.pageStart)
        super.onLoadDataFinished(data, lceRequest)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
