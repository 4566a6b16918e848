/*
 * Maps each home-page entry to where it leads. Most entries launch an activity through BaseV with
 * a back-capable transition, and some go through AppNavigator. Two entries post EventBus events so
 * the main frame switches tab, one shows a dialog, and one fetches an encrypted teacher id before
 * launching. Role-restricted entries go through checkTeacher. Calls that use the network report
 * failures through ErrorToastHandler and hand their subscription to removeOnDestroy with the
 * hosting activity.
 */
package com.cyvozo.teacher.am.homepage.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareActivity
import com.cyvozo.teacher.am.homepage.BindOfficialAccountsDialogFragment
import com.cyvozo.teacher.am.homepage.ClassSummaryActivity
import com.cyvozo.teacher.am.homepage.ClassifyMessageActivity
import com.cyvozo.teacher.am.homepage.MessageCenterActivity
import com.cyvozo.teacher.am.homepage.MyStuAndStuEvaluateActivity
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity
import com.cyvozo.teacher.am.homework.HomeworkAssignmentActivity
import com.cyvozo.teacher.am.homework.HomeworkCenterActivity
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.ChangeFrameSelectTabMessageEvent
import com.cyvozo.teacher.am.personal.SalaryActivity
import com.cyvozo.teacher.am.personal.TaskCenterActivity
import com.cyvozo.teacher.am.student_clock_in.StudentClockInHomePageActivity
import com.cyvozo.teacher.am.teaching_data.TeachingResourceActivity
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.webview.AfterClassAnswerQuestionActivity
import org.greenrobot.eventbus.EventBus

// The plain-function form the holders call.
@JvmName("navigateEntry")
fun navigate(entry: HomeEntry?, baseV: BaseV?) = entry.navigate(baseV)

