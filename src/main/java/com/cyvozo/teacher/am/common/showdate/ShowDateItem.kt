package com.cyvozo.teacher.am.common.showdate

/**
 * Lets list items show a date header only at the start of each date group.
 */
interface ShowDateItem {
    /**
     * 对比两个条目之间的关系，
     *
     * 返回true: 在同一个日期分组
     * 返回false: 不在同一个日期分组
     *
     * @param item 条目
     * @return [Boolean] 是否在同一个日期分组
     */
    fun compareDate(item: ShowDateItem?): Boolean

    /**
     * 更新显示日期标志
     */
    fun updateShowDate(showDate: Boolean)
}
