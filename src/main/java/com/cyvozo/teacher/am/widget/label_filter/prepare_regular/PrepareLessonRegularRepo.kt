/*
 * Forwards each load to BookFilterWindowRepo under other names. loadLabels goes to
 * BookFilterWindowRepo.allData, while this object's allData goes to
 * BookFilterWindowRepo.questionData.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import io.reactivex.Observable

/** The older names of [BookFilterWindowRepo]'s loads. */
object PrepareLessonRegularRepo {
    fun loadGrades(): Observable<List<FilterLabel>> = BookFilterWindowRepo.grade()

    fun loadLabels(subject: String, grade: FilterLabel?, edition: FilterLabel?, schoolTerm: FilterLabel?, stuId: Int?)
            : Observable<MutableList<HolderData>> = BookFilterWindowRepo.allData(subject, grade, edition, schoolTerm, stuId)

    fun allData(grade: FilterLabel?, edition: FilterLabel?, schoolTerm: FilterLabel?, question: FilterLabel?, subject: String)
            : Observable<MutableList<HolderData>> = BookFilterWindowRepo.questionData(grade, edition, schoolTerm, question, subject)

    /**
     * Calls initSelect on the list with BookFilterWindowRepo as the receiver in scope and returns
     * the result unchanged.
     */
    fun markSelected(list: List<HolderData>, id: Int?, type: FilterLabel.FilterLabelType): FilterLabel? =
        with(BookFilterWindowRepo) { list.initSelect(id, type) }
}
