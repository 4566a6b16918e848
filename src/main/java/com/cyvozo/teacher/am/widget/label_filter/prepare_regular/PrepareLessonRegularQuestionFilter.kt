/*
 * Runs the exercise filter window for regular lessons on top of SingleFilter. Each load combines
 * the grade, edition and school term read from csData with the exercise picked in the window's
 * condition, and asks PrepareLessonRegularRepo for the rows together with the subject. Change
 * events are gated, so while no exercise label is selected the confirm button stays disabled and
 * the change is not passed to the base class.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.SingleFilter
import com.cyvozo.teacher.am.widget.label_filter.core.filterMapOfPairs
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getQuestion
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import io.reactivex.Observable

/**
 * 按照习题筛选的筛选窗
 */
class PrepareLessonRegularQuestionFilter(
        stub: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>,
        val subject: String,
        baseV: BaseV,
        tv: TextView,
        anchor: View,
        callback: FilterCallback?
) : SingleFilter(
        stub, baseV, tv, anchor, callback
) {
    // 年级、教材版本、学期的筛选数据
    val csData: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?> by lazy {
        filterMapOfPairs(
                FilterLabel.FilterLabelType.TYPE_GRADE to null,
                FilterLabel.FilterLabelType.TYPE_EDITION to null,
                FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM to null
        )
    }

    override fun loadDataByCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>): Observable<MutableList<HolderData>> {
        // Grade, edition and term come from csData rather than from condition, so they reflect
        // whatever csData holds when the load runs; all three start as null entries.
        val grade = getGrade(csData)
        val edition = getEdition(csData)
        val schoolTerm = getSchoolTerm(csData)
        val question = getQuestion(condition)
        return PrepareLessonRegularRepo.allData(grade, edition, schoolTerm, question, subject)
    }

    override fun onChanged(type: FilterLabel.FilterLabelType?) {
        // 未选择习题时不向上通知变更
        val shouldClearAction = mFilterWindow.findSelectedLabelByType(FilterLabel.FilterLabelType.TYPE_QUESTION)?.label.isNullOrEmpty()
        // Disabling confirm in the same step keeps the button in line with whether super.onChanged
        // will be reached.
        mFilterWindow.enableConfirmButton(!shouldClearAction)
        if (!shouldClearAction) {
            super.onChanged(type)
        }
    }
}
