/*
 * Shows one class's details. The header fields come from classData. initData then requests lessons
 * and students by class id and fills two recycler lists. The response handler casts each list's
 * adapter to BaseAdapter, so the adapters set up in initView must be in place before a response is
 * handled. A failed request shows errorView, and tapping it hides that view and sends the request
 * again.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.CourseModel
import com.cyvozo.teacher.am.model.ChildBUClassData
import com.cyvozo.teacher.am.model.ChildBUClassDetailPageParam
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleEmptyData
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.removeOnDestroy
import kotlinx.android.synthetic.main.activity_child_bu_class_detail.*

class ChildBUClassDetailActivity : SimpleActivity() {

    // Supplies both the header fields and the id for the detail request; when it is null,
    // setClassInfo changes nothing and initData sends no request.
    @FieldOption
    private var classData: ChildBUClassData? = null

    private fun setClassInfo() {
        classData?.run {
            tvClassType.setGone(lessonTypeStr != null)
            tvClassType.text = lessonTypeStr
            // Only these three lesson-type strings set the badge style and tvClassTime; any other
            // value, null included, leaves both as they were.
            when (lessonTypeStr) {
                "测评班" -> {
                    tvClassType.delegate.setStrokeColor(Color.parseColor("#FF7F76"))
                    tvClassType.setTextColor(Color.parseColor("#FF7F76"))
                    tvClassTime.text = if (lessonStartTime != null) "最近上课时间：$lessonStartTime" else ""
                }
                "体系班" -> {
                    tvClassType.delegate.setStrokeColor(Color.parseColor("#0091FF"))
                    tvClassType.setTextColor(Color.parseColor("#0091FF"))
                    tvClassTime.text = if (lessonStartTime != null) "上课时间：$lessonStartTime" else ""
                }
                "专题班" -> {
                    tvClassType.delegate.setStrokeColor(Color.parseColor("#79C923"))
                    tvClassType.setTextColor(Color.parseColor("#79C923"))
                    tvClassTime.text = if (lessonStartTime != null) "最近上课时间：$lessonStartTime" else ""
                }
            }
            // Falls back to the id when the name is null, e.g. id 42 shows "班级ID：42".
            tvClassName.text = this.className ?: "班级ID：${id}"

            tvClassHours.run {
                setGone(lessonCount != null)
                text = "${process}节"
            }

            // Joins whichever of subject, rank and student count are present, each of the first
            // two adding its own trailing separator; with subject "Math", rank "A" and no id list
            // the text is "Math·A·", trimmed below to "Math·A".
            var classInfoText = ""
            subjectName?.let { classInfoText += "${it}·" }
            classRankStr?.let { classInfoText += "${it}·" }
            // Adds only the number of entries in the id list, never the ids themselves.
            studentIdList?.let { classInfoText += "${it.size}人" }
            if (classInfoText.isNotEmpty()) {
                // 去掉末尾多余的分隔符
                if (classInfoText[classInfoText.lastIndex] == '·')
                    classInfoText = classInfoText.substring(0, classInfoText.lastIndex)
                tvClassInfo.text = classInfoText
            } else {
                tvClassInfo.text = ""
            }
        }
    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("班级详情")

    override fun initData() {
        // No request is sent unless the class id is known; the subscription is passed to
        // removeOnDestroy with this activity.
        classData?.id?.let { id ->
            apiClient.getChildBUClassDetail(ChildBUClassDetailPageParam(id))
                .postMain()
                .subscribe({
                    // Shown on every successful response, even when its data is null and the lists
                    // stay unchanged.
                    contentView.visibility = View.VISIBLE
                    it?.data?.run {
                        // 班级课表显示
                        val lessonData = arrayListOf<HolderData>().apply {
                            childLessons?.let { addAll(it) }
                        }

                        // A list with no lessons gets a single placeholder item with an image and
                        // message, so it never goes empty.
                        if (lessonData.isEmpty())
                            lessonData.add(
                                ZmCircleEmptyData(
                                    R.mipmap.bg_child_bu_class_detail_no_lessons,
                                    "暂无课程"
                                )
                            )

                        // 学员信息显示
                        val studentData = arrayListOf<HolderData>().apply {
                            classStudents?.let { addAll(it) }
                        }

                        if (studentData.isEmpty())
                            studentData.add(
                                ZmCircleEmptyData(
                                    R.mipmap.__common_list_empty,
                                    "暂无学生信息"
                                )
                            )

                        // The cast relies on the BaseAdapter installed in initView; setNewData
                        // replaces whatever the list held before.
                        rvClassLessons.run {
                            (adapter as BaseAdapter).setNewData(lessonData)
                        }

                        rvClassStudents.run {
                            (adapter as BaseAdapter).setNewData(studentData)
                        }
                    }
                }, {
                    // On failure only errorView is made visible; contentView keeps its previous
                    // visibility.
                    it.printStackTrace()
                    errorView.visibility = View.VISIBLE
                })
                .removeOnDestroy(this)
        }
    }

    override fun initView() {
        setClassInfo()
        tvClassLessons.setOnClickListener {
            // Passes the class id and a flag marking this page as the origin; classId is null in
            // the bundle when classData or its id is missing.
            launchActivity(HomeCourseManageActivity::class.java, TransitionType.CAN_BACK.apply {
                extras = bundleOf(
                    "teachType" to CourseModel.TEACH_TYPE_SMALL_CLASS,
                    "classId" to classData?.id,
                    "isFromChildBUClassDetailPage" to true
                )
            })
            // Reports the tap after the launch call, using this activity's class name.
            EventReporter.trackBegin("semyclass_clickfullclasslesson", null, componentName.className)
        }

        // Retries by hiding the error view and running the same request path again.
        errorView.setOnClickListener {
            errorView.visibility = View.GONE
            initData()
        }

        rvClassLessons.run {
            // Registers one holder for lesson items and one for the empty placeholder that
            // initData may add.
            val lessonAdapter = BaseAdapter(this@ChildBUClassDetailActivity).apply {
                register<ClassLessonHolder>()
                register<EmptyViewHolder>()
            }

            layoutManager = LinearLayoutManager(this@ChildBUClassDetailActivity)
            rvClassLessons.adapter = lessonAdapter
            // Turns off nested scrolling for this list, so it does not pass nested scroll events
            // to a parent.
            isNestedScrollingEnabled = false
        }

        rvClassStudents.run {
            // Mirrors the lesson list setup, with a holder for student items plus the placeholder
            // holder.
            val studentAdapter = BaseAdapter(this@ChildBUClassDetailActivity).apply {
                register<ClassStudentHolder>()
                register<EmptyViewHolder>()
            }

            layoutManager = LinearLayoutManager(this@ChildBUClassDetailActivity)
            rvClassStudents.adapter = studentAdapter
            isNestedScrollingEnabled = false
        }

        setPageName("班级详情")
    }

    override fun getLayoutId(): Int = R.layout.activity_child_bu_class_detail
}
