/*
 * Renders a section of the teaching-resource page as a label, a detail line, a "show all" control
 * and a two-column grid of paper items. onContextSet builds a nested adapter once per holder and
 * attaches it to the grid. convert then only refreshes texts and swaps in the new list.
 * HolderRegistrar is the callback that tells the nested adapter which holder class draws each
 * paper item.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.test_paper_lib.ZmTestPaperActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourcePaperListData
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import com.cyvozo.teacher.common.util.EventReporter

class TeachingResourcePaperListHolder(parent: ViewGroup) : BaseHolder<TeachingResourcePaperListData>(parent, R.layout.item_teaching_resource_paper_list) {

    /**
     * Assigned in onContextSet, so convert must not run before it or the lateinit access throws.
     */
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // createBaseAdapter runs HolderRegistrar against the new adapter, so the paper holder
        // mapping exists before any data is set.
        mAdapter = createBaseAdapter(HolderRegistrar)
        itemView.findViewById<RecyclerView>(R.id.rv_paper).apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(mContext, 2)
            // Both decoration arguments are 15 dp converted to pixels.
            addItemDecoration(ZmGridDecoration(dpToPx(15), dpToPx(15)))
        }
    }

    override fun convert(data: TeachingResourcePaperListData) {
        setText(R.id.tv_label, data.label)
        setText(R.id.tv_detail, data.detail)
        getView<View>(R.id.tv_show_all).apply {
            // Visibility of the show-all control is driven by data.showAll through setGone on each
            // bind.
            this.setGone(data.showAll)
            delayClick {
                // The test paper screen is opened with an empty Bundle as extras.
                this@TeachingResourcePaperListHolder.mBaseV?.launchActivity(ZmTestPaperActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
                EventReporter.track("教学资料-点击全部试卷")
            }
        }
        // Replaces the grid's items wholesale with data.list on every bind.
        mAdapter.setNewData(data.list)
    }

    private object HolderRegistrar : (BaseAdapter) -> Unit {
        override fun invoke(adapter: BaseAdapter) {
            val holderManager = adapter.holderManager
            // the holder is keyed by the hash of its data type's name
            val dataClass = SuperTypeResolver.resolveTypeArgument(TeachingResourcePaperDataHolder::class.java, HolderData::class.java)
            // When no type argument can be resolved, nothing is registered and the grid has no
            // holder mapped for its items.
            if (dataClass != null) {
                holderManager.holderClasses.put(dataClass.name.hashCode(), TeachingResourcePaperDataHolder::class.java)
            }
        }
    }
}
