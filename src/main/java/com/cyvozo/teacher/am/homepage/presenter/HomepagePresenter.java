/*
 * Feeds the calendar home page through HomepageView from separate NetApiWrapper requests, each
 * reply passing through ifViewAttached. State is shared across calls: weekStart and weekEnd
 * remember the last range asked for so refreshLessonList can repeat it, and weekCourses keeps that
 * range's lessons so onDaySelected can pick a day without a new request. lastPushCheckTime is the
 * time sent by loadCourseStatus until dismissNewCourseTip moves it. Until calendar data arrives,
 * onDaySelected hands the view null. Medals, to-dos, birthdays, the unread count and other side
 * requests ignore failures.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.haibin.calendarview.Calendar;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.course_arranging.model.FullTimeCourseArrangeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel;
import com.cyvozo.teacher.am.homepage.view.HomepageView;
import com.cyvozo.teacher.am.model.TestLessonSquareListParam;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.update.model.UpdateModel;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the calendar home page (other app version): home data, week calendar and the lessons
 * of the selected day, to-dos, sign-in, invitation, birthdays, pushed lessons and the update check.
 */
public class HomepagePresenter extends DisposablePresenter<HomepageView> {

    /**
     * The last range's lessons, replaced on each successful loadCalendarCourses; while null,
     * onDaySelected shows no lessons.
     */
    private CoursesCalendarModel weekCourses;
    /**
     * Bounds of the last range asked for, both null until the first loadCalendarCourses.
     */
    private Calendar weekStart, weekEnd;
    /** Time of the last look at pushed lessons; newer ones count for the new-lesson tip. */
    private long lastPushCheckTime = System.currentTimeMillis();

