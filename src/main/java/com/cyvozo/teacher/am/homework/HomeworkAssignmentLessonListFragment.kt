/*
 * Shows a paged list of lessons for assigning homework, built on the shared lesson-list base
 * fragment and tied to the homework-assignment lesson event. Pages come from LessonModelRepo, the
 * adapter gets an extra header row type, load-more is on, and a centered empty view appears when
 * there is no data.
 */
package com.cyvozo.teacher.am.homework

import android.content.Context
import android.view.View
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.homepage.AbsLessonListFragment
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo
import io.reactivex.Observable

/**
 * @ClassName HomeworkAssignmentLessonListFragment
 * @Description 布置作业的课时列表
 */
class HomeworkAssignmentLessonListFragment :
    AbsLessonListFragment(LessonEvent.homeWorkAssignmentLessonEvent) {


    override fun createLceDelegate(): ILceDelegate {
        return PagingLceDelegate(this)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        // Finds the data type the header holder binds from its supertype. If one is found, the
        // holder class is added to the adapter's holder map under the hash of that type's class
        // name. If none is found, nothing is added.
        SuperTypeResolver.resolveTypeArgument(
            HomeworkAssignmentHeaderHolder::class.java,
            HolderData::class.java
        )?.let {
            adapter.holderManager.holderClasses.put(it.name.hashCode(), HomeworkAssignmentHeaderHolder::class.java)
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The last argument is true only for the first page, when pageNo equals pageStart().
        return LessonModelRepo.getHomeWorkAssignmentLessonList(this, pageNo, pageSize, pageNo == pageStart())
    }

    override fun initView() {
        super.initView()
        view?.setBackgroundColor(0xfffafafa.toInt())
    }

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "暂无数据")
    }

    override fun enableLoadMore(): Boolean {
        return true
    }
}
