/*
 * Shows one student's detail page as a list with five holder types and no pull-to-refresh, filled
 * by StudentDetailModelRepo from the ids and text in the @FieldOption fields. The toolbar's right
 * text button opens StudentDetailActionMenu. The load callback stores the charge teacher's mobile
 * for that menu and sets the button's visibility from the model, so the menu gets whatever
 * teacherMobile the latest load left, or null before any load. A successful return from
 * ApplyRelieveRelationshipActivity triggers a reload.
 */
package com.cyvozo.teacher.am.homepage

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getDimension
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailModelRepo
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils

import io.reactivex.Observable

class StudentDetailActivity : SimpleLceActivity() {

    /**
     * Annotated fields go unchanged, possibly null, to the repository query, and stuId and
     * courseId also go to the action menu.
     */
    @FieldOption
    private var stuId: Int? = null

    @FieldOption
    private var stuUserId: Int? = null

    @FieldOption
    private var lessonId: Long? = null

    @FieldOption
    private var courseId: Long? = null

    @FieldOption
    private var subject: String? = null

    @FieldOption
    private var textbook: String? = null

    /**
     * Set only by the load callback and read when the action menu opens, so it stays null until a
     * load has delivered a model.
     */
    private var teacherMobile: String? = null

    /**
     * Kept so the load callback can change the button's visibility after configToolbar has built
     * it.
     */
    private var textViewOperation: TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_student_detail

    override fun initView() {
        super.initView()
        setPageName("学生详情页")
        EventReporter.track("studentdetail_click", pageName = StudentDetailActivity::class.java.name)

        val divider = HorizontalDividerItemDecoration.Builder(this)
            .size(dpToPx(10).toInt()).color(0xFFF4F5F7.toInt())
            .build()

        // The list has nested scrolling switched off, and its items are separated by a 10dp
        // divider.
        getLceDelegate().getRecyclerView().run {
            addItemDecoration(divider)
            isNestedScrollingEnabled = false
        }
    }


    override fun onAdapterCreate(adapter: BaseAdapter) {
        with(adapter) {
            register<StudentDetailStuInfoHolder>()
            register<StudentDetailLessonHolder>()
            register<StudentDetailHomeworkHolder>()
            register<StudentDetailEvaluationHolder>()
            register<StudentDetailStudyHolder>()
        }
    }

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) {
        it.title.run {
            text = "学生详情"
            textSize = 18f
            setTextColor(0xFF333333.toInt())
            paint.isFakeBoldText = true
        }

        // Stored here because loadHolderData has no other handle on the toolbar's right view.
        textViewOperation = it.tvRight

        it.tvRight.run {
            text = "操作"
            textSize = 16f
            setTextColor(0xFF666666.toInt())

            // The text stays highlighted while the menu is open, and the menu's closing callback
            // restores the colour set above.
            delayClick {
                setTextColor(0xFFEF4C4F.toInt())
                // x offset that places the menu's right edge relative to the button's right edge
                val offset = -(getDimension(R.dimen.student_detail_action_menu_width).toInt() - width - dpToPx(6))
                // For a 120px menu, a 40px button and 6dp equal to 18px, the x offset is -(120 -
                // 40 - 18) = -62, with no vertical shift.
                StudentDetailActionMenu(this@StudentDetailActivity, stuId, teacherMobile, courseId, findViewById(R.id.loadingView)) {
                    setTextColor(0xFF666666.toInt())
                }
                    .show(this, offset, 0)
            }
        }
    }

    /**
     * The only explicit reload here is loadData(true) in onActivityResult.
     */
    override fun enableRefresh(): Boolean = false

    /**
     * pageNo and pageSize are ignored, so each load is one whole query, and the trailing lambda
     * receives the fetched model, which may be null.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> =
        StudentDetailModelRepo.getStudentDetailInfo(stuId,
            stuUserId,
            subject, courseId,
            lessonId,
            textbook
        ) { model ->
            teacherMobile = model?.chargeTeacherMobile
            textViewOperation?.setGone(model?.isOperateEnable.booleanOrDefault())
            // Only an intimacyGrade of exactly 0 logs the event, and a null model or any other
            // grade logs nothing.
            if (model?.intimacyGrade == 0) {
                EventStatisticUtils.onEvent(App.instance, "学生详情页-打开亲密度预警的学生")
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match before the page reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == ApplyRelieveRelationshipActivity.REQUEST_CODE) {
            loadData(true)
        }
    }
}
