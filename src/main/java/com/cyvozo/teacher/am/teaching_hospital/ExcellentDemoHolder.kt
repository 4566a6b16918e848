/*
 * Shows a section of up to six demo videos in a two-column grid, plus a link to the full list when
 * there are more. onContextSet builds the inner adapter, registers ExcellentDemoVideoHolder for
 * its items and attaches the adapter to the grid. convert then feeds each bound
 * ExcellentDemoData's trimmed video list into that adapter, so onContextSet must run before
 * convert.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.support.v7.widget.GridLayoutManager
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.click
import com.cyvozo.lib.common.extension.px
import com.cyvozo.lib.common.extension.visible
import com.cyvozo.lib.common.util.ClassUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ExcellentDemoData
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import kotlinx.android.synthetic.main.item_zm_excellent_demo.*

class ExcellentDemoHolder(parent:ViewGroup)
    : BaseHolder<ExcellentDemoData>(parent,R.layout.item_zm_excellent_demo) {
    // Created in onContextSet; because it is lateinit, reading it before then throws.
    private lateinit var baseAdapter:BaseAdapter

    override fun convert(data: ExcellentDemoData) {
        // With 9 videos only indices 0 to 5 are shown and the link is visible; with exactly 6 all
        // six are shown and the link is hidden.
        val showMoreText = data.videoList.size > 6
        val showList =
                if (showMoreText) {
                    data.videoList.subList(0, 6)
                } else {
                    data.videoList
                }
        baseAdapter.setNewData(showList)
        tv_all_excellent_demo.also {
            it.visible(showMoreText)
            val showMoreTextAtFinally = showMoreText
            it.click {
                val moduleNo = 1
                // The fixed module number 1 is passed to the video list screen.
                ActionTracker.openVideoList(host<BaseHost>(), moduleNo)
            }
        }
    }

    override fun onContextSet() {
        super.onContextSet()
        // The non-null assertion throws if no host is attached when the context is set.
        baseAdapter = BaseAdapter(host()!!)
        // Map the data class bound by the video holder to that holder
        ClassUtils.firstItemClass(ExcellentDemoVideoHolder::class.java, HolderData::class.java)?.let {
            // The video holder is registered under the hash of its data class name; if
            // firstItemClass returns null, nothing is registered.
            baseAdapter.holderMap()[it.name.hashCode()] = ExcellentDemoVideoHolder::class.java
        }

        rv_excellent_demo.also {
            it.adapter = baseAdapter
            // Two columns, so six videos fill three rows.
            it.layoutManager = GridLayoutManager(context(), 2)
            val horizontalSpace = 12.px
            val verticalSpace = 28.px
            it.addItemDecoration(ZmGridDecoration(horizontalSpace, verticalSpace))
        }
    }
}
