/*
 * Opens the pre-class preparation list. Optional platform, student and week filters held in
 * @FieldOption fields are passed, with defaults for any that are null, to a
 * BeforeClassLessonListFragment placed in the container. Each call to initView also sets the page
 * name and logs an open event.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.teacher.am.R
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 *  文件描述：课前备课列表
 */
class BeforeClassActivity : SimpleActivity(){

    @FieldOption("teacherPlatForm")
    private var teacherPlatForm : Boolean? = null  //课程来源平台

    @FieldOption("studentId")
    private var studentId : Int? = null            //根据学生id筛选课程
    @FieldOption("stuUserId")
    private var stuUserId : Int? = null            //根据学生userId筛选课程
    @FieldOption("withinAWeek")
    private var withinAWeek : Boolean? = null //true表示查询一周

    override fun configToolbar(): ToolbarConfig  = IToolbar.simpleToolbarConfig("课前备课")

    override fun getLayoutId(): Int = com.cyvozo.teacher.am.R.layout.activity_before_class

    override fun initData() {

    }

    override fun initView() {
        setPageName("课前备课列表页")
        // booleanOrDefault and intOrDefault turn unset filters into default values before they
        // reach newInstance.
        supportFragmentManager.beginTransaction().replace(R.id.container, BeforeClassLessonListFragment.newInstance(teacherPlatForm.booleanOrDefault(),
                                                        studentId.intOrDefault(), stuUserId.intOrDefault(), withinAWeek.booleanOrDefault())).commit()
        EventStatisticUtils.onEvent(App.instance,"课程管理-课前备课列表-打开")
    }

    companion object {
        const val TEACHER_PLATFORM_KEY = "teacherPlatForm"
        const val STUDENT_ID_KEY = "studentId"
        const val STU_USER_ID_KEY = "stuUserId"
        const val WITHIN_A_WEEK_KEY = "withinAWeek"

    }

}
