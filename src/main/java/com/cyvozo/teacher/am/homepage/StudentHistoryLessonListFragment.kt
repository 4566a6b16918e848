/*
 * Loads a paged list of one student's past lessons for a subject. PagingLceDelegate drives the
 * paging, and each page request passes pageNo, pageSize, studentId and subject to
 * LessonModelRepo.getStuHistoryLessonList. Rows show an arrow and respond to clicks.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo
import io.reactivex.Observable

class StudentHistoryLessonListFragment : AbsLessonListFragment(LessonEvent.studentHistoryLessonEvent) {

    override fun type(): Int? = 1

    @FieldOption
    private var studentId: Int? = null

    @FieldOption
    private var subject: String? = null

    override fun enableLoadMore() = true

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    /**
     * studentId and subject stay nullable here and are passed on unchanged.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> = LessonModelRepo.getStuHistoryLessonList(this, pageNo, pageSize, studentId, subject)

    override fun displayArrow() = true

    override fun enableItemClick(): Boolean = true

    companion object {
        fun newInstance(studentId: Int?, subject: String?): StudentHistoryLessonListFragment {
            // These keys match the @FieldOption field names studentId and subject.
            return StudentHistoryLessonListFragment().putParams("studentId" to studentId, "subject" to subject)
        }
    }
}
