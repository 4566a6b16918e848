/*
 * Contract of the calendar home page screen, extending Mosby's MvpLceView with HomePageModel as
 * its content data. Besides the LCE states it has its own argument-free showLoading and
 * hideLoading. It has separate error callbacks for sign-in, timeouts, the update check and push
 * lessons, and setters for the data of each section.
 */
package com.cyvozo.teacher.am.homepage.view;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.update.model.UpdateModel;

import java.util.List;
import java.util.Map;

/**
 * View of the calendar home page (other app version): lessons, calendar marks, sign-in, to-dos,
 * push lessons, pop-ups and the update check.
 */
public interface HomepageView extends MvpLceView<HomePageModel> {
    void applyStatusBar();

    void showLoading();

    void hideLoading();

    void updateMessageCount(int count);

    void onSignError(Throwable e, boolean pullToRefresh);

    void onTimeoutError(Throwable e, boolean pullToRefresh);

    /**
     * This callback's flag is requestPermissionIfNeeded, not pullToRefresh as in the sign and
     * timeout errors.
     */
    void onUpdateCheckError(Throwable e, boolean requestPermissionIfNeeded);

    /**
     * Push-lesson errors arrive as a message string rather than a Throwable.
     */
    void onPushCourseError(String msg);

    void showLessonList(List<CourseModel> list);

    void setCoursesCalendar(CoursesCalendarModel model);

    void showBirthdayDialog(BirthdayDayUsersModel birthdayDayUsersModel);

    void showTodoCounts(ToDoItemModel model);

    void showUpdateDialog(UpdateModel model);

    void fillItems(@NonNull Map<String, Object> floatingItems);

    void showNewCourseTip(int count);

    void onHiddenChanged(boolean hidden);

    /**
     * The one method that returns a value: the calendar currently shown, typed from the
     * com.haibin.calendarview library.
     */
    com.haibin.calendarview.Calendar getCurrentCalendar();

    void timeout();

    void onFollowCompleted();

    void setSignState(boolean isSigned);

    void navigateToTaskCenter(boolean isSignState);

    void openInviteTeacherPage(String shareUrl);

    void showMedalDialogs(List<HomeMedalModel> medalModels);

    void showPushCourses(List<SmartTestLessonModel> list);

    void showTestLessonSquare(TestLessonSquareListModel model);
}
