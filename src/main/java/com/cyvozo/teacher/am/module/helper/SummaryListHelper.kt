package com.cyvozo.teacher.am.module.helper

import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.common.showdate.ShowDateItem

/**
 * Marks the summaries that begin a new date group. After a refresh the first one always shows its
 * date; on a later page it is compared with the last item already in the list.
 */
object SummaryListHelper {
    fun showDateFirst(data: List<*>, baseLceV: BaseLceV, isRefresh: Boolean) {
        val items = data.filterIsInstance<ShowDateItem>()
        items.forEachIndexed { i, item ->
            val previous = when {
                i > 0 -> items[i - 1]
                isRefresh -> null
                else -> baseLceV.getLceDelegate().getAdapter().data.lastOrNull() as? ShowDateItem
            }
            item.updateShowDate(previous == null || !item.compareDate(previous))
        }
    }
}
