/*
 * Shows a paged, load-more list inside the base class's load/content/error layout, with a fixed
 * reminder header above the rows, and gets its pages from ChildPrepareListViewModel. Each loaded
 * page goes to ShowDateHelper together with its page index before the base class takes it. Rows
 * are drawn by ChildPrepareHolder, which is registered with the adapter for the data type it
 * declares.
 */
package com.cyvozo.teacher.am.teaching_work.prepare

import android.view.View

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceVMFragment
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.common.showdate.ShowDateHelper
import com.cyvozo.teacher.am.widget.header.RemindHeader

class ChildPrepareListFragment : LceVMFragment<ChildPrepareListViewModel>() {

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun onCreateFixedHeader(): View? {
        return RemindHeader(mContext).apply {
            setRemind(R.string.child_prepare_is_unavailable)
        }
    }

    override fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        // ShowDateHelper gets this page and its page index before super hands the page to the
        // list, so keep this call ahead of super.
        ShowDateHelper.showDateFirst(data, this, lceRequest.pageIndex)
        super.onLoadDataFinished(data, lceRequest)
    }

    override fun initView() {
        getLceDelegate().initView()

        requireView().setBackgroundResource(R.color.application_background)

        getLceLayout().getRecyclerView().run {
            // With clipping off, the 14dp top padding only offsets the first row, and rows still
            // draw in that gap while scrolling.
            clipToPadding = false
            setPadding(0, 14.dpToPx(), 0, 0)
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.apply {
            // the holder is registered under the hash of its data type's class name
            val childType = SuperTypeResolver.resolveTypeArgument(ChildPrepareHolder::class.java, HolderData::class.java)
            // If the resolver returns null, nothing is registered, so rows of this type have no
            // holder.
            childType?.run {
                holderClasses.put(name.hashCode(), ChildPrepareHolder::class.java)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
