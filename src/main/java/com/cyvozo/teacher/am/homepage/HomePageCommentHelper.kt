/*
 * Extension functions on ChildBUChildBUHomepageFragment drive its comment hint badge and its
 * one-time remind view from a pending-comment count and a persisted flag.
 * refreshShouldCommentCount fetches the count and feeds it to setCommentCount, while
 * onClickComment navigates and sets the flag. Once the flag is stored, setCommentCount never
 * computes the remind as shown again.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.navigator.childteacher.ChildTeacherNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherModel

object HomePageCommentHelper {
    private const val KEY_COMMENT_REMIND_DISPLAYED = "key_comment_remind_displayed"

    @JvmStatic
    fun ChildBUChildBUHomepageFragment.setCommentCount(count: Int?) {
        if (!UserRoleUtils.isChildrenBuTeacher()) {
            return
        }
        val isDisplayed =
            SpHelper.getBoolean(App.instance, KEY_COMMENT_REMIND_DISPLAYED, false)
        val countValue = count.intOrDefault()
        val hasComment = countValue > 0
        tvHint.setGone(hasComment)
        // The formatter gets 1 and 99 as bounds, with "99+" as the text for counts beyond the
        // maximum, so large counts need no extra handling here.
        tvHint?.text = NumberFormatUtils.TimeFormatter.formatCount(
            countValue,
            min = 1,
            max = 99,
            minText = "",
            maxText = "",
            moreThanMaxText = "99+"
        )

        // Example: with the flag unset, count 0 gives show true. Count 3 gives false and persists
        // the flag, so the remind stays off afterwards even when the count drops back to 0.
        val show = !isDisplayed && !hasComment
        tvRemind.setGone(show)
        if (hasComment) {
            SpHelper.putBoolean(App.instance, KEY_COMMENT_REMIND_DISPLAYED, true)
        }
    }

    @JvmStatic
    fun ChildBUChildBUHomepageFragment.onClickComment(uiInterface: UIInterface?) {
        ChildTeacherNavigator.openChildTeacher(uiInterface)
        tvRemind.setGone(false)
        SpHelper.putBoolean(App.instance, KEY_COMMENT_REMIND_DISPLAYED, true)
        EventReporter.trackBegin("少儿-首页-点击掌门小老师")
    }

    @JvmStatic
    fun ChildBUChildBUHomepageFragment.refreshShouldCommentCount() {
        if (!UserRoleUtils.isChildrenBuTeacher()) {
            return
        }
        // hostActivity must be a FragmentActivity or the cast throws. The callback's count goes
        // through setCommentCount, which checks the role again.
        ZmChildTeacherModel.getShouldCommentCount(hostActivity as FragmentActivity) {
            setCommentCount(
                count = it
            )
        }
    }
}
