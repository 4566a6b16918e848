/*
 * Helpers for the knowledge-point picker. One of them expands a three-level course-system list and
 * scrolls it to the point that should be in view. The others read the current month to pick season
 * name fragments, or map grade names to one form. The scrolling walks the adapter's first-level
 * items and their two nested levels, records index triples, and then expands and scrolls by the
 * chosen triple. The object keeps no state between calls.
 */
package com.cyvozo.teacher.am.knowledge.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvozo.teacher.am.adapter.SelectKnowledgeAdapter
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelOne
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import java.util.Calendar

object KnowledgeUtils {
    /**
     * Expands and scrolls to the selected knowledge point; falls back to the last studied one,
     * then to a recommended one, then to the first item.
     */
    @JvmStatic
    fun scrollToSelectedKnowledge(knowledgeAdapter: SelectKnowledgeAdapter, recyclerView: RecyclerView) {
        // Index triple (first level, second level, third level) to open; it stays null in the loop
        // unless a selected item is found, and it is always set before use below.
        var needExpand : IntArray? = null
        val selectedData = intArrayOf(0, 0, 0)
        val lastSelectedData = intArrayOf(0, 0, 0)
        val recommendData = intArrayOf(0, 0, 0)
        var hasSelectedData = false
        var hasLastSelectedData = false
        var hasRecommendData = false
        val dataResource = knowledgeAdapter.data
        // i0 counts every adapter row and i1 counts every child of a first-level item, whether or
        // not the entry has the expected type, so the indices match positions in the data lists.
        var i0 = 0
        var itemData : MultiItemEntity
        for (i in dataResource.indices) {
            itemData = dataResource[i]
            if (itemData is CourseSystemLevelOne) {
                val firstLevel = itemData
                if (firstLevel.hasSubItem()) {
                    var i1 = 0
                    val levelTwoIterator = firstLevel.subItems.iterator()
                    while(levelTwoIterator.hasNext()) {
                        val firstExpandLevel = levelTwoIterator.next()
                        if (firstExpandLevel is CourseSystemLevelTwo) {
                            val secondLevel = firstExpandLevel
                            if (secondLevel.hasSubItem()) {
                                var i2 = 0

                                val levelThreeIterator = secondLevel.subItems.iterator()
                                while (levelThreeIterator.hasNext()) {
                                    val courseSystemThird = levelThreeIterator.next()
                                    // For each item the priority is selected, then last studied,
                                    // then recommended; later matches overwrite earlier ones, so
                                    // the last match of each kind in list order wins.
                                    if (courseSystemThird.isSelected) {
                                        hasSelectedData = true
                                        selectedData[0] = i0
                                        selectedData[1] = i1
                                        selectedData[2] = i2
                                    } else if (courseSystemThird.isLastKnowledgePoint) {
                                        hasLastSelectedData = true
                                        lastSelectedData[0] = i0
                                        lastSelectedData[1] = i1
                                        lastSelectedData[2] = i2
                                    } else if (firstLevel.isIlaRecommendFlag) {
                                        hasRecommendData = true
                                        recommendData[0] = i0
                                        recommendData[1] = i1
                                        recommendData[2] = i2
                                    }
                                    ++i2
                                }
                            }
                        }
                        ++i1
                    }

                    // Because needExpand refers to the same array as selectedData, it always
                    // reflects the latest selected triple.
                    if (hasSelectedData) {
                        needExpand = selectedData
                    }
                }
            }

            ++i0
        }

        // The fallback order applies only when nothing was selected; with no candidates at all,
        // the triple (0, 0, 0) opens the first item.
        if (!hasSelectedData) {
            needExpand = if (hasLastSelectedData) {
                lastSelectedData
            } else if (hasRecommendData) {
                recommendData
            } else {
                intArrayOf(0, 0, 0)
            }
        }

        // Expanding the first-level row inserts its children right after it in the adapter data.
        knowledgeAdapter.expand(needExpand!![0])
        // With an empty list there is no row to read, so the function stops before indexing.
        if (knowledgeAdapter.data.size == 0) {
            return
        }
        // Reads the row at the first-level index to check that it has children before the second
        // expand.
        itemData = (knowledgeAdapter.data as MutableList<MultiItemEntity>)[needExpand[0]]
        if (itemData is CourseSystemLevelOne && itemData.hasSubItem()) {
            // The second-level row is addressed as parent position plus child index plus one; for
            // example, the triple (2, 1, 0) expands row 2 and then row 2 + 1 + 1 = 4. The third
            // index is used neither for expansion nor for scrolling.
            knowledgeAdapter.expand(needExpand[0] + needExpand[1] + 1)
        }

        // Scrolls to the first-level row, then pins it to the top with zero offset through the
        // layout manager, which must be a LinearLayoutManager or the cast fails.
        recyclerView.scrollToPosition(needExpand[0])
        val mLayoutManagers = recyclerView.layoutManager
        if (mLayoutManagers != null) {
            (mLayoutManagers as LinearLayoutManager).scrollToPositionWithOffset(needExpand[0], 0)
        }
    }

    /**
     * Returns the name fragments for the season of the current month on the device's default
     * calendar.
     */
    fun getCurrentSeasonNames(): Array<String> {
        val months = arrayOf("春")
        val summer = arrayOf("暑", "夏")
        val autumn = arrayOf("秋")
        val winter = arrayOf("寒", "冬")
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12; for example, July gives 6 + 1
        // = 7 and picks the array held in summer, while January and February fall to the else
        // branch.
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        return when (month) {
            3, 4, 5, 6 -> months
            7, 8 -> summer
            9, 10, 11, 12 -> autumn
            else -> winter
        }
    }

    /**
     * Maps the six short primary-grade names to full names and maps the fourth-year junior and
     * senior grades to the third year; any other value, null included, is returned unchanged.
     */
    fun normalizeGradeName(gradeName: String?): String? {
        return when (gradeName) {
            "小一" -> "一年级"
            "小二" -> "二年级"
            "小三" -> "三年级"
            "小四" -> "四年级"
            "小五" -> "五年级"
            "小六" -> "六年级"
            "初四" -> "初三"
            "高四" -> "高三"
            else -> gradeName
        }
    }

}
