/*
 * Drives a screen for arranging a batch of lessons for one student course. It loads the teacher's
 * students, the teacher's month calendar and the selected student's month of lesson times, then
 * marks calendar days whose courses overlap the chosen lesson time of day, and finally submits the
 * chosen days in one batch request. Two flags shared by the loaders gate markConflictDays, so
 * marking runs only after both the calendar and the course times for the month are available, and
 * each marking run clears both flags again. The current selection lives in stuId and couId, which
 * key the per-student models. init must run before any other call, because it creates the
 * collections the other methods use.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.homepage.BatchArrangeCoursesBody;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.homepage.adapter.ConflictCourseAdapter;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.model.LessonIds;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-month caches and the current selection between calls. markConflictDays does its work
 * on the io scheduler and delivers the result on the Android main thread.
 */
public class AddLessonConflictPresenter extends DisposablePresenter<StartCourseView> {
    /**
     * Students in the order the server returned them; positions passed to selectStudentAt,
     * isSelectionChanged and onStudentSelected index this list.
     */
    private List<AddLessonsStudentModel.StudentInfo> studentInfos;
    /**
     * One model per student course, keyed by buildTimeRangeKey(stuId, couId); it carries the
     * student info, the loaded course times and the days picked on the calendar.
     */
    private Map<String, AddLessonsStudentModel> studentModelMap;

    /**
     * Teacher calendar per month, keyed by encodeDayKey; a null response is stored as an empty
     * model, so that month counts as loaded.
     */
    private SparseArray<CoursesCalendarModel> calendarModelCache;
    /**
     * Set when the selected student's times for the month are ready; together with calendarLoaded
     * it gates markConflictDays, which clears both.
     */
    private boolean courseTimesLoaded;
    /**
     * Set when the teacher calendar for the month is cached or fetched.
     */
    private boolean calendarLoaded;
    /**
     * Current selection; a 0 in either id when the student list arrives means no preset student,
     * and the first student is chosen.
     */
    private int stuId;
    private long couId;
    /**
     * Upper bound in milliseconds for loading: month ranges are cut at this instant and months
     * that start after it are not requested.
     */
    private long maxDate;

    /**
     * The ids preselect a student once loadMyStudents finishes; the collections created here are
     * what refreshView's null check tests for.
     */
    public void init(int stuId, long couId, long maxDataTimeStamp) {
        studentModelMap = new HashMap<>();
        calendarModelCache = new SparseArray<>();
        studentInfos = new ArrayList<>();

        this.stuId = stuId;
        this.couId = couId;
        this.maxDate = maxDataTimeStamp;
    }

    /**
     * Returns the same list object the presenter fills, so reloadAll's clear and refill are
     * visible through it.
     */
    public List<AddLessonsStudentModel.StudentInfo> getStudentInfos() {
        return studentInfos;
    }

    private String buildTimeRangeKey(long stuId, long couId) {
        // MessageFormat groups digits by locale (for example 3456 becomes "3,456"), so commas are
        // stripped. stuId 12 and couId 3456 give "12_3456". The key is the digits of stuId and
        // the digits of couId joined by an underscore.
        String key = MessageFormat.format("{0}_{1}", stuId, couId).replace(",", "");
        return key;
    }

    /**
     * Joins year and month digits without padding, e.g. 2025 and 3 give 20253, and 2025 and 11
     * give 202511. The same formula is used for every cache lookup, so callers must pass the month
     * in the same base everywhere; getConflictItems passes the calendar day's month directly.
     */
    private int encodeDayKey(int year, int month) {
        String aa = year + "";
        String bb = month + "";
        return Integer.parseInt(aa + bb);
    }

