/*
 * Displays one LibertyTestLessonModel: initView takes it from the "testLessonSquareModel" intent
 * extra and paints the views, initData asks the presenter for the same lesson, and the success
 * callback stores the returned model and paints again. If the extra is missing or has another
 * type, model stays null, nothing is painted and no request is sent. A failed request only shows a
 * toast and leaves whatever was painted before.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One test lesson of the square ("testLessonSquareModel"): shown at once from the list's copy,
 * then refreshed from the server.
 */
class LibertyTestLessonDetailActivity : BaseActivity<ITestLessonSquareDetailView, TestLessonSquareDetailPresenter>(),
        ITestLessonSquareDetailView {

    /**
     * Set from the intent extra, then replaced by each successful detail response.
     */
    private var model: LibertyTestLessonModel? = null

    override fun getLayoutId(): Int = R.layout.activity_liberty_test_lesson_detail

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.title.text = "测评课详情"
            it.title.typeface = Typeface.DEFAULT_BOLD
            it.ivLeft.setOnClickListener { back2Pre() }
        }
    }

    override fun initView() {
        // as? yields null instead of throwing when the extra is absent or not a
        // LibertyTestLessonModel.
        model = intent.getSerializableExtra("testLessonSquareModel") as? LibertyTestLessonModel
        model?.let { show(it) }
    }

    override fun initData() {
        // Depends on model having been set in initView; when it is null, no request is made.
        model?.let { presenter.getLessonDetail(it) }
    }

    override fun onGetLessonDetailSuccess(model: LibertyTestLessonModel) {
        this.model = model
        show(model)
    }

    override fun onGetLessonDetailError() {
        "获取课程详情失败".toast()
    }

    private fun show(data: LibertyTestLessonModel) {
        findViewById<TextView>(R.id.tvKnowledge).text = data.knowledgePointName
        // Times are epoch milliseconds formatted in the default time zone; for example a start of
        // 09.15 14:00 and an end of 15:00 give "09.15 14:00-15:00", and if either is null the
        // field is emptied.
        val date = data.lessonStart?.let { SimpleDateFormat("MM.dd HH:mm", Locale.CHINA).format(Date(it)) }
        val end = data.lessonEnd?.let { SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(it)) }
        findViewById<TextView>(R.id.tvLessonTime).text = if (date != null && end != null) "$date-$end" else ""
        findViewById<TextView>(R.id.tvGrade).text = data.studentGrade
        findViewById<TextView>(R.id.tvVersion).text = data.bookVersionName
        findViewById<TextView>(R.id.tvTarget).text = data.studentTarget
        // The label is hidden when null or empty, so no blank tag takes up space.
        findViewById<TextView>(R.id.tvLessonLabel).apply {
            text = data.lessonLabel
            visibility = if (data.lessonLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
