/*
 * Shows one lesson's detail screen. initView wires the student list and pull-to-refresh, and
 * initData starts the first load; both paths go through load. load reads the "lessonId" extra and
 * hands the content, loading and error views to the presenter. The presenter answers through
 * setLessonDetailData, which fills the header texts and replaces the student rows.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel
import com.cyvozo.teacher.am.widget.RefreshLayout

/**
 * A children-BU small-class lesson (AppNavigator.openChildSmallLessonDetail, extra "lessonId"):
 * time, content, state and class, then each student with their state. Pull to reload.
 */
class ChildSmallLessonDetailActivity : BaseActivity<ChildSmallLessonDetailView, ChildSmallLessonDetailPresenter>(),
    ChildSmallLessonDetailView {

    private val studentAdapter =
        object : BaseQuickAdapter<ChildLessonDetailModel.StudentInfosBean, BaseViewHolder>(R.layout.item_child_small_lesson_student) {
            // Each row shows one student's name and state name from the lesson's student list.
            override fun convert(helper: BaseViewHolder, item: ChildLessonDetailModel.StudentInfosBean) {
                helper.setText(R.id.tv_student_name, item.studentName)
                helper.setText(R.id.tv_student_state, item.studentStateName)
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_child_small_lesson_detail

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("课程详情")

    override fun initView() {
        setPageName("少儿小班课详情页")
        findViewById<RecyclerView>(R.id.rv_students).apply {
            layoutManager = LinearLayoutManager(this@ChildSmallLessonDetailActivity)
            adapter = studentAdapter
        }
        findViewById<RefreshLayout>(R.id.contentView).setOnRefreshListener(RefreshLayout.OnRefreshListener { load(true) })
    }

    override fun initData() = load(false)

    private fun load(pullRefresh: Boolean) {
        // A missing extra gives id 0, which is still sent to the presenter.
        val lessonId = intent.getLongExtra("lessonId", 0)
        // pullRefresh tells the presenter whether this call came from the pull gesture (true) or
        // from initData (false).
        presenter.getLessonDetailInfo(lessonId, findViewById(R.id.contentView), findViewById<View>(R.id.loadingView),
            findViewById<View>(R.id.errorView), pullRefresh)
    }

    override fun setLessonDetailData(model: ChildLessonDetailModel?) {
        // A null model leaves every view as it was.
        model ?: return
        // Null times become empty strings, so a start of "10:00" with no end shows "10:00-".
        findViewById<TextView>(R.id.tv_lesson_time).text = "${model.lessonStartTime.orEmpty()}-${model.lessonEndTime.orEmpty()}"
        findViewById<TextView>(R.id.tv_lesson_content).text = model.lessonContent
        findViewById<TextView>(R.id.tv_lesson_state).text = model.stateName
        // Grade and class rank are joined by one space. A null part becomes empty, leaving only
        // the space on that side.
        findViewById<TextView>(R.id.tv_lesson_class).text = "${model.grade.orEmpty()} ${model.classRank.orEmpty()}"
        // setNewData replaces all rows instead of appending them.
        studentAdapter.setNewData(model.studentInfos)
    }
}
