/*
 * Shows one homework list for the status passed to newInstance, built on the LCE view-model
 * fragment with load-more enabled. The status travels through the fragment arguments and is copied
 * into the view model before the base initialization runs. Rows are rendered by
 * ChildHomeworkHolder.
 */
package com.cyvozo.teacher.am.teaching_work.homework

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.view_model.lce.LceVMFragment
import com.cyvozo.teacher.am.R

class ChildHomeworkListFragment : LceVMFragment<ChildHomeworkListViewModel>() {

    companion object {

        fun newInstance(status : String): ChildHomeworkListFragment {
            return putArgs(ChildHomeworkListFragment(),
                    "status" to status
            )
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Each ChildHomeworkData item in the list is rendered by a ChildHomeworkHolder.
        adapter.addType<ChildHomeworkData, ChildHomeworkHolder>()
    }

    override fun initView() {
        getLceDelegate().initView()
        requireView().setBackgroundResource(R.color.application_background)
        val recyclerView = getLceLayout().getRecyclerView()
        // With clipToPadding off, items scroll through the 10dp top gap instead of being clipped
        // at it.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(0,dpToPx(10),0,0)
    }

    override fun initViewModel() {
        // Set before super.initViewModel so the view model already has the status then. Missing
        // arguments leave it null.
        viewModel.status = arguments?.getString("status")
        super.initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun enableLoadMore(): Boolean = true
}
