/*
 * Lists a student's past exam results for one grade and subject, with a toolbar action that opens
 * the add-score screen. The student id, grade and subject are tagged with the companion keys and
 * feed both the list query and that navigation. The list reloads on every resume. One holder type
 * is registered for the rows, and a custom empty view is shown when there are none.
 */
package com.cyvozo.teacher.am.study_report

import android.widget.RelativeLayout
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CommonEmptyView
import io.reactivex.Observable

/**
 * 历史成绩
 */
class HistoryResultActivity : SimpleLceActivity() {

    companion object {
        const val SUBJECT_KEY = "subject"
        const val STU_ID_KEY = "stuId"
        const val GRADE_KEY = "grade"
    }

    /**
     * Passed as-is, possibly null, to the list query. It is only defaulted through intOrDefault
     * when opening the add screen.
     */
    @field:FieldOption(STU_ID_KEY)
    private var stuId: Int? = null

    @field:FieldOption(GRADE_KEY)
    private var grade: String? = null

    @field:FieldOption(SUBJECT_KEY)
    private var subject: String? = null

    /**
     * Uses the toolbar's title and right text view. The title is drawn with a fake-bold paint, and
     * the right view becomes the add-score button.
     */
    override fun configToolbar(): ToolbarConfig = createToolbarConfig(5) {
        val title = it.title
        title.text = "历史成绩"
        title.paint.isFakeBoldText = true

        val tvRight = it.tvRight
        tvRight.text = "添加成绩"
        // delayClick wraps the handler. The add screen gets the same student, grade and subject,
        // with nulls replaced by defaults.
        tvRight.delayClick {
            AppNavigator.openAddExamResult(
                this@HistoryResultActivity,
                stuId.intOrDefault(),
                grade.stringOrEmpty(),
                subject.stringOrEmpty()
            )
            EventReporter.track("全部成绩-添加成绩")
        }
    }

    /**
     * Reloads on every resume, including the first one after creation. This means a score added on
     * the add screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * pageNo and pageSize are ignored, so the whole list comes from one call.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return ExamResultModel.getStudentPaperList(stuId, grade, subject)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // 按 holder 所绑定的数据类型注册 holder
        val dataType = SuperTypeResolver.resolveTypeArgument(HistoryResultHolder::class.java, HolderData::class.java)
        if (dataType != null) {
            holderManager.holderClasses.put(dataType.name.hashCode(), HistoryResultHolder::class.java)
        }
        adapter.setEmptyView(CommonEmptyView(this).apply {
            setEmptyViewImage(R.mipmap.icon_comment_list_empty)
            setEmptyViewContent("无历史成绩")
            (textViewEmpty.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                // Pins the empty message to the top, centered, 80dp down.
                topMargin = dpToPx(80)
            }
        })
    }

    override fun pageName(): String? = "历史成绩"
}
