/*
 * Shows the lessons still waiting for class in a paged list, with a summary header (a rate, its
 * unit and a message) above the rows. newInstance packs four filters into the fragment arguments
 * under string keys, and the annotated fields use the same keys. loadHolderData hands those
 * filters and a header callback to LessonModelRepo. The repo feeds the list rows and reports
 * header data through the callback. The callback only takes effect after onAdapterCreate has
 * inflated the header view.
 */
package com.cyvozo.teacher.am.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.BeforeClassHeader
import com.cyvozo.teacher.am.homepage.model.LessonEvent
import com.cyvozo.teacher.am.homepage.model.LessonModelRepo

class BeforeClassLessonListFragment : AbsLessonListFragment(LessonEvent.beforeClassLessonEvent) {

    companion object {

        fun newInstance(
            teacherPlatForm: Boolean, studentId: Int, stuUserId: Int,
            withinAWeek: Boolean
        ) = BeforeClassLessonListFragment().putParams(
            "teacherPlatForm" to teacherPlatForm,
            "studentId" to studentId,
            "stuUserId" to stuUserId,
            "withinAWeek" to withinAWeek
        )
    }

    @FieldOption("teacherPlatForm")
    private var teacherPlatForm: Boolean? = null
    @FieldOption("studentId")
    private var studentId: Int? = null
    @FieldOption("stuUserId")
    private var stuUserId: Int? = null
    @FieldOption("withinAWeek")
    private var withinAWeek: Boolean? = null

    private var headerView: View? = null

    /**
     * pageNo and pageSize are not forwarded. Header data comes back through the lambda, which goes
     * to renderingHeaderView.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int) =
        LessonModelRepo.getBeforeClassLessonList(
            teacherPlatForm, studentId, stuUserId, withinAWeek, { renderingHeaderView(it) }
        )

    override fun onAdapterCreate(adapter: BaseAdapter) {
        super.onAdapterCreate(adapter)
        // attachToRoot is false because the adapter, not the fragment's root, takes ownership of
        // the header view.
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.header_before_class, view as? ViewGroup, false)
        // The !! cannot fail here, since headerView was assigned on the line above.
        adapter.setHeaderView(headerView!!)
        adapter.setHeaderAndEmpty(true)
    }

    override fun createEmptyView(context: Context) =
        CenterEmptyView.createInScroll(context, "暂无待办课程")

    /**
     * Does nothing if the repo sends null, or if the header has not been inflated yet.
     */
    private fun renderingHeaderView(data: BeforeClassHeader?) {
        data ?: return
        val header = headerView ?: return
        header.findViewById<TextView>(R.id.tvRate).text = data.rate
        header.findViewById<TextView>(R.id.tvRateUnit).setGone(data.rateUnitVisible)
        header.findViewById<TextView>(R.id.rtvRateMsg).text = data.rateMsg
    }
}
