/*
 * Shows grades and their students loaded through the view model, lets the teacher tick students,
 * and shares the paper with them when the footer button is pressed. The paper id, grade and type
 * are copied into the view model before the first load. Once the rows arrive, the paper's own
 * grade is expanded. When the view model reports shareSuccess as true, the page opens
 * NotifyParentActivity with the subject and url and then closes itself.
 */
package com.cyvozo.teacher.am.teaching_data

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceVMActivity
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.holder.SharePaperAllHolder
import com.cyvozo.teacher.am.teaching_data.holder.SharePaperGradeHolder
import com.cyvozo.teacher.am.teaching_data.holder.SharePaperStudentHolder
import com.cyvozo.teacher.am.teaching_data.model.SharePaperViewModel
import com.cyvozo.teacher.am.teaching_data.resource.SharePaperChecker

/**
 * 分享试卷: pick students grade by grade and share the paper (or resource, type 1) with them; after
 * sharing, the parents can be told through NotifyParentActivity.
 */
class SharePaperActivity : LceVMActivity<SharePaperViewModel>() {

    @FieldOption("paperId")
    private var paperId: Int? = null
    @FieldOption("paperGradeId")
    private var paperGradeId: Int? = null
    @FieldOption("paperSubject")
    private var paperSubject: String? = null
    @FieldOption("url")
    private var url: String? = null
    /**
     * A missing type is sent as 0, both to the view model and with the share request.
     */
    @FieldOption("type")
    private var type: Int? = null

    override fun configToolbar() = IToolbar.simpleToolbarConfig("分享给学生", toolbarFlag = 1)

    override fun pageName() = "分享试卷"

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<SharePaperAllHolder>()
        adapter.register<SharePaperGradeHolder>()
        adapter.register<SharePaperStudentHolder>()
    }

    override fun onCreateFixedFooter(): View? {
        val footer = LayoutInflater.from(this).inflate(R.layout.layout_share_paper_footer, null)
        footer.findViewById<View>(R.id.tv_share).delayClick {
            val students = SharePaperChecker.getCheckedStudents(getLceDelegate().getAdapter())
            // Nothing is sent when no student is ticked, so the button then does nothing.
            if (students.isNotEmpty()) viewModel.sharePaperToStudents(students, type ?: 0)
        }
        return footer
    }

    // The first load runs from initData, inside super.onCreate, before initViewModel.
    override fun initData() {
        // These must be set before super.initData, which starts the first load that reads them.
        viewModel.examPaperId = paperId
        viewModel.gradeId = paperGradeId
        viewModel.type = type ?: 0
        super.initData()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.shareSuccess.observe(this, Observer {
            if (it == true) {
                launchActivity(NotifyParentActivity::class.java, TransitionType.CAN_BACK.setExtras(
                        bundleOf("paperSubject" to paperSubject, "url" to url)))
                // Because this page finishes here, going back from the notify page skips this
                // list.
                finish()
            }
        })
    }

    /**
     * The grade of the paper opens expanded.
     */
    override fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        super.onLoadDataFinished(data, lceRequest)
        // This runs after super so the adapter already holds the new rows; a null paperGradeId is
        // passed through as is.
        SharePaperChecker.expandGrade(paperGradeId, getLceDelegate().getAdapter())
    }
}
