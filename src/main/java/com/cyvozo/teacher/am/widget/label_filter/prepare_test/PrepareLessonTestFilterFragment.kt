/*
 * Shows the test-lesson filter as a SimpleFilterFragment whose starting selection is an optional
 * grade passed in the arguments. onCreate reads that grade, and onCreateStub turns it into the
 * initial grade label beside an empty lesson slot. Each load asks PrepareLessonTestFilterRepo for
 * rows using only the grade in the current condition.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_test

import android.os.Bundle
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.putArgs
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.SimpleFilterFragment
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import io.reactivex.Observable

/**
 * 测评课筛选窗口
 */
class PrepareLessonTestFilterFragment : SimpleFilterFragment() {
    private var gradeId: Int? = null

    override fun loadDataByCondition(condition: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>): Observable<List<HolderData>> {
        val grade = getGrade(condition)
        return PrepareLessonTestFilterRepo.allData(grade)
    }

    override fun isLabelDependent() = true

    override fun onCreateStub(stub: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>) {
        // The label carries only the grade id with no name, and gradeId may be null when none was
        // given.
        val grade = FilterLabel.create(gradeId, null, FilterLabel.FilterLabelType.TYPE_GRADE)
        // If both keys are new, the LinkedHashMap keeps the lesson entry ahead of the grade entry.
        stub[FilterLabel.FilterLabelType.TYPE_LESSON] = null
        stub[FilterLabel.FilterLabelType.TYPE_GRADE] = grade
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getInt would yield 0 for a missing key, so the key check keeps gradeId null instead.
        if (arguments != null && requireArguments().containsKey("gradeId")) {
            gradeId = requireArguments().getInt("gradeId")
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(gradeId: Int?, callback: FilterCallback?): PrepareLessonTestFilterFragment {
            return PrepareLessonTestFilterFragment()
                    .putArgs(
                            "gradeId" to gradeId
                    )
                    .apply { this.callback = callback }
        }
    }
}
