/*
 * Builds four lesson-list tabs for the one-on-one lesson screen, each a CommonLessonListFragment
 * created with a different status code. Selecting a page records its index. Both canSwipeBack and
 * the activity's gesture flag read that index, so back-swipe works only on the first tab.
 * Selecting either of the first two tabs also logs an analytics event.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.base.BaseMvpActivity
import com.cyvozo.teacher.common.util.EventStatisticUtils

/**
 *
 * 课程管理（开始上课）
 */
class OneOnOneLessonManageFragment : AbsLessonManageFragment() {

    private var position: Int = 0

    override fun canSwipeBack(): Boolean {
        return this.position == 0
    }

    /**
     * The status codes here match the titles from createTabs by index, so the two lists must
     * change together.
     */
    override fun createFragments(teacherPlatForm: Boolean, studentId: Int?, stuUserId: Int?, classId: Long?): List<Fragment> {
        return listOf(
                CommonLessonListFragment.newInstance(1, null, teacherPlatForm, studentId, stuUserId, "01", null),
                CommonLessonListFragment.newInstance(1, null, teacherPlatForm, studentId, stuUserId, "03", null),
                CommonLessonListFragment.newInstance(1, null, teacherPlatForm, studentId, stuUserId, "04", null),
                CommonLessonListFragment.newInstance(1, null, teacherPlatForm, studentId, stuUserId, "05", null)
        )
    }

    override fun createTabs(): List<String> {
        return listOf("待上课", "已上课", "未上课", "已取消")
    }

    override fun onPageSelectedEvent(index: Int) {
        this.position = index
        (mActivity as BaseMvpActivity<*, *>).setGestureEnabled(this.position == 0)


        if (index == 1) {
            // Any value other than true, including null, logs the course-management event instead;
            // tabs 2 and 3 log nothing.
            if (teacherPlatForm == true)
                EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "已上课")
            else
                EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "已上课")
        } else if (index == 0) {
            if (teacherPlatForm == true)
                EventStatisticUtils.onEventWithLabel(context, "学生详情页-课程-课程类别-页签", "待上课")
            else
                EventStatisticUtils.onEventWithLabel(context, "课程管理-切换状态页签", "待上课")

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         *
         * @param teacherPlatForm true代表从学员详情课程处进入
         */
        @JvmStatic
        fun newInstance(teacherPlatForm: Boolean, index: Int, studentId: Int?, stuUserId: Int?): OneOnOneLessonManageFragment {
            // The putParam result is cast back to this class, and classId is passed as null.
            return OneOnOneLessonManageFragment().putParam(teacherPlatForm, index, studentId, stuUserId, null) as OneOnOneLessonManageFragment
        }
    }

}
