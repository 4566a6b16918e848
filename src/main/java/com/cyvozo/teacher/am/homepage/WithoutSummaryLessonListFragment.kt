/*
 * Turns load-more on and swaps in a paging LCE delegate. Each page request then passes pageNo and
 * pageSize, together with stuId, to the repository. newInstance stores the id under "stuId", the
 * same name as the field.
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

/** 未总结: the paged list of a student's lessons that still need a class summary (ClassSummaryActivity). */
class WithoutSummaryLessonListFragment : AbsLessonListFragment(LessonEvent.commonLessonEvent) {
    @FieldOption
    private var stuId: Int? = null

    override fun enableLoadMore() = true

    override fun createLceDelegate(): ILceDelegate = PagingLceDelegate(this)

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        LessonModelRepo.getWithoutSummaryLessonList(this, pageNo, pageSize, stuId)

    companion object {
        // Lets Java callers use WithoutSummaryLessonListFragment.newInstance without Companion.
        @JvmStatic
        fun newInstance(stuId: Int) = WithoutSummaryLessonListFragment().putParams("stuId" to stuId)
    }
}
