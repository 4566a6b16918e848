/*
 * Shows one student's past lessons in a single subject. The toolbar is titled with the subject,
 * and a StudentHistoryLessonListFragment built from the same studentId and subject is placed in
 * R.id.container.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.extension.nonNull
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventStatisticUtils

class StudentHistoryClassActivity : SimpleActivity() {

    @FieldOption
    private var studentId: Int? = null

    @FieldOption
    private var subject: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_student_history_class
    }

    override fun configToolbar(): ToolbarConfig {
        // The subject goes through nonNull() before it is formatted into the title string.
        return IToolbar.simpleToolbarConfig(getString(R.string.stu_history_class, subject.nonNull()))
    }

    override fun initData() {
        setPageName("以上本学科课程列表页")
        EventStatisticUtils.onEvent(this, "学生详情页-已上本学科课程-列表打开")
    }

    override fun initView() {
        // This uses replace rather than add, so the container holds a single list fragment.
        val fragment = StudentHistoryLessonListFragment.newInstance(studentId, subject)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }


}
