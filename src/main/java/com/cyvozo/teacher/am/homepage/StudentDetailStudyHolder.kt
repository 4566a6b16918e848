/*
 * Binds a per-subject study card. A nested list shows the study rows through
 * StudentDetailStudyItemHolder, beside a subject message and a learned-lesson count that opens the
 * class history. The inner adapter and list are set up once in onContextSet, and each convert only
 * swaps in new data. So onContextSet must run before convert.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailStudy
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.lib.common.extension.delayClick
import kotlinx.android.synthetic.main.item_student_detail_study.*

/**
 * 学生详情-学习情况
 */
class StudentDetailStudyHolder(parent: ViewGroup) : BaseHolder<StudentDetailStudy>(parent, R.layout.item_student_detail_study) {

    // Assigned only in onContextSet; using it in convert before that throws
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // Requires the base view to be set by the time the context is set, because of the non-null
        // assertion.
        mAdapter = BaseAdapter(mBaseV!!).apply {
            register<StudentDetailStudyItemHolder>()
        }
        rv_study.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            // A 22dp white divider separates the inner rows.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.WHITE)
                    .size(22.dpToPx())
                    .build())
        }
    }

    override fun convert(data: StudentDetailStudy) {
        // Replaces the inner list on every bind, so a recycled holder shows only the current
        // subject's items.
        mAdapter.setNewData(data.list)
        setText(R.id.tv_subject, data.subjectMsg)
        (getView<View>(R.id.tv_lesson_count) as TextView).run {
            text = data.learnedLessonMsg
            delayClick {
                // Only a positive learned-lesson count opens the history page and logs the event.
                // Zero or less shows the "not taken yet" toast instead.
                if (data.learnedLesson > 0) {
                    AppNavigator.jumpHistoryClass(mBaseV, data.studentId, data.subject)
                    EventStatisticUtils.onEvent(App.instance,"学生详情页-示例-已上本学科的课程")
                } else {
                    "暂未上该课程".toast()
                }
            }
        }
    }
}