    //更新 某个学生所基于的 时间信息（日期基于月）
    private void loadStudentCourseTimes(int year, int month) {
        // With no model for the current selection, for example before the student list arrives,
        // the method does nothing and courseTimesLoaded stays unchanged.
        AddLessonsStudentModel studentModel = studentModelMap.get(buildTimeRangeKey(stuId, couId));
        int dayKey = encodeDayKey(year, month);
        if (studentModel == null) {
            return;
        }

        // Cache hit: the month's times are already stored, so no request is made. The calendar
        // flag is also raised when that month's calendar is cached, which lets markConflictDays
        // run at once.
        if ((studentModel.getCourseTimeMap() != null &&
                null != studentModel.getCourseTimeMap().get(dayKey, null))) {
            if (calendarModelCache.get(dayKey) != null)
                calendarLoaded = true;
            courseTimesLoaded = true;
            getView().showLessonModel(studentModel);
            markConflictDays(year, month);
            return;
        }
        // The request covers the whole month, formatted as yyyy-MM-dd HH:mm:ss; tempStart and
        // tempEnd are the same bounds in milliseconds, compared with maxDate.
        String startTime = DateUtils.getMonthStartTime(year, month, "yyyy-MM-dd HH:mm:ss");
        String endTime = DateUtils.getMonthEndTime(year, month, "yyyy-MM-dd HH:mm:ss");
        long tempStart = DateUtils.parseMillis(startTime, DateUtils.getDefaultPattern());
        long tempEnd = DateUtils.parseMillis(endTime, DateUtils.getDefaultPattern());
        // Clamps the end to maxDate so no times past the bound are requested; startTime stays at
        // the month start.
        if (tempEnd > maxDate) {
            endTime = DateUtils.formatMillis(maxDate, DateUtils.getDefaultPattern());
        }
        // A month that begins after maxDate is skipped: loading is hidden and neither flag is set,
        // so no marking follows for it.
        if (tempStart > maxDate) {
            if (isViewAttached()) {
                getView().hideLoading();
            }
            return;
        }

        // Requests the selected student's times only; the success handler uses the dayKey and
        // studentModel taken before the call, so a later selection change does not redirect the
        // result.
        NetApiWrapper.getStudentCourseTimes(startTime, endTime, stuId)
                .subscribe(new ZmTeacherObserver<List<AddLessonsStudentModel.AddLessonsTime>>() {
                    @Override
                    protected void onSuccess(List<AddLessonsStudentModel.AddLessonsTime> addLessonsTimes) {
                        // A null list stores nothing, yet the flag below is still raised, so
                        // marking proceeds with no student times. A non-null list replaces the
                        // whole map, so only the month just loaded stays cached for this student.
                        if (addLessonsTimes != null) {
                            SparseArray<List<AddLessonsStudentModel.AddLessonsTime>> map = new SparseArray<>();
                            map.put(dayKey, addLessonsTimes);
                            studentModel.setCourseTimeMap(map);
                        }
                        getView().showLessonModel(studentModel);

                        courseTimesLoaded = true;
                        // markConflictDays returns at once unless the month's calendar has also
                        // arrived; whichever loader finishes second triggers the marking.
                        markConflictDays(year, month);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        if (isViewAttached()) {
                            getView().showTimeSlots();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkConnected) {
                        // On transport failure loading is hidden and controls are set by whether
                        // the network was reachable; no flag changes, so marking waits for a later
                        // successful load.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setControlsEnabled(isNetworkConnected, true);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    //更新所有学生的 日历
    public void loadCalendarList(int year, int month) {
        // A cache hit is handled like a completed load: the flag is raised and marking is tried,
        // but only while a view is attached, so a detached view leaves calendarLoaded unchanged.
        int dayKey = encodeDayKey(year, month);
        if (calendarModelCache != null && calendarModelCache.get(dayKey, null) != null) {
            if (isViewAttached()) {
                calendarLoaded = true;
                markConflictDays(year, month);
            }
            return;
        }
        String startTime = DateUtils.getMonthStartTime(year, month, "yyyy-MM-dd HH:mm:ss");
        String endTime = DateUtils.getMonthEndTime(year, month, "yyyy-MM-dd HH:mm:ss");
        long tempStart = DateUtils.parseMillis(startTime, DateUtils.getDefaultPattern());
        long tempEnd = DateUtils.parseMillis(endTime, DateUtils.getDefaultPattern());
        // Same month range and maxDate clamping as loadStudentCourseTimes, so both requests cover
        // matching spans.
        if (tempEnd > maxDate) {
            endTime = DateUtils.formatMillis(maxDate, DateUtils.getDefaultPattern());
        }
        if (tempStart > maxDate) {
            if (isViewAttached()) {
                getView().hideLoading();
            }
            return;
        }

        // Fetches the teacher's courses for the range, not tied to one student, so one cached
        // month serves every student.
        NetApiWrapper.getCalendarList(startTime, endTime)
                .subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {
                    @Override
                    protected void onSuccess(CoursesCalendarModel coursesCalendarModel) {
                        // A null body becomes an empty model so the month is cached and
                        // markConflictDays treats it as a month with no teacher courses.
                        if (coursesCalendarModel == null)
                            coursesCalendarModel = new CoursesCalendarModel();
                        calendarModelCache.put(dayKey, coursesCalendarModel);
                        calendarLoaded = true;
                        markConflictDays(year, month);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        if (isViewAttached()) {
                            getView().showTimeSlots();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkConnected) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setControlsEnabled(isNetworkConnected, true);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    private void loadMyStudents(int year, int month) {
        // The loading indicator is shown when the request subscribes, before any response.
        NetApiWrapper.getMyStudents()
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<List<AddLessonsStudentModel.StudentInfo>>() {
                    @Override
                    protected void onSuccess(List<AddLessonsStudentModel.StudentInfo> studentInfoList) {
                        // Results are dropped when the view is gone, so studentInfos and
                        // studentModelMap stay empty until the next reloadAll.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (studentInfoList != null && studentInfoList.size() != 0) {
                            // New students are appended to the list; reloadAll clears it first, so
                            // its repeated loads do not duplicate entries.
                            studentInfos.addAll(studentInfoList);
                            for (AddLessonsStudentModel.StudentInfo info : studentInfoList) {
                                AddLessonsStudentModel studentModel = new AddLessonsStudentModel();
                                // A missing start time defaults to the current moment; otherwise
                                // the server string is parsed with the default pattern.
                                if (info.getLesStartTime() == null) {
                                    info.setStartTime(System.currentTimeMillis());
                                } else
                                    info.setStartTime(DateUtils.parseMillis(info.getLesStartTime(), DateUtils.getDefaultPattern()));
                                // A zero duration defaults to 60 minutes, which marking and
                                // overlap checks then use as the lesson length.
                                if (info.getLesLastTime() == 0)
                                    info.setLesLastTime(60);
                                studentModel.setStudentInfo(info);
                                // Students sharing the same stuId and couId overwrite each other
                                // here, so the map keeps the last one while studentInfos keeps
                                // both.
                                studentModelMap.put(buildTimeRangeKey(info.getStuId(), info.getCouId()), studentModel);
                            }
                            // Selection order: with no preset ids the first student is picked;
                            // otherwise the first entry matching both ids; if none matches, the
                            // first student again.
                            if (stuId == 0 || couId == 0) {
                                selectStudentAt(0, year, month);
                                return;
                            }
                            for (int i = 0; i < studentInfos.size(); i++) {
                                AddLessonsStudentModel.StudentInfo info = studentInfos.get(i);
                                if (info.getStuId() == stuId && info.getCouId() == couId) {
                                    selectStudentAt(i, year, month);
                                    return;
                                }
                            }
                            selectStudentAt(0, year, month);

                        } else {
                            // For an empty or null list, loading is hidden and no student is
                            // selected, so no course times load and marking never runs.
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        if (isViewAttached()) {
                            getView().showTimeSlots();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkConnected) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setControlsEnabled(isNetworkConnected, true);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Full reset for a month: caches, student data and both flags are cleared, then the student
     * list and the calendar are requested together. Marking runs after the student's course times
     * and the calendar have both arrived, in whichever order they finish.
     */
    public void reloadAll(int year, int month) {
        studentInfos.clear();
        studentModelMap.clear();
        calendarModelCache.clear();
        courseTimesLoaded = false;
        calendarLoaded = false;
        loadMyStudents(year, month);
        loadCalendarList(year, month);
    }


    /**
     * Reloads or re-marks one month for the current selection, and returns before init has run,
     * since the maps are still null then. Each loader checks its own cache, so a month already
     * seen triggers no requests.
     */
    public void refreshView(int year, int month) {
        if (!isViewAttached()) {
            return;
        }
        if (studentModelMap == null || calendarModelCache == null) {
            return;
        }
        getView().showLoading();
        loadCalendarList(year, month);
        loadStudentCourseTimes(year, month);
    }

    /**
     * -1 clears the shown model; other out-of-range positions are ignored. The ids are switched
     * before loading, so loadStudentCourseTimes and markConflictDays read the new student's model.
     */
    private void selectStudentAt(int position, int year, int month) {
        if (position == -1) {
            getView().showLessonModel((AddLessonsStudentModel) null);
            return;
        }
        if (studentInfos == null || position >= studentInfos.size() || position < 0) {
            return;
        }
        AddLessonsStudentModel.StudentInfo iStuInfo = studentInfos.get(position);
        if (iStuInfo == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        stuId = iStuInfo.getStuId();
        couId = iStuInfo.getCouId();
        loadStudentCourseTimes(year, month);
    }

    /**
     * 比较选中 的学生是否发生变化
     * 如果已排过课，如果重新选择了 其他的学生，在其他学生已选的时间内（已选日历）冲突
     *
     * @param selectedPosition 当前选中学生位置
     * @return true 为选择了 新学生
     */
    public boolean isSelectionChanged(int selectedPosition, int lesLastTimeMin, long startTimeMillis) {
        // Positions outside the list return false without syncing anything.
        if (selectedPosition < 0 || selectedPosition >= studentInfos.size()) {
            return false;
        }
        AddLessonsStudentModel.StudentInfo iStuInfo = studentInfos.get(selectedPosition);
        if (iStuInfo == null) {
            return false;
        }
        AddLessonsStudentModel data = studentModelMap.get(buildTimeRangeKey(iStuInfo.getStuId(), iStuInfo.getCouId()));

        //同时同步学生时长
        if (data != null) {
            // Writes the caller's start time and duration into the stored model, so later marking
            // and conflict checks use them.
            if (data.getStudentInfo().getStartTime() != startTimeMillis
                    || data.getStudentInfo().getLesLastTime() != lesLastTimeMin) {
                data.getStudentInfo().setLesLastTime(lesLastTimeMin);
                data.getStudentInfo().setStartTime(startTimeMillis);
            }
            // When the chosen start is already past, today's entry is dropped from the selected
            // days; the match uses only the month and day of the current date, not the year, and
            // removes at most one entry.
            if (startTimeMillis < System.currentTimeMillis() && data.getSelectCalendarList() != null) {
                Calendar currentCalendar = Calendar.getInstance();
                int month = currentCalendar.get(Calendar.MONTH) + 1;
                int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                for (com.haibin.calendarview.Calendar catSelectDay : data.getSelectCalendarList()) {
                    if (catSelectDay.getMonth() == month && catSelectDay.getDay() == day) {
                        data.getSelectCalendarList().remove(catSelectDay);
                        break;
                    }
                }
            }

        }
        // Compares against the current selection, which this method does not change; true means
        // the caller picked a different student course.
        if (studentInfos.get(selectedPosition).getStuId() != stuId || studentInfos.get(selectedPosition).getCouId() != couId) {
            return true;
        }
        return false;
    }

    /**
     * 点击查看某个学生行程
     */
    public void onStudentSelected(int position, int year, int month) {
        // The calendar flag is set when the month's calendar is cached, so that a student switch
        // needs only the course-times load before marking runs. Otherwise the calendar is requested.
        if (calendarModelCache == null || calendarModelCache.get(encodeDayKey(year, month)) != null) {
            calendarLoaded = true;
        } else {
            loadCalendarList(year, month);
        }
        selectStudentAt(position, year, month);
    }

    public void updateLessonSlot(int stuId, long stuCouId, int lesLastTimeMin, long selectTime,
                                 List<com.haibin.calendarview.Calendar> slotSelectedDate) {
        // For an unknown student course nothing is updated.
        AddLessonsStudentModel studentModel = studentModelMap.get(buildTimeRangeKey(stuId, stuCouId));
        if (studentModel == null) {
            return;
        }
        studentModel.getStudentInfo().setLesLastTime(lesLastTimeMin);
        studentModel.getStudentInfo().setStartTime(selectTime);
        // Stores the caller's list as the selected days; markConflictDays later removes
        // conflicting days from this same list.
        studentModel.setSelectCalendarList(slotSelectedDate);
        // Also updates the first listed student whose couId matches, compared by couId alone, so
        // the list entry carries the new time and duration.
        for (AddLessonsStudentModel.StudentInfo info : studentInfos) {
            if (info.getCouId() == stuCouId) {
                info.setStartTime(selectTime);
                info.setLesLastTime(lesLastTimeMin);
                break;
            }
        }
    }

    /**
     * 按选中的日期与上课时间批量排课
     */
    public void submitBatchArrange(final AddLessonsStudentModel model, final int lesLastTimeMin,
                                   final long lessonTime, List<com.haibin.calendarview.Calendar> list) {
        // A missing model or info, a zero duration or time, or an empty day list ends the call
        // without a request.
        if (model == null || model.getStudentInfo() == null || lesLastTimeMin == 0
                || lessonTime == 0 || list == null || list.size() == 0) {
            return;
        }
        List<BatchArrangeCoursesBody.OpenTime> openTimes = new ArrayList<>();

        // Only the hour and minute of lessonTime are kept, and seconds are written as 00; 9:05
        // gives 09:05:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lessonTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        String lesStartTime = ((hour < 10 ? ("0" + hour) : (hour + "")) + ":") + (min < 10 ? ("0" + min) : (min + "")) + ":00";

        for (com.haibin.calendarview.Calendar iSelectDay : list) {
            BatchArrangeCoursesBody.OpenTime openTime = new BatchArrangeCoursesBody.OpenTime();
            openTime.setLesLastMins(lesLastTimeMin);
            // Each day becomes yyyy-MM-dd plus the shared time, zero-padded; day 7 of month 3 of
            // year Y gives Y-03-07 09:05:00. The month is used as the calendar day stores it.
            openTime.setLesStartTime(iSelectDay.getYear() + "-" + (iSelectDay.getMonth() < 10 ? ("0" + iSelectDay.getMonth()) : iSelectDay.getMonth()) + "-"
                    + (iSelectDay.getDay() < 10 ? ("0" + iSelectDay.getDay()) : iSelectDay.getDay()) + " " + lesStartTime);
            openTimes.add(openTime);
        }

        // The couId is sent as a string, and one request covers all chosen days.
        NetApiWrapper.batchArrangeCourses(model.getStudentInfo().getCouId() + "", openTimes)
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<LessonIds>() {
                    @Override
                    protected void onSuccess(LessonIds lessonIds) {
                        if (isViewAttached()) {
                            getView().showLessonIds(lessonIds);
                        }

                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        if (isViewAttached()) {
                            getView().showTimeSlots();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkConnected) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Unlike the loaders, this failure path passes false as the second
                            // argument.
                            getView().setControlsEnabled(isNetworkConnected, false);
                        }


                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 以已缓存的数据重新标记冲突日期
     */
    public void reloadDay(int year, int month) {
        // Forces both flags so markConflictDays recomputes from cached data without any request; a
        // month missing from the caches is marked as empty data, and without a student model
        // nothing happens.
        calendarLoaded = true;
        courseTimesLoaded = true;
        markConflictDays(year, month);
    }

    private void markConflictDays(int year, int month) {
        // Both flags must be set; each loader sets its own, so this runs only after the second of
        // the two arrives.
        if (!calendarLoaded || !courseTimesLoaded) {
            return;
        }
        final int dayKey = encodeDayKey(year, month);
        final AddLessonsStudentModel studentModel = studentModelMap.get(buildTimeRangeKey(stuId, couId));
        if (studentModel == null) {
            return;
        }
        // The flags are cleared before the work starts, so the next marking needs fresh signals
        // from both loaders or a reloadDay call.
        courseTimesLoaded = false;
        calendarLoaded = false;
        // The emitter calls onNext once and then completes. The selected days are pushed to the
        // view before the scheme map.
        Observable.create((ObservableOnSubscribe<Map<String, com.haibin.calendarview.Calendar>>) emitter -> {
            Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
            // Missing calendar data is treated as an empty model, so only the student's own times
            // can mark days.
            CoursesCalendarModel coursesCalendarModel = calendarModelCache.get(dayKey);
            if (coursesCalendarModel == null) {
                coursesCalendarModel = new CoursesCalendarModel();
            }

            List<CoursesCalendarBean> list = coursesCalendarModel.getCourses();
            List<AddLessonsStudentModel.AddLessonsTime> times = null;
            if (studentModel.getCourseTimeMap() != null) {
                times = studentModel.getCourseTimeMap().get(dayKey, null);
            }

            // The candidate lesson spans its start plus the duration in minutes; 60 minutes adds
            // 3,600,000 ms. Only its time of day matters to isOverlapping.
            long addCourseStartTime = studentModel.getStudentInfo().getStartTime();
            long addCourseEndTime = addCourseStartTime + studentModel.getStudentInfo().getLesLastTime() * 60L * 1000;
            //待比对的课程缓存
            List<CourseModel> conflictCourses = new ArrayList<>();

            //标记与老师课程的时间冲突
            boolean bMarked = false;
            if (list != null && list.size() > 0) {
                for (CoursesCalendarBean bean : list) {
                    if (bean.getCourses() == null || bean.getCourses().size() == 0) {
                        continue;
                    }
                    for (CourseModel courseModel : bean.getCourses()) {
                        // Only courses whose classState is 0, 1 or 2 take part; others are
                        // ignored.
                        if (courseModel.getClassState() == 0 || courseModel.getClassState() == 1
                                || courseModel.getClassState() == 2) {
                            bMarked = isOverlapping(addCourseStartTime, addCourseEndTime,
                                    courseModel.getLesStartTimeStamp(), courseModel.getLesEndTimeStamp());

                            if (bMarked) {
                                // A conflict marks the course's own day with a type 1 scheme;
                                // schemes are keyed by the day's toString, so conflicts on one day
                                // share one entry.
                                com.haibin.calendarview.Calendar tempDay = new com.haibin.calendarview.Calendar();
                                Calendar temCa = Calendar.getInstance();
                                temCa.setTimeInMillis(courseModel.getLesStartTimeStamp());
                                tempDay.setYear(temCa.get(Calendar.YEAR));
                                tempDay.setMonth(temCa.get(Calendar.MONTH) + 1);
                                tempDay.setDay(temCa.get(Calendar.DAY_OF_MONTH));


                                com.haibin.calendarview.Calendar.Scheme tempScheme = new com.haibin.calendarview.Calendar.Scheme();
                                tempScheme.setType(1);
                                tempScheme.setScheme("冲突");

                                // Teacher conflicts add a scheme for each overlapping course, so
                                // one day can hold several type 1 schemes; the student loop below
                                // adds type 1 only when the day has none.
                                if (schemes.get(tempDay.toString()) == null) {
                                    tempDay.setSchemes(new ArrayList<com.haibin.calendarview.Calendar.Scheme>());
                                    tempDay.getSchemes().add(tempScheme);
                                    schemes.put(tempDay.toString(), tempDay);
                                } else {
                                    schemes.get(tempDay.toString()).getSchemes().add(tempScheme);
                                }
                            }
                            // Every course with an accepted state is kept, overlapping or not; the
                            // list is later used to find this student's courses on the same day.
                            conflictCourses.add(courseModel);
                        }
                    }
                }
            }


            /*
             * 对比自己的课 时间冲突
             */
            if (times != null && times.size() > 0) {
                for (AddLessonsStudentModel.AddLessonsTime time : times) {
                    // Times with an empty start or end are skipped entirely, including the type 2
                    // check below.
                    if (TextUtils.isEmpty(time.getLesStartTime()) || TextUtils.isEmpty(time.getLesEndTime())) {
                        continue;
                    }
                    long mStart = DateUtils.parseMillis(time.getLesStartTime(), DateUtils.getDefaultPattern());
                    long mEnd = DateUtils.parseMillis(time.getLesEndTime(), DateUtils.getDefaultPattern());
                    bMarked = isOverlapping(addCourseStartTime, addCourseEndTime, mStart, mEnd);

                    if (bMarked) {
                        com.haibin.calendarview.Calendar tempDay = new com.haibin.calendarview.Calendar();
                        Calendar temCa = Calendar.getInstance();
                        temCa.setTimeInMillis(mStart);
                        tempDay.setYear(temCa.get(Calendar.YEAR));
                        tempDay.setMonth(temCa.get(Calendar.MONTH) + 1);
                        tempDay.setDay(temCa.get(Calendar.DAY_OF_MONTH));

                        com.haibin.calendarview.Calendar.Scheme tempScheme = new com.haibin.calendarview.Calendar.Scheme();
                        tempScheme.setType(1);
                        tempScheme.setScheme("冲突");
                        // A day already marked keeps a single type 1 scheme from this loop.
                        if (schemes.get(tempDay.toString()) != null) {
                            boolean find = false;
                            for (com.haibin.calendarview.Calendar.Scheme scheme : schemes.get(tempDay.toString()).getSchemes()) {
                                if (scheme.getType() == 1) {
                                    find = true;
                                    break;
                                }
                            }
                            if (!find)
                                schemes.get(tempDay.toString()).getSchemes().add(tempScheme);
                        } else {
                            tempDay.setSchemes(new ArrayList<com.haibin.calendarview.Calendar.Scheme>());
                            tempDay.getSchemes().add(tempScheme);
                            schemes.put(tempDay.toString(), tempDay);
                        }
                        //选择日历中移除被冲突的日期
                        if (studentModel.getSelectCalendarList() != null) {
                            int size = studentModel.getSelectCalendarList().size();
                            for (int i = 0; i < size; i++) {
                                com.haibin.calendarview.Calendar selectedDay = studentModel.getSelectCalendarList().get(i);
                                if (selectedDay.toString().equals(tempDay.toString())) {
                                    studentModel.getSelectCalendarList().remove(i);
                                    break;
                                }
                            }
                        }
                    }


                    // The type 2 scheme is decided apart from the conflict check: a time gets it
                    // only when some accepted teacher course has this student's stuId and
                    // DateUtils.daysBetween gives 0 between their starts.
                    Date mDate = DateUtils.parseDate(time.getLesStartTime());

                    com.haibin.calendarview.Calendar calendarDay = CalendarUtils.toCalendarDay(mDate.getTime());
                    // With no accepted teacher courses at all, no type 2 scheme is added.
                    if (conflictCourses.size() > 0) {
                        int stuId = studentModel.getStudentInfo().getStuId();
                        boolean isSame = false;
                        // The loop stops at the first match, so isSame ends true only if some
                        // course matched.
                        for (CourseModel courseModel : conflictCourses) {
                            if (courseModel.getStuId() == stuId
                                    && DateUtils.daysBetween(mDate.getTime(), courseModel.getLesStartTimeStamp()) == 0) {
                                isSame = true;
                            } else {
                                isSame = false;
                            }
                            if (isSame)
                                break;
                        }
                        if (!isSame) {
                            continue;
                        }
                    } else {
                        continue;
                    }

                    com.haibin.calendarview.Calendar.Scheme tempScheme = new com.haibin.calendarview.Calendar.Scheme();
                    tempScheme.setType(2);
                    tempScheme.setScheme("我们的课");

                    // Each day gets at most one type 2 scheme, added next to any type 1 scheme
                    // already there.
                    if (schemes.get(calendarDay.toString()) == null) {
                        calendarDay.setSchemes(new ArrayList<com.haibin.calendarview.Calendar.Scheme>());
                        calendarDay.getSchemes().add(tempScheme);
                        schemes.put(calendarDay.toString(), calendarDay);
                    } else {
                        boolean find = false;
                        List<com.haibin.calendarview.Calendar.Scheme> schemeList = schemes.get(calendarDay.toString()).getSchemes();
                        for (com.haibin.calendarview.Calendar.Scheme scheme : schemeList) {
                            if (scheme.getType() == 2) {
                                find = true;
                                break;
                            }
                        }
                        if (!find)
                            schemes.get(calendarDay.toString()).getSchemes().add(tempScheme);
                    }

                }
            }
            emitter.onNext(schemes);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, com.haibin.calendarview.Calendar>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, com.haibin.calendarview.Calendar> schemeMap) {
                        // Selected days are pushed first, then the scheme map, both only while the
                        // view is attached.
                        if (isViewAttached()) {
                            //出现日期选中情况，标记已选并判断时间冲突的日期
                            if (studentModel.getSelectCalendarList() != null) {
                                getView().showCalendarDays(studentModel.getSelectCalendarList());
                            }
                            getView().showCalendarData(schemeMap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on error and on completion; onComplete follows onNext,
                        // so it ends the loading the loaders showed.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }

                    }
                });
    }

    /**
     * 获取当日日历选中学生或者 上课老师的冲突项
     *
     * @param chooseDay      选中某一天
     * @param mStartTime     开始时间戳
     * @param lesLastTimeMin 课程时长
     * @return 冲突项列表
     */
    public ArrayList<ConflictCourseAdapter.ConflictItem> getConflictItems(com.haibin.calendarview.Calendar chooseDay,
                                                                          long mStartTime, int lesLastTimeMin) {
        ArrayList<ConflictCourseAdapter.ConflictItem> result;
        // Uses cached data only: the chosen day's month key selects the teacher calendar, and the
        // current selection selects the student model. With either missing, or no course list, an
        // empty list is returned.
        int dayKey = encodeDayKey(chooseDay.getYear(), chooseDay.getMonth());
        CoursesCalendarModel coursesCalendarModel = calendarModelCache.get(dayKey);
        AddLessonsStudentModel studentModel = studentModelMap.get(buildTimeRangeKey(stuId, couId));
        if (studentModel == null || coursesCalendarModel == null || coursesCalendarModel.getCourses() == null) {
            return new ArrayList<>();
        }
        // End of the candidate lesson in milliseconds; 45 minutes puts it 2,700,000 ms after
        // mStartTime.
        long selectEndTime = mStartTime + lesLastTimeMin * 60 * 1000;
        List<CourseModel> conflictCourses = new ArrayList<>();
        // Day string in zero-padded yyyy-MM-dd, compared with each calendar entry's date and with
        // each student time's start day.
        String time = chooseDay.getYear() + "-"
                + (chooseDay.getMonth() < 10 ? ("0" + chooseDay.getMonth()) : chooseDay.getMonth())
                + "-" + (chooseDay.getDay() < 10 ? ("0" + chooseDay.getDay()) : chooseDay.getDay());
        // Unlike markConflictDays, every course on that date is checked regardless of classState.
        for (CoursesCalendarBean calendarBean : coursesCalendarModel.getCourses()) {
            if (calendarBean.getDate().equals(time) && calendarBean.getCourses() != null) {
                for (CourseModel model : calendarBean.getCourses()) {
                    boolean isOverlap = isOverlapping(mStartTime, selectEndTime, model.getLesStartTimeStamp(), model.getLesEndTimeStamp());
                    if (isOverlap) {
                        conflictCourses.add(model);
                    }
                }
            }
        }
        // Without a course-time map only the overlapping teacher courses above are returned.
        List<AddLessonsStudentModel.AddLessonsTime> times = null;
        if (studentModel.getCourseTimeMap() != null) {
            times = studentModel.getCourseTimeMap().get(dayKey);
        }
        List<AddLessonsStudentModel.AddLessonsTime> overlappingTimes = new ArrayList<>();

        if (times != null) {
            for (AddLessonsStudentModel.AddLessonsTime studentTime : times) {
                // Each student time is reduced to its start day and skipped unless that day equals
                // the chosen day; only then is its end parsed and overlap tested.
                long mStart = DateUtils.parseMillis(studentTime.getLesStartTime(), DateUtils.getDefaultPattern());

                Calendar ca = Calendar.getInstance();
                ca.setTimeInMillis(mStart);

                int year = ca.get(Calendar.YEAR);
                int month = ca.get(Calendar.MONTH) + 1;
                int day = ca.get(Calendar.DAY_OF_MONTH);

                String startDay = year + "-"
                        + (month < 10 ? ("0" + month) : month)
                        + "-" + (day < 10 ? ("0" + day) : day);
                if (!time.equals(startDay))
                    continue;

                long mEnd = DateUtils.parseMillis(studentTime.getLesEndTime(), DateUtils.getDefaultPattern());
                boolean ret = isOverlapping(mStartTime, selectEndTime, mStart, mEnd);
                if (ret) {
                    overlappingTimes.add(studentTime);
                }
            }
        }
        result = new ArrayList<>();

        // Student times come first in the result, then the teacher courses.
        if (overlappingTimes.size() > 0) {
            for (AddLessonsStudentModel.AddLessonsTime lessonTime : overlappingTimes) {
                result.add(new ConflictCourseAdapter.ConflictItem(lessonTime));
            }
        }
        if (conflictCourses.size() > 0) {
            for (CourseModel courseModel : conflictCourses) {
                result.add(new ConflictCourseAdapter.ConflictItem(courseModel));
            }
        }

        return result;
    }

    /**
     * Compares two intervals by time of day only. Each start is moved to the first day of January
     * of year 2000, keeping hour and minute; each end goes there too, or to the following day when
     * its interval crosses a day boundary, so 23:30 to 00:30 becomes 23:30 on day 1 to 00:30 on
     * day 2.
     */
    private boolean isOverlapping(long start1Millis, long end1Millis, long start2Millis, long end2Millis) {
        //只比较时分，结束时间跨天的放到次日
        boolean crossDay = false;
        // A positive DateUtils.daysBetween from start to end marks the first interval as crossing
        // into the next day.
        if (DateUtils.daysBetween(start1Millis, end1Millis) > 0) {
            crossDay = true;
        }
        boolean crossDay2 = false;
        if (DateUtils.daysBetween(start2Millis, end2Millis) > 0) {
            crossDay2 = true;
        }

        Calendar course1Start = Calendar.getInstance();
        course1Start.setTimeInMillis(start1Millis);
        course1Start.set(Calendar.YEAR, 2000);
        course1Start.set(Calendar.MONTH, 0);
        // DAY_OF_MONTH is 1-based, so 0 + 1 is the first day of the month.
        course1Start.set(Calendar.DAY_OF_MONTH, 0 + 1);
        // Seconds and milliseconds are zeroed, so the intervals are compared at minute precision.
        course1Start.set(Calendar.SECOND, 0);
        course1Start.set(Calendar.MILLISECOND, 0);

        Calendar course1End = Calendar.getInstance();
        course1End.setTimeInMillis(end1Millis);
        course1End.set(Calendar.YEAR, 2000);
        course1End.set(Calendar.MONTH, 0);
        course1End.set(Calendar.DAY_OF_MONTH, 0 + (crossDay ? 2 : 1));
        course1End.set(Calendar.SECOND, 0);
        course1End.set(Calendar.MILLISECOND, 0);

        Calendar course2Start = Calendar.getInstance();
        course2Start.setTimeInMillis(start2Millis);
        course2Start.set(Calendar.YEAR, 2000);
        course2Start.set(Calendar.MONTH, 0);
        course2Start.set(Calendar.DAY_OF_MONTH, 0 + 1);
        course2Start.set(Calendar.SECOND, 0);
        course2Start.set(Calendar.MILLISECOND, 0);

        Calendar course2End = Calendar.getInstance();
        course2End.setTimeInMillis(end2Millis);
        course2End.set(Calendar.YEAR, 2000);
        course2End.set(Calendar.MONTH, 0);
        course2End.set(Calendar.DAY_OF_MONTH, 0 + (crossDay2 ? 2 : 1));
        course2End.set(Calendar.SECOND, 0);
        course2End.set(Calendar.MILLISECOND, 0);

        long course1StartTimeStamp = course1Start.getTimeInMillis();
        long course1EndTimeStamp = course1End.getTimeInMillis();
        long course2StartTimeStamp = course2Start.getTimeInMillis();
        long course2EndTimeStamp = course2End.getTimeInMillis();
        // Strict comparisons mean intervals that only touch, such as 9:00–10:00 and 10:00–11:00,
        // do not overlap. A 9:30–10:30 candidate against a 10:00–11:00 course gives 10:00 < 10:30
        // and 11:00 > 9:30, so true.
        return course2StartTimeStamp < course1EndTimeStamp && course2EndTimeStamp > course1StartTimeStamp;
    }
}
