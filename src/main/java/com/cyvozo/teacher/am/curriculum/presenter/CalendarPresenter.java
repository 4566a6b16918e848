/*
 * Loads course calendar data through NetApiWrapper.getCalendarList and hands results to the
 * attached CalendarView2. One path covers a whole month and drives the loading, content and error
 * states. The other covers a single day and reports the day's first course. Each subscription goes
 * to addDisposable, so the DisposablePresenter base class holds them. View callbacks check
 * attachment, because a response can arrive after the view is gone.
 */
package com.cyvozo.teacher.am.curriculum.presenter;

import com.haibin.calendarview.Calendar;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.curriculum.callback.CalendarView2;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;

import io.reactivex.disposables.Disposable;

public class CalendarPresenter extends DisposablePresenter<CalendarView2> {

    /**
     * isRefresh is used only to tell showError whether the failed load was a refresh.
     */
    public void loadCalendar(final int year, final int month, boolean isRefresh) {
        // Without an attached view no request is made at all.
        if (!isViewAttached()) {
            return;
        }
        // The range runs from month start to month end, both formatted as "yyyy-MM-dd HH:mm:ss".
        NetApiWrapper.getCalendarList(DateUtils.formatMonthStart(year, month, "yyyy-MM-dd HH:mm:ss"),
                DateUtils.formatMonthEnd(year, month, "yyyy-MM-dd HH:mm:ss")).doOnSubscribe(disposable -> {
            // Attachment is checked again because the view may detach between the request being
            // built and the subscription starting.
            if (!isViewAttached()) {
                return;
            }
            getView().showLoading(true);
        }).subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {
            @Override
            protected void onSuccess(CoursesCalendarModel entry) throws Exception {
                if (isViewAttached()) {
                    getView().showCalendar(entry, year, month);
                }
            }

            @Override
            public void onComplete() {
                // Content is shown whenever completion is signalled, separately from whether
                // onSuccess delivered data.
                if (getView() != null) {
                    getView().showContent();
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b) throws Exception {
                if (getView() != null) {
                    getView().showError(throwable, isRefresh);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Unlike loadCalendar, this method sends the request even with no view attached; results are
     * delivered only through ifViewAttached.
     */
    public void loadCourseOfDay(Calendar calendar) {
        final String date = DateUtils.formatCalendarDateTime(calendar);
        // The end keeps the date part before the first space and appends 23:59:59, so "<day>
        // <time>" maps to "<day> 23:59:59"; a string with no space is used whole.
        NetApiWrapper.getCalendarList(date, date.split(" ")[0] + " " + "23:59:59")
                .subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {

                    @Override
                    protected void onSuccess(CoursesCalendarModel coursesCalendarModel) throws Exception {
                        ifViewAttached(v -> {
                            CoursesCalendarBean coursesCalendarBean = null;
                            // A null model, null list or empty list leaves the bean null, and that
                            // null still goes to both view methods; only the first course is ever
                            // used.
                            if (coursesCalendarModel != null && coursesCalendarModel.getCourses() != null && coursesCalendarModel.getCourses().size() > 0) {
                                coursesCalendarBean = coursesCalendarModel.getCourses().get(0);
                            }
                            v.showCourse(coursesCalendarBean);
                            // The formatted date is parsed back into a timestamp to build the
                            // calendar text, so it must be in a form DateUtils.parseDate accepts.
                            v.showDateCourse(CalendarUtils.toCalendarDay(DateUtils.parseDate(date).getTime()).toString(), coursesCalendarBean);
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        ifViewAttached(v -> {
                            // Errors for a single day are always reported with isRefresh set to
                            // true.
                            v.showError(e, true);
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
