/*
 * Configures the small-class lesson management screen on top of AbsLessonManageFragment by giving
 * it four lesson-list pages and their tab titles. It also reports analytics whenever the user
 * switches pages. The page list, the titles and the indices handled in onPageSelectedEvent are
 * matched by position, so the three must stay in the same order. The inherited teacherPlatForm and
 * classId values decide which events are sent. Instances are built through newInstance, which
 * passes its arguments to putParam.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.Fragment
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 * 小班课课程管理
 */
class SmallLessonManageFragment : AbsLessonManageFragment() {


    /**
     * Builds the four pages in the same order as the titles in createTabs. Each page gets the same
     * first argument (2) but its own second argument and code string, and all of them share the
     * caller's platform flag, student ids and classId.
     */
    override fun createFragments(teacherPlatForm: Boolean, studentId: Int?, stuUserId: Int?, classId: Long?): List<Fragment> {
        return listOf(
                CommonLessonListFragment.newInstance(2, 1, teacherPlatForm, studentId, stuUserId, "01", classId),
                CommonLessonListFragment.newInstance(2, 201, teacherPlatForm, studentId, stuUserId, "03", classId),
                CommonLessonListFragment.newInstance(2, 203, teacherPlatForm, studentId, stuUserId, "04", classId),
                CommonLessonListFragment.newInstance(2, 202, teacherPlatForm, studentId, stuUserId, "05", classId)

        )

    }

    /**
     * Gives the four tab titles in the same order as the pages from createTabs.
     */
    override fun createTabs(): List<String> {
        return listOf("待上课", "已上课", "未上课", "已取消")
    }

    /**
     * For indices 0 to 3, this sends a labeled event, starts a smallclass_switch* track and,
     * inside a class, a semyclass_switchclassstatetab track. Any other index reports nothing.
     */
    override fun onPageSelectedEvent(index: Int) {
        when (index) {
            0 -> {
                // Because the check is == true, both false and null send the course-management
                // event key instead of the student-detail key.
                if (teacherPlatForm == true) EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "待上课") else EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "待上课")
                EventReporter.trackBegin("smallclass_switchdsk", "", SmallLessonManageFragment::class.java.name)
                // The class-tab event is sent only when classId is set. For example, selecting
                // index 1 with any non-null classId sends state "ysk" and page_id set to this
                // class's name.
                if (classId != null) {
                    val params = HashMap<String, String>()
                    params["state"] = "dsk"
                    params["page_id"] = SmallLessonManageFragment::class.java.name
                    EventReporter.trackBegin("semyclass_switchclassstatetab", params)
                }
            }
            1 -> {
                if (teacherPlatForm == true) EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "已上课") else EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "已上课")
                EventReporter.trackBegin("smallclass_switchysk", "", SmallLessonManageFragment::class.java.name)
                if (classId != null) {
                    val params = HashMap<String, String>()
                    params["state"] = "ysk"
                    params["page_id"] = SmallLessonManageFragment::class.java.name
                    EventReporter.trackBegin("semyclass_switchclassstatetab", params)
                }
            }
            2 -> {
                if (teacherPlatForm == true) EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "已关闭") else EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "已关闭")
                EventReporter.trackBegin("smallclass_switchwsk", "", SmallLessonManageFragment::class.java.name)
                if (classId != null) {
                    val params = HashMap<String, String>()
                    params["state"] = "wsk"
                    params["page_id"] = SmallLessonManageFragment::class.java.name
                    EventReporter.trackBegin("semyclass_switchclassstatetab", params)
                }
            }
            3 -> {
                if (teacherPlatForm == true) EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "已废除") else EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "已废除")
                EventReporter.trackBegin("smallclass_switchyqx", "", SmallLessonManageFragment::class.java.name)
                if (classId != null) {
                    val params = HashMap<String, String>()
                    params["state"] = "yqx"
                    params["page_id"] = SmallLessonManageFragment::class.java.name
                    EventReporter.trackBegin("semyclass_switchclassstatetab", params)
                }
            }
        }

    }

    /**
     * Returns false to the base class's swipe-back check for this screen.
     */
    override fun canSwipeBack() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * The result of putParam is cast back to SmallLessonManageFragment, so putParam must
         * return this same instance or the cast throws ClassCastException.
         */
        @JvmStatic
        fun newInstance(teacherPlatForm: Boolean, position: Int, studentId: Int?, stuUserId: Int?, classId: Long?): SmallLessonManageFragment = SmallLessonManageFragment().putParam(teacherPlatForm, position, studentId, stuUserId, classId) as SmallLessonManageFragment
    }


}