// 根据首页入口跳转到对应页面
fun HomeEntry?.navigate(baseV: BaseV?) {
    // A null entry or a null view makes the call do nothing, so callers can pass an entry that was
    // not resolved.
    if (this == null || baseV == null) return
    // Each of the 23 HomeEntry constants has exactly one branch, so a constant added to the enum
    // needs its own branch here.
    when (this) {
        // The bundle is a var on the enum constant, so the last putArg value is reused on every
        // later tap of this entry until it is replaced. Only TASK_CENTER, MESSAGE_LIST_LOCATE,
        // OFFICIAL_ACCOUNTS and STUDENT_TO_CLOCK_IN forward it; the other entries pass a fresh
        // empty Bundle.
        HomeEntry.TASK_CENTER -> baseV.launchActivity(TaskCenterActivity::class.java, TransitionType.CAN_BACK.setExtras(this.bundle))
        HomeEntry.MESSAGE_CENTER -> baseV.launchActivity(MessageCenterActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        // MY_STUDENT, TEACHING_RESOURCE, MY_SALARY and STUDENT_TO_CLOCK_IN open only for teachers;
        // other users get a toast instead.
        HomeEntry.MY_STUDENT -> checkTeacher {
            baseV.launchActivity(MyStuAndStuEvaluateActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }
        HomeEntry.TEACHING_RESOURCE -> checkTeacher {
            baseV.launchActivity(TeachingResourceActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }
        HomeEntry.AFTER_CLASS_ANSWER_QUESTION -> {
            baseV.launchActivity(
                AfterClassAnswerQuestionActivity::class.java,
                TransitionType.CAN_BACK.setExtras(bundleOf("url" to WebPageUrlService.getAfterClassQuestionUrl()))
            )
        }
        // This branch is delegated because it needs the hosting activity itself, not just the
        // BaseV.
        HomeEntry.SCHEDULE_COURSE -> toScheduleCourse(baseV)
        HomeEntry.MY_SALARY -> checkTeacher {
            baseV.launchActivity(SalaryActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }
        // Nothing is launched here; an event is posted for the main frame to switch tab and locate
        // the recent calendar.
        HomeEntry.COURSE_CALENDAR_RECENT -> showEventForCalendar()
        HomeEntry.TEACHING_ACHIEVEMENT_TODAY -> AppNavigator.openTeachRecord(baseV, 0, -1)
        HomeEntry.LESSON_HOUR_BOARD_DAY -> AppNavigator.openCourseHourRankList(baseV, 0)
        HomeEntry.MESSAGE_LIST_LOCATE -> baseV.launchActivity(ClassifyMessageActivity::class.java, TransitionType.CAN_BACK.setExtras(this.bundle))
        HomeEntry.TEST_LESSON_LIST -> baseV.launchActivity(TestLessonSquareActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        HomeEntry.PREPARE_LESSON_LIST -> AppNavigator.openBeforeClass(baseV, false, null, null, true)
        HomeEntry.CLASS_SUMMARY -> baseV.launchActivity(ClassSummaryActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        HomeEntry.HOMEWORK_ASSIGNMENT -> baseV.launchActivity(
            HomeworkAssignmentActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle())
        )
        HomeEntry.HOMEWORK_CENTER_UN_CORRECTED -> baseV.launchActivity(
            HomeworkCenterActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle())
        )
        HomeEntry.ALL_EXCELLENT_DEMO_LIST -> AppNavigator.openGoodLessonVideo(baseV, 1, null, 0)
        HomeEntry.MUST_LEARN_LIST -> AppNavigator.openNewMustLearn(baseV)
        HomeEntry.COLLEGE_TC -> showCollegeTc()
        HomeEntry.OFFICIAL_ACCOUNTS -> bindOfficialAccount(baseV, this.bundle)
        HomeEntry.SET_FREE_TIME -> toSetFreeTime(baseV)
        HomeEntry.DAILY_PRACTICE_H5 -> AppNavigator.openDailyPracticeWebView(baseV, false)
        HomeEntry.STUDENT_TO_CLOCK_IN -> checkTeacher {
            baseV.launchActivity(StudentClockInHomePageActivity::class.java, TransitionType.CAN_BACK.setExtras(this.bundle))
            // The tracking event sits inside checkTeacher after the launch, so it is sent only for
            // teachers.
            EventReporter.track("homepage_clickclockin", null, "ZMTHomeViewController")
        }
    }
}

/**
 * Nothing happens when baseV has no activity. The launch runs only when the response data is
 * non-null and non-empty, so an empty id is dropped silently, and request errors go to
 * ErrorToastHandler.
 */
private fun toSetFreeTime(baseV: BaseV) {
    baseV.activity?.apply {
        val disposable = apiClient.getEncryptTeacherId()
            .subscribe({ response: BaseResponse<String> ->
                if (!response.data.isNullOrEmpty()) {
                    baseV.launchActivity(
                        NewFreeTimeActivity::class.java, TransitionType.CAN_BACK.setExtras(bundleOf("teaId" to response.data))
                    )
                }
            }, ErrorToastHandler)
        disposable.removeOnDestroy(this)
    }
}

private fun showEventForCalendar() {
    with(ChangeFrameSelectTabMessageEvent(1)){
        this.setLocateMothTodayRecent(true)
        EventBus.getDefault().post(this)
    }
}

/**
 * The action runs only when UserRoleUtils.isNotTeacher() is false. Otherwise a toast says the user
 * is not a real teacher, and the action is dropped.
 */
private fun checkTeacher(action: () -> Unit) {
    if (UserRoleUtils.isNotTeacher()) {
        "您当前不是真实老师，不能随便操作".toast()
        return
    }
    action()
}

private fun toScheduleCourse(baseV: BaseV) {
    baseV.activity?.let {
        // The hosting activity must implement IActionLoading, because this cast throws
        // ClassCastException otherwise; its loading view is passed to AppNavigator.
        AppNavigator.openLessonWithSwitch(baseV, Bundle(), false, 0, (it as IActionLoading).mActionLoadingView)
    }
}

/**
 * Like showEventForCalendar, this only posts an event. Here the flag asks the main frame to locate
 * the TC section.
 */
private fun showCollegeTc() {
    with(ChangeFrameSelectTabMessageEvent(2)) {
        this.setLocateToTC(true)
        EventBus.getDefault().post(this)
    }
}

private fun bindOfficialAccount(baseV: BaseV, bundle: Bundle?) {
    baseV.activity?.let {
        // The entry's bundle becomes the dialog's arguments, and the class name is the fragment
        // tag. No dialog is shown when baseV has no activity.
        BindOfficialAccountsDialogFragment().apply {
            arguments = bundle
        }.show(it.supportFragmentManager, BindOfficialAccountsDialogFragment::class.java.name)
    }
}
