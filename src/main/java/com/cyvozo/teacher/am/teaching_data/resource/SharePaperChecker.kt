/*
 * Keeps the check state of a share-paper list consistent across three levels: one select-all row,
 * grade rows, and the students held in each grade's subItems. Each setter changes the tapped item,
 * recomputes the check state of the levels above it from their children, and then refreshes the
 * whole adapter. The setters that recompute select-all require the adapter's first item to be the
 * SharePaperAllData row. getCheckedStudents and expandGrade only read the same adapter data, and
 * the two icon helpers map a flag to a drawable.
 */
package com.cyvozo.teacher.am.teaching_data.resource

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.SharePaperAllData
import com.cyvozo.teacher.am.teaching_data.model.SharePaperGradeData
import com.cyvozo.teacher.am.teaching_data.model.SharePaperStudentData

object SharePaperChecker {

    /**
     * Applies one flag to the select-all row and to every grade together with all its students.
     * Student rows are skipped in their own branch because they are reached through their grade's
     * subItems. Any other item type throws IllegalStateException. An empty or null list changes
     * nothing and does not notify.
     */
    fun setAllChecked(checked: Boolean, adapter: BaseAdapter?) {
        val data = adapter?.data
        if (data.isNullOrEmpty().not()) {
            data?.forEach {
                when (it) {
                    is SharePaperAllData -> {
                        it.checked = checked
                    }
                    is SharePaperGradeData -> {
                        it.checked = checked
                        it.subItems.forEach { student ->
                            student.checked = checked
                        }
                    }
                    is SharePaperStudentData -> {
                    }
                    else -> {
                        throw IllegalStateException("unknown type")
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun setGradeChecked(checked: Boolean, gradeData: SharePaperGradeData, adapter: BaseAdapter?) {
        val data = adapter?.data
        if (data.isNullOrEmpty().not()) {
            gradeData.checked = checked
            gradeData.subItems.forEach { it.checked = checked }

            // Select-all is checked only when every grade is checked. For example, with 3 grades
            // of which 2 are checked, 3 != 2, so select-all becomes unchecked. The cast of data[0]
            // throws if the first item is not the select-all row.
            val gradeDataList = data!!
                    .filterIsInstance<SharePaperGradeData>()
            val checkedCount = gradeDataList
                    .filter { it.checked }
                    .size
            (data[0] as SharePaperAllData).checked = (gradeDataList.size == checkedCount)

            adapter?.notifyDataSetChanged()
        }
    }

    fun setStudentChecked(checked: Boolean, studentData: SharePaperStudentData, adapter: BaseAdapter?) {
        val data = adapter?.data
        if (data.isNullOrEmpty().not()) {
            studentData.checked = checked

            // The grade is found by matching its id to the student's gradeId. If there is no
            // match, the !! throws.
            data!!
                    .find {
                        it is SharePaperGradeData && it.id == studentData.gradeId
                    }!!
                    .also {
                        (it as SharePaperGradeData).apply {
                            val subCount = subItems.size
                            val checkedStudentCount = subItems
                                    .filter { it.checked }
                                    .size
                            // A grade becomes checked only when all of its students are. For
                            // example, 4 of 4 checked gives true, and 3 of 4 gives false. The
                            // grade's new state then feeds the same all-grades count used to set
                            // select-all.
                            this.checked = (subCount == checkedStudentCount)
                            data
                                    .filterIsInstance<SharePaperGradeData>()
                                    .also {
                                        val gradeCount = it.size
                                        val checkedGradeCount = it
                                                .filter { it.checked }
                                                .size
                                        (data[0] as SharePaperAllData)
                                                .checked = (gradeCount == checkedGradeCount)
                                    }
                        }
                    }
            adapter?.notifyDataSetChanged()
        }
    }

    fun getCheckedStudents(adapter: BaseAdapter?): List<SharePaperStudentData> {
        val data = adapter?.data
        return if (data.isNullOrEmpty().not()) {
            val list = ArrayList<SharePaperStudentData>()
            // Students are gathered from each grade's subItems, not from student rows at the top
            // level of the list. Their order follows grade order, then student order within each
            // grade.
            val checkedGradeItems = data!!.filterIsInstance<SharePaperGradeData>()
            checkedGradeItems.forEach { it ->
                it
                        .subItems
                        .filter { it.checked }
                        .also {
                            list.addAll(it)
                        }
            }
            list
        } else {
            emptyList()
        }
    }

    /**
     * Does nothing when the id is null or the list is empty. Otherwise it expands only the first
     * grade whose id matches, and return@also stops the scan there.
     */
    fun expandGrade(integer: Int?, baseAdapter: BaseAdapter) {
        integer?.also {
            baseAdapter.data
                    .also {
                        if (it.isNullOrEmpty()) {
                            return@also
                        } else {
                            it!!.forEachIndexed { index, holderData ->
                                if ((holderData is SharePaperGradeData) && holderData.id == integer) {
                                    baseAdapter.expand(index)
                                    return@also
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Picks the selected icon when checked is true, and the normal icon otherwise.
     */
    fun getCheckIconRes(checked: Boolean): Int {
        return if (checked) com.cyvozo.teacher.am.R.mipmap.icon_course_manage_selected else com.cyvozo.teacher.am.R.mipmap.icon_topic_draft_normal
    }

    /**
     * Picks one of two expand-state icons based on the flag.
     */
    fun getExpandIconRes(checked: Boolean): Int {
        return if (checked) com.cyvozo.teacher.am.R.mipmap.icon_tiku_zhankai else com.cyvozo.teacher.am.R.mipmap.icon_tiku_shouqi
    }
}
