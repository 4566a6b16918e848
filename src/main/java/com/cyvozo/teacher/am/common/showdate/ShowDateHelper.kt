package com.cyvozo.teacher.am.common.showdate

import com.cyvozo.lib.common.base.lce.BaseLceV

/**
 * Marks items that begin a new date group. Example: item 2 shows its date when it differs from
 * item 1.
 */
fun List<ShowDateItem>.showDateFirst(baseLceV: BaseLceV, loadedDataSize: Int) {

    val dataList = this

    dataList.forEachIndexed { i, nextItem ->
        // 与前一条不在同一日期分组时显示日期，首条与已加载的最后一条比较
        nextItem.updateShowDate(
                i == 0 && (loadedDataSize == baseLceV.pageSize() || nextItem.compareDate(baseLceV.getLceDelegate().getAdapter().data.last() as? ShowDateItem)
                        .not())
                        || i != 0 && nextItem.compareDate(dataList[i - 1]).not())

    }
}

/** For callers that hand over a whole page of list items: only the dated ones take part; on the first page the first item shows its date. */
object ShowDateHelper {
    fun showDateFirst(data: List<*>, baseLceV: BaseLceV, pageIndex: Int) =
            data.filterIsInstance<ShowDateItem>().showDateFirst(baseLceV, if (pageIndex == baseLceV.pageStart()) baseLceV.pageSize() else 0)
}
