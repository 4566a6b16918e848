/*
 * LCE view over a HomePageModel, split into many separately fed sections: a CoursesCalendarModel,
 * a course list or an empty state, an UpdateModel, birthday users, medals and a
 * KidTeachingWorkbench. Badge, home and unread-count each have their own error callback with an
 * isLocal flag. showRefreshState and setSwipeEnabled control the refresh UI, and reloadHome asks
 * the view to reload.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.KidTeachingWorkbench;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;

import java.util.List;

public interface HomePageView extends MvpLceView<HomePageModel> {

    void showCalendar(CoursesCalendarModel data);

    void showRefreshState(boolean show);

    void showMessage(String message);

    void clearBadge();

    void showBadgeError(Throwable throwable, boolean isLocal);

    void reloadHome();

    void showHomeError(Throwable throwable, boolean isLocal);

    /**
     * The unread count arrives as an int; showCountError is its matching failure callback.
     */
    void showUnreadCount(int count);

    void showCountError(Throwable throwable, boolean isLocal);

    void showEmptyHome();

    void showCourses(List<CourseModel> list);

    void showUpdate(UpdateModel model);

    void showBirthdayUsers(BirthdayDayUsersModel model);

    void setSwipeEnabled(boolean enabled);

    void showMedals(List<HomeMedalModel> medalList);

    void showWorkbench(KidTeachingWorkbench data);

    /**
     * Unlike the show methods, this one returns a value from the view, of the declared type Calendar.
     */
    com.haibin.calendarview.Calendar getCalendarConfig();
}
