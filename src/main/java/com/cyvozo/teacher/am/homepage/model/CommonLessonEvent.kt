/*
 * Records analytics events for lesson actions taken from a course list, which is shown either on
 * its own or inside a student's detail page. isTeacherPlatForm tells the two apart: it changes
 * fromPageName and, in every action hook, adds a third event under the student-detail action key.
 * Each action hook calls the parent version, then sends a plain course-management event and a
 * labelled one under a shared click counter. Set isTeacherPlatForm before any event fires, because
 * each hook reads it at call time.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.UserRoleUtils

internal class CommonLessonEvent : AbsLessonHolderEvent() {

    /**
     * Defaults to false, so events go out as plain course-list events until a caller sets it.
     */
    var isTeacherPlatForm = false
    var teachType = 0

    override fun fromPageName() = if (isTeacherPlatForm) "学生课程列表" else "课程列表"

    override fun onCourseDetailEvent(isSmallClass: Boolean) {
        if (isSmallClass) {
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一小班课课程信息", null)
            // This call passes an empty label, while the calls around it pass null.
            EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "smallclass_clicksmallclasscard", "")
        } else {
            // The role check comes first, so a teacher for whom
            // UserRoleUtils.isChildrenBuTeacher() is true gets the children's events even when
            // isTeacherPlatForm is true. The student-detail event is therefore sent only for other
            // roles.
            if (UserRoleUtils.isChildrenBuTeacher()) {
                EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-功能-点击任一1对1课程信息", null)
                EventStatisticUtils.onChildrenBUEventWithLabel(App.getInstance(), "少儿-课程列表-点击1对1课程", "点击1对1课程的课程行")
            } else if (isTeacherPlatForm) {
                EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "查看课程详情")
            } else {
                EventStatisticUtils.onEvent(App.getInstance(), "课程管理-点击课程详情")
            }
        }
    }

    override fun onEvent1() {
        super.onEvent1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-备课")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "备课")
        // In this hook the student-detail label differs from the counter's label; in every other
        // hook the two labels match.
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "去备课")
        }
    }

    override fun onEvent2() {
        super.onEvent2()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-继续备课")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "继续备课")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "继续备课")
        }
    }

    /**
     * Sends exactly the same events as onEvent2, so the two actions cannot be told apart in the
     * recorded data.
     */
    override fun onEvent3() {
        super.onEvent3()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-继续备课")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "继续备课")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "继续备课")
        }
    }

    override fun onEvent4() {
        super.onEvent4()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-填写总结")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "填写总结")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "填写总结")
        }
    }

    override fun onEvent5() {
        super.onEvent5()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-布置作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "布置作业")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "布置作业")
        }
    }

    override fun onEvent6() {
        super.onEvent6()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-批改作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "批改作业")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "批改作业")
        }
    }

    override fun onEventA1() {
        super.onEventA1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-补充课程内容")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "补充课程内容")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "补充课程内容")
        }
    }

    /**
     * Same three events as onEvent5.
     */
    override fun onEventB1() {
        super.onEventB1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-布置作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "布置作业")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "布置作业")
        }
    }

    /**
     * Same three events as onEvent6.
     */
    override fun onEventB3() {
        super.onEventB3()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-批改作业")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "批改作业")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "批改作业")
        }
    }

    /**
     * Same three events as onEvent4.
     */
    override fun onEventC1() {
        super.onEventC1()
        EventStatisticUtils.onEvent(App.getInstance(), "课程管理-填写总结")
        EventStatisticUtils.onEventWithLabel(App.getInstance(), "课程管理-点击操作+1", "填写总结")
        if (isTeacherPlatForm) {
            EventStatisticUtils.onEventWithLabel(App.getInstance(), "学生详情页-课程-课程操作", "填写总结")
        }
    }

}
