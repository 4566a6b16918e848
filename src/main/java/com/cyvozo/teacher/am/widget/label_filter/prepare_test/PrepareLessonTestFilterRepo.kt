/*
 * Builds the rows of the test-lesson filter window. Grades are loaded through
 * PrepareLessonRegularRepo and the chosen grade is marked among them. The list is emitted as a
 * lesson-type title, the single fixed lesson label, a grade title, and then the grades.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_test

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.FilterTitle
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularRepo
import io.reactivex.Observable

object PrepareLessonTestFilterRepo {
    private fun lessonTypeData(): List<FilterLabel> {
        // Only one lesson type is offered, so it is built locally with id 1 instead of being
        // loaded.
        return listOf(
                FilterLabel(
                        1,
                        "测评课",
                        FilterLabel.FilterLabelType.TYPE_LESSON,
                        true
                )
        )
    }

    private fun gradeData(): Observable<List<FilterLabel>> = PrepareLessonRegularRepo.loadGrades()

    fun allData(
            grade: FilterLabel?
    ): Observable<List<HolderData>> {
        return gradeData()
                .map {
                        val result = mutableListOf<HolderData>()
                        // The loaded grades are marked before they are added, so the flag is
                        // present in the result; with no grade chosen a null id is passed.
                        PrepareLessonRegularRepo.markSelected(it, grade?.id, FilterLabel.FilterLabelType.TYPE_GRADE)
                        result.add(FilterTitle("课程类型"))
                        result.addAll(lessonTypeData())
                        result.add(FilterTitle("年级"))
                        result.addAll(it)
                        result
                }
    }
}
