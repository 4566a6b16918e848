/*
 * A single dropdown filter for grade, edition and school term. It loads its label options from
 * PrepareLessonRegularRepo using the subject, the current selections and a fixed gradeId. After
 * the base change handling, a grade or edition change refreshes the filter window.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.SingleFilter
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import io.reactivex.Observable
import java.util.LinkedHashMap

class PrepareLessonRegularCsFilter(
    stub: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>,
    gradeId: Int?,
    subject: String,
    baseV: BaseV,
    tv: TextView,
    anchor: View,
    callback: FilterCallback?
) : SingleFilter(stub, baseV, tv, anchor, callback) {

    val gradeId = gradeId
    val subject = subject

    /**
     * The grade, edition and term are read from the condition map of current selections; gradeId
     * is passed last and may be null.
     */
    override fun loadDataByCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>): Observable<MutableList<HolderData>> {
        return PrepareLessonRegularRepo.loadLabels(
            subject,
            condition.getGrade(),
            condition.getEdition(),
            condition.getSchoolTerm(),
            gradeId
        )
    }

    override fun onChanged(type: FilterLabel.FilterLabelType?) {
        // The base class handles the change before any window refresh.
        super.onChanged(type)
        // 年级或教材版本变更后刷新
        if (type == FilterLabel.FilterLabelType.TYPE_GRADE || type == FilterLabel.FilterLabelType.TYPE_EDITION) {
            // A school term change does not reach this refresh.
            mFilterWindow.refresh()
        }
    }
}