    /**
     * Medals are requested only after the home data succeeds, and loadMedals runs outside
     * ifViewAttached, so it is requested even with no view attached.
     */
    public void loadHomePage(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        NetApiWrapper.getHomePageInfo().subscribe(new PresenterObserver<HomePageModel>(this) {
            @Override
            protected void onSuccess(HomePageModel result) {
                ifViewAttached(view -> {
                    view.setData(result);
                    view.showContent();
                });
                loadMedals();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.showError(e, pullToRefresh));
            }
        });
    }

    /**
     * The whole list goes to showMedalDialogs; a failure shows nothing.
     */
    private void loadMedals() {
        NetApiWrapper.getHomeMedal().subscribe(new PresenterObserver<List<HomeMedalModel>>(this) {
            @Override
            protected void onSuccess(List<HomeMedalModel> result) {
                ifViewAttached(view -> view.showMedalDialogs(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * Only the counts are passed to the view; a failed request leaves the view untouched.
     */
    public void loadTodoItems() {
        NetApiWrapper.getToDoItems().subscribe(new PresenterObserver<ToDoItemModel>(this) {
            @Override
            protected void onSuccess(ToDoItemModel result) {
                ifViewAttached(view -> view.showTodoCounts(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /** The update check: version code, channel and platform. */
    public void loadUserData(Long versionCode, String channel, int platform) {
        NetApiWrapper.checkUpdate(versionCode, channel, platform)
                .subscribe(new PresenterObserver<com.cyvozo.teacher.am.homepage.model.UpdateModel>(this) {
                    @Override
                    protected void onSuccess(com.cyvozo.teacher.am.homepage.model.UpdateModel result) {
                        // A null result shows no dialog. Otherwise each field is copied into the
                        // update package's UpdateModel, a different class with the same name,
                        // which showUpdateDialog takes.
                        if (result == null) return;
                        UpdateModel model = new UpdateModel();
                        model.setUpdate(result.isUpdate());
                        model.setMinForceUpdate(result.getMinForceUpdate());
                        model.setNewVersion(result.getNewVersion());
                        model.setApkUrl(result.getApkUrl());
                        model.setUpdateLog(result.getUpdateLog());
                        model.setTargetSize(result.getTargetSize());
                        ifViewAttached(view -> view.showUpdateDialog(model));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.onUpdateCheckError(e, false));
                    }
                });
    }

    /**
     * Stores the fetched user in UserSession, where loadPushCourses reads getFullTime to pick its
     * branch; a null result or a failure keeps the current user.
     */
    public void loadTeacherInfo() {
        NetApiWrapper.getTeacherInfo().subscribe(new PresenterObserver<com.cyvozo.teacher.am.user.model.User>(this) {
            @Override
            protected void onSuccess(com.cyvozo.teacher.am.user.model.User result) {
                if (result != null) {
                    com.cyvozo.teacher.common.util.UserSession.setCurrentUser(result);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * Sends the page number under the key "pageNo" in a plain map; the result goes straight to
     * showBirthdayDialog, and failures show nothing.
     */
    public void loadBirthdayUsers(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        NetApiWrapper.getBirthdayUsersData(params).subscribe(new PresenterObserver<BirthdayDayUsersModel>(this) {
            @Override
            protected void onSuccess(BirthdayDayUsersModel result) {
                ifViewAttached(view -> view.showBirthdayDialog(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * action is passed to followUser unchanged; success only calls onFollowCompleted, and a
     * failure is ignored.
     */
    public void followBirthdayUser(int userId, int action) {
        NetApiWrapper.followUser(userId, action).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(HomepageView::onFollowCompleted);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /** Invitation: the page is built from the encrypted user id. */
    public void onGiftClick() {
        // The encrypted string goes unchanged to openInviteTeacherPage; a failure goes to
        // onTimeoutError with the network flag.
        NetApiWrapper.encryptUserId().subscribe(new PresenterObserver<String>(this) {
            @Override
            protected void onSuccess(String result) {
                ifViewAttached(view -> view.openInviteTeacherPage(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.onTimeoutError(e, isNetworkError));
            }
        });
    }

    /** Daily sign-in; a success marks the page signed and opens the task center. */
    public void onSignClick() {
        // This showLoading takes no argument, unlike the refresh-mode call in loadHomePage. Both
        // outcomes call hideLoading first, and the DaySignModel itself is never shown.
        ifViewAttached(HomepageView::showLoading);
        NetApiWrapper.daySign().subscribe(new PresenterObserver<DaySignModel>(this) {
            @Override
            protected void onSuccess(DaySignModel result) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.setSignState(true);
                    view.navigateToTaskCenter(true);
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.onSignError(e, isNetworkError);
                });
            }
        });
    }

    /**
     * Reads the unread count from the reply and passes it to updateMessageCount; failures are
     * ignored.
     */
    public void onResumed() {
        NetApiWrapper.checkHomePageMessage().subscribe(new PresenterObserver<CheckHomePageMessageModel>(this) {
            @Override
            protected void onSuccess(CheckHomePageMessageModel result) {
                ifViewAttached(view -> view.updateMessageCount(result.getUnReadCount()));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * The only place in this class that clears the disposables.
     */
    public void onStopped() {
        clearDisposables();
    }

    /**
     * Hands the new week straight to loadCalendarCourses with the same arguments.
     */
    public void onWeekChanged(boolean pullToRefresh, Calendar start, Calendar end) {
        loadCalendarCourses(pullToRefresh, start, end);
    }

    /** Loads the lessons from the first day (00:00:00) to the last day (23:59:59) of a range. */
    public void loadCalendarCourses(boolean pullToRefresh, Calendar start, Calendar end) {
        // The range is stored before the request, so refreshLessonList repeats it even if this
        // load fails. pullToRefresh is used only for the error state, since no loading state is
        // shown.
        weekStart = start;
        weekEnd = end;
        // Widens the range to whole days: a start of month 3 day 2 and an end of day 8 become
        // "-03-02 00:00:00" and "-03-08 23:59:59" after the year.
        NetApiWrapper.getCalendarList(format(start) + " 00:00:00", format(end) + " 23:59:59")
                .subscribe(new PresenterObserver<CoursesCalendarModel>(this) {
                    @Override
                    protected void onSuccess(CoursesCalendarModel result) {
                        // weekCourses is replaced before the view updates, and the day currently
                        // selected in the view is then picked again from the new data, so the
                        // lesson list follows the reload.
                        weekCourses = result;
                        ifViewAttached(view -> {
                            view.setCoursesCalendar(result);
                            onDaySelected(start, view.getCurrentCalendar());
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.showError(e, pullToRefresh));
                    }
                });
    }

    /**
     * Does nothing before the first loadCalendarCourses; after that it reloads the last range
     * without pull-to-refresh.
     */
    public void refreshLessonList() {
        if (weekStart != null && weekEnd != null) {
            loadCalendarCourses(false, weekStart, weekEnd);
        }
    }

    /** Shows the lessons of the given day from the loaded range, or none. */
    public void onDaySelected(Calendar start, Calendar day) {
        // A null day leaves the view untouched, unlike a day with no lessons, which gets null.
        if (day == null) return;
        if (weekCourses != null && weekCourses.getCourses() != null) {
            for (CoursesCalendarBean bean : weekCourses.getCourses()) {
                // Entries whose date string fails to parse are skipped.
                Date date = DateUtils.parseDate(bean.getDate());
                if (date == null) continue;
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTime(date);
                // java.util.Calendar months count from 0, while the selected day's month is
                // compared from 1: a lesson in March gives MONTH 2, and 2 + 1 matches a selected
                // month of 3.
                if (c.get(java.util.Calendar.YEAR) == day.getYear() && c.get(java.util.Calendar.MONTH) + 1 == day.getMonth()
                        && c.get(java.util.Calendar.DAY_OF_MONTH) == day.getDay()) {
                    // The first matching entry wins: its lessons go to the view and the search
                    // stops.
                    ifViewAttached(view -> view.showLessonList(bean.getCourses()));
                    return;
                }
            }
        }
        // Reached when nothing is loaded or no entry matches the day; the view gets null instead
        // of a list.
        ifViewAttached(view -> view.showLessonList(null));
    }

    /** Counts the lessons pushed since the last look and offers them through the new-lesson tip. */
    public void loadCourseStatus() {
        // lastPushCheckTime starts at construction time and only moves in dismissNewCourseTip, so
        // repeated calls keep sending the same time.
        NetApiWrapper.getCourseArrangeListNewCourses(lastPushCheckTime)
                .subscribe(new PresenterObserver<SmartTestLessonPartTimeListModel>(this) {
                    @Override
                    protected void onSuccess(SmartTestLessonPartTimeListModel result) {
                        // A null result or list counts as 0, and the tip appears only for a count
                        // above 0; for example, three lessons give showNewCourseTip(3).
                        int count = result == null || result.getPersonCourseList() == null ? 0 : result.getPersonCourseList().size();
                        if (count > 0) {
                            ifViewAttached(view -> view.showNewCourseTip(count));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                    }
                });
    }

    /**
     * Moving lastPushCheckTime to now first means the next loadCourseStatus counts from this
     * moment; the open pushed lessons are then loaded without pull-to-refresh.
     */
    public void dismissNewCourseTip() {
        lastPushCheckTime = System.currentTimeMillis();
        loadPushCourses(false);
    }

    /** The pushed lessons still open (status 0): full-time teachers accept them, part-time teachers grab them. */
    public void loadPushCourses(boolean pullToRefresh) {
        // The branch depends on the session user's full-time flag, so UserSession must hold a user
        // before this runs.
        if (UserSession.getCurrentUser().getFullTime()) {
            NetApiWrapper.getFullTimeCourseArrangeList(FullTimeCourseArrangeModel.STATUS_UNTREATED, 1, 20).subscribe(new PresenterObserver<SmartTestLessonFullTimeListModel>(this) {
                @Override
                protected void onSuccess(SmartTestLessonFullTimeListModel result) {
                    // The list is copied into a new ArrayList, and a null result or list passes
                    // null instead; the part-time branch below copies personCourseList the same
                    // way.
                    ifViewAttached(view -> view.showPushCourses(result == null || result.getList() == null ? null : new ArrayList<>(result.getList())));
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetworkError) {
                    ifViewAttached(view -> view.onTimeoutError(e, isNetworkError));
                }
            });
        } else {
            NetApiWrapper.getPartTimeCourseArrangeList(0, 0, 20).subscribe(new PresenterObserver<SmartTestLessonPartTimeListModel>(this) {
                @Override
                protected void onSuccess(SmartTestLessonPartTimeListModel result) {
                    ifViewAttached(view -> view.showPushCourses(result == null || result.getPersonCourseList() == null ? null : new ArrayList<>(result.getPersonCourseList())));
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetworkError) {
                    ifViewAttached(view -> view.onTimeoutError(e, isNetworkError));
                }
            });
        }
    }

    /** The test-lesson square preview: the first page. */
    public void loadCourseSchedule() {
        // Only the first 10 rows are asked for; the whole model goes to showTestLessonSquare, and
        // failures are ignored.
        TestLessonSquareListParam param = new TestLessonSquareListParam();
        param.setPageNo(1);
        param.setPageSize(10);
        NetApiWrapper.getTestLessonSquareList(param).subscribe(new PresenterObserver<TestLessonSquareListModel>(this) {
            @Override
            protected void onSuccess(TestLessonSquareListModel result) {
                ifViewAttached(view -> view.showTestLessonSquare(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /** Grabs a pushed part-time lesson at the chosen start time; success reloads the lesson's week. */
    public void bookPartTimeLesson(Date start, long pushId) {
        // The chosen start is sent as epoch milliseconds from Date.getTime. Success only hides the
        // loading and passes a fixed success text to onPushCourseError; no calendar reload is
        // started here.
        ifViewAttached(HomepageView::showLoading);
        NetApiWrapper.grabCourse(pushId, start.getTime()).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.onPushCourseError("抢课成功");
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.onTimeoutError(e, isNetworkError);
                });
            }
        });
    }

    /** Accepts a pushed full-time lesson. */
    public void bookFullTimeLesson(SmartTestLessonFullTimeModel model) {
        // Sends the model's pushId and lessonMode; outcomes are handled as in bookPartTimeLesson,
        // with their own success text.
        ifViewAttached(HomepageView::showLoading);
        NetApiWrapper.acceptCourse(model.getPushId(), model.getLessonMode()).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.onPushCourseError("接课成功");
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideLoading();
                    view.onTimeoutError(e, isNetworkError);
                });
            }
        });
    }

    /**
     * Builds the yyyy-MM-dd text by hand: month and day below 10 get a leading "0", so month 3,
     * day 12 gives "-03-12" after the year, which is used as is.
     */
    private static String format(Calendar day) {
        return day.getYear() + "-" + (day.getMonth() < 10 ? "0" + day.getMonth() : day.getMonth()) + "-"
                + (day.getDay() < 10 ? "0" + day.getDay() : day.getDay());
    }
}
