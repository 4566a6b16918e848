package com.cyvozo.teacher.am.homepage

import android.content.Context
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo
import io.reactivex.Observable

/**
 * 课后评阅列表: one tab of AfterClassActivity, the lessons of one review type (-1 all, 4 summary,
 * 5 homework to set, 6 homework to correct), filled from the arguments AfterClassActivity puts.
 */
class AfterClassLessonListFragment : AbsLessonListFragment(LessonEvent.beforeClassLessonEvent) {
    @FieldOption
    private var prepareReviewType: Int? = null
    @FieldOption
    private var teacherPlatForm: Boolean? = null
    @FieldOption
    private var studentId: Int? = null
    @FieldOption
    private var stuUserId: Int? = null
    @FieldOption
    private var withinAWeek: Boolean? = null

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        LessonModelRepo.getAfterClassLessonList(teacherPlatForm, prepareReviewType, studentId, stuUserId, withinAWeek)

    override fun createEmptyView(context: Context) =
        CenterEmptyView.createInScroll(context, "暂无待办课程")
}
