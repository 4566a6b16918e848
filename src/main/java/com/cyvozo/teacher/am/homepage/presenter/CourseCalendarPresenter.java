/*
 * Loads course data for a calendar screen and hands it to the attached CourseCalendarView. Month
 * summaries come from getSimpleCourseCalendar and are kept in calendarCache under a year-month
 * key, so a month that was already seen is redrawn from memory. refreshCourseCalendar empties the
 * cache before it reloads. A day's detail comes from getCalendarList for that day's full time span
 * and is flattened into a course list. Subscriptions go to addDisposable, and view callbacks check
 * attachment because results arrive after the request returns.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.haibin.calendarview.Calendar;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.CourseCalendarView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.SimpleCourseCalendarModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseCalendarPresenter extends DisposablePresenter<CourseCalendarView> {

    /**
     * Created lazily on the first successful month load. Keys join year and month with a dash and
     * no padding, so months 1 and 10 give distinct keys. Only successful results are stored, so a
     * failed month is requested again on the next visit.
     */
    private HashMap<String, List<SimpleCourseCalendarModel>> calendarCache;

    public CourseCalendarPresenter() {
    }

    /**
     * Clears cached data for every month, not just the one given, so later visits to other months
     * also go to the network. The reload passes false for showLoading.
     */
    public void refreshCourseCalendar(int year, int month) {
        if (calendarCache != null) calendarCache.clear();
        loadSimpleCalendar(year, month, false);
    }

    /**
     * On a cache hit, showCalendarMonth is called at once, with no request and no loading call. On
     * a miss, the month's start and end from DateUtils are requested, and the result is cached
     * before it is shown.
     */
    public void loadSimpleCalendar(final int year, final int month, final boolean showLoading) {
        if (!isViewAttached()) return;
        final String key = year + "-" + month;
        if (calendarCache != null && calendarCache.containsKey(key)) {
            getView().showCalendarMonth(calendarCache.get(key), year, month);
            return;
        }
        NetApiWrapper.getSimpleCourseCalendar(DateUtils.formatMonthStart(year, month, "yyyy-MM-dd HH:mm:ss"), DateUtils.formatMonthEnd(year, month, "yyyy-MM-dd HH:mm:ss"))
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    // The view can detach between the call and the subscription, so attachment is
                    // checked again here.
                    if (isViewAttached()) {
                        getView().showLoading(showLoading);
                    }
                }).subscribe(new ZmTeacherObserver<List<SimpleCourseCalendarModel>>() {
            @Override
            protected void onSuccess(List<SimpleCourseCalendarModel> simpleCourseCalendarModels) throws Exception {
                // The entry is stored even when no view is attached, so the month can be served
                // from memory later.
                if (calendarCache == null) calendarCache = new HashMap<>();
                calendarCache.put(key, simpleCourseCalendarModels);
                if (isViewAttached()) {
                    getView().showCalendarMonth(simpleCourseCalendarModels, year, month);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {
                if (isViewAttached()) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The year is turned into a string first because MessageFormat formats a bare number with
     * grouping separators. Month and day are not zero-padded, so month 3 and day 5 give "-3-5".
     * Only the first group in the returned courses list is shown, and a null or empty list sends
     * an empty list to showCourseList.
     */
    public void loadCourseDay(Calendar day) {
        NetApiWrapper.getCalendarList(
                        MessageFormat.format("{0}-{1}-{2} 00:00:00", day.getYear() + "", day.getMonth(), day.getDay()),
                        MessageFormat.format("{0}-{1}-{2} 23:59:59", day.getYear() + "", day.getMonth(), day.getDay())).
                subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {
                    @Override
                    protected void onSuccess(CoursesCalendarModel coursesCalendarModel) {
                        if (isViewAttached()) {
                            List<CourseModel> courses = new ArrayList<>();
                            if (coursesCalendarModel.getCourses() != null && coursesCalendarModel.getCourses().size() > 0) {
                                courses.addAll(coursesCalendarModel.getCourses().get(0).getCourses());
                            }
                            getView().showCourseList(courses);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) {
                        if (isViewAttached()) {
                            getView().showError(e, false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        CourseCalendarPresenter.this.addDisposable(d);
                    }
                });
    }
}
