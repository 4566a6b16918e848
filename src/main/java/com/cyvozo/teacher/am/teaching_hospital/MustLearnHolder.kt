/*
 * Shows the must-learn section: a finished/total progress text, a link to the full list, and a
 * short vertical list of thematics. onContextSet prepares the inner adapter with
 * MustLearnVideoHolder and a linear layout. convert then fills that adapter with at most three
 * thematics chosen by pickThematics, which uses isFinished to find where the user is in the
 * sequence.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.allowPlaceholder
import com.cyvozo.lib.common.extension.click
import com.cyvozo.lib.common.extension.logTag
import com.cyvozo.lib.common.util.ClassUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.MustLearnData
import com.cyvozo.teacher.am.model.MustLearnThematic
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.util.EventTracker
import kotlinx.android.synthetic.main.item_zm_must_learn.*

class MustLearnHolder(parent: ViewGroup) : BaseHolder<MustLearnData>(parent, R.layout.item_zm_must_learn) {
    // Set in onContextSet, which must run before convert.
    private lateinit var baseAdapter: BaseAdapter

    override fun convert(data: MustLearnData) {
        // Both counts pass through allowPlaceholder before being joined as finished/total.
        val text = "已完成${data.finishedThematicNum.allowPlaceholder()}/${data.totalThematicNum.allowPlaceholder()}"
        tv_progress_must_learn.also {
            it.text = text
        }
        tv_all_must_learn.also {
            it.click {
                ActionTracker.openMustLearnList(host<BaseHost>())
                EventTracker.onEvent(App.instance(), "教学院-入职培训-点更多")
            }
        }

        val showList: List<MustLearnThematic>? = data.thematicInfoList.pickThematics()
        baseAdapter.setNewData(showList)
    }

    override fun onContextSet() {
        super.onContextSet()
        // The non-null assertion throws if no host is attached.
        baseAdapter = BaseAdapter(host()!!)
        // Map the data class bound by the video holder to that holder
        ClassUtils.firstItemClass(MustLearnVideoHolder::class.java, HolderData::class.java)?.let {
            // The holder is keyed by the hash of the data class name; if firstItemClass returns
            // null, no holder is registered.
            baseAdapter.holderMap()[it.name.hashCode()] = MustLearnVideoHolder::class.java
        }

        rv_must_learn.also {
            it.adapter = baseAdapter
            it.layoutManager = LinearLayoutManager(context())
        }
    }

    // Shows the group of three that holds the first unfinished item, or the last three items
    private fun List<MustLearnThematic>?.pickThematics(): List<MustLearnThematic>? {
        val list = this
        val stepSize = 3
        return if (list != null && list.size > stepSize) {
            val lastIndex = list.size - 1
            // When no item is unfinished, the index becomes list.size, which pushes the window
            // past the end so that the last three are chosen.
            val unFinishedIndex = list.indexOfFirst {  !it.isFinished()  }.takeIf { it != -1 } ?: list.size

            // Rounds down to a multiple of three: for 7 items with the first unfinished at index
            // 4, start is 3 and end is 6, giving items 3 to 5.
            val start = unFinishedIndex / stepSize * stepSize
            val end = start + stepSize
            this@MustLearnHolder.logTag("lastIndex = $lastIndex, unFinishedIndex = $unFinishedIndex, [$start,$end)")
            // If the group would run past the end, the last three items are used instead: for 7
            // items with index 6, start 6 and end 9 exceed 7, so items 4 to 6 are shown.
            if (end > lastIndex + 1) {
                list.subList(lastIndex - 2, lastIndex + 1)
            } else {
                list.subList(start, end)
            }
        } else {
            // Null lists and lists of three or fewer items are returned unchanged.
            list
        }
    }

    private fun MustLearnThematic.isFinished(): Boolean {
        val finished = finishVideoNum.allowPlaceholder()
        val total = totalNum.allowPlaceholder()
        // A thematic counts as finished when its finished count reaches or exceeds its total.
        return (finished >= total).also {
            logTag("finishVideoNum = $finished, total = $total, isFinished = $it")
        }
    }
}
