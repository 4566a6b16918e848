/*
 * Shows a paged list of daily practice records, limited to this month or covering all time
 * depending on the thisMonth argument. newInstance stores that argument, and the FieldOption field
 * reads it back. loadHolderData hands paging requests to the repository, which returns holder data
 * for the three registered holder types. A transparent divider adds a different gap after each
 * item type.
 */
package com.cyvozo.teacher.am.teaching_data

import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.teaching_data.holder.DailyPracticeLabelHolder
import com.cyvozo.teacher.am.teaching_data.holder.DailyPracticeRecordListHolder
import com.cyvozo.teacher.am.teaching_data.holder.DailyPracticeStaticsHolder
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeLabelData
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordListData
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRepo
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeStaticsData
import io.reactivex.Observable

class DailyPracticeRecordFragment : SimpleLceFragment() {

    /**
     * Read from the argument under KEY_THIS_MONTH. It stays false when the argument is absent.
     */
    @FieldOption(KEY_THIS_MONTH)
    private var thisMonth: Boolean = false

    /**
     * Paging settings read by the base class: a start value of -1 and 20 items per page, with load
     * more enabled and its footer view hidden.
     */
    override fun pageStart(): Int = -1

    override fun pageSize(): Int = 20

    override fun enableLoadMore(): Boolean = true

    override fun goneLoadMoreView(): Boolean = true

    override fun createLceDelegate(): ILceDelegate {
        return PagingLceDelegate(this)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<DailyPracticeRecordListHolder>()
        adapter.register<DailyPracticeLabelHolder>()
        adapter.register<DailyPracticeStaticsHolder>()
    }

    /**
     * The thisMonth flag selects which record range the repository loads for each page.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return DailyPracticeRepo.getDailyPracticeRecord(this, pageNo, pageSize, thisMonth)
    }

    override fun initView() {
        // The delegate's initView runs first, so the recycler view is set up before the decoration
        // is attached.
        getLceDelegate().initView()
        getLceDelegate().getRecyclerView().addItemDecoration(createItemDecoration())
    }


    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Color 0 makes the divider invisible, so it works only as spacing whose size depends on
        // each item's type.
        return HorizontalDividerItemDecoration.Builder(context)
                .color(0)
                .sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                    // divider height depends on the view type of the item
                    override fun dividerSize(position: Int, parent: RecyclerView): Int {
                        // A null adapter gives a null type, which falls to the else branch and
                        // adds no gap.
                        val type = parent.adapter?.getItemViewType(position)


                        return when (type) {
                            // Matching works only while the adapter uses the hash code of a data
                            // class's name as that item's view type. For example, a record list
                            // item gets a 15dp gap after it and a statics item gets 18dp.
                            DailyPracticeRecordListData::class.java.name.hashCode() -> {
                                15.dpToPx()
                            }
                            DailyPracticeLabelData::class.java.name.hashCode() -> {
                                14.dpToPx()
                            }
                            DailyPracticeStaticsData::class.java.name.hashCode() -> {
                                18.dpToPx()
                            }
                            else -> 0
                        }
                    }
                })
                .build()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val KEY_THIS_MONTH = "key_this_month"

        /**
         * Puts the flag under KEY_THIS_MONTH, which the thisMonth field reads back when the
         * fragment is created.
         */
        fun newInstance(thisMonth: Boolean) =
                DailyPracticeRecordFragment().putArgs(
                        KEY_THIS_MONTH to thisMonth
                )
    }

}
