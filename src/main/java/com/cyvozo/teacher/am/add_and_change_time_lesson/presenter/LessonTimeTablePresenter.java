/*
 * Builds and fills the scheduling grid a teacher uses to open or move lessons for a student:
 * columns are days, rows are fixed time slots, and each cell collects lessons and blocking flags.
 * After setupParams, reset() fetches the continue-learn switch, and its success builds the date
 * and time axes, then requests the student list and the teacher's summary without waiting on
 * either. Choosing a student rebuilds the axes for that student's slot size and loads the
 * student's lessons, which are cached per student-course key in studentModelMap. renderCells
 * merges everything on an io thread only once both lessonLoaded and summaryLoaded are true, then
 * hands the table to the view on the Android main thread. submitRegularLessons, adjustLesson and
 * checkClassHour send the teacher's choices and share checkResponseCode for code errors.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CellModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourBody;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.DateModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LessonTimeModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LimitAndSwitchModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.OpenLessonModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.OpenRegularLessonModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.TimeLineModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.view.AddLessonView;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.homepage.OpenRegularLessonBody;
import com.cyvozo.teacher.am.homepage.model.LessonModel;
import com.cyvozo.teacher.am.homepage.model.TeacherSummaryModel;
import com.cyvozo.teacher.am.model.LessonIds;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state lives in instance fields that the request callbacks, the axis builder and the table
 * computation read and overwrite, so a load cycle is setupParams once, then reset() for each full
 * refresh.
 */
public class LessonTimeTablePresenter extends DisposablePresenter<AddLessonView> {
    private AddLessonsStudentModel.StudentInfo selectedStudent;//记录所选学生和课程
    private List<AddLessonsStudentModel.StudentInfo> studentInfoList;//当前的学生列表
    private List<TimeLineModel> timeLineList;//时间列表，按格子间隔划分一整天
    private List<DateModel> dateList;//日期列表
    private Map<String, AddLessonsStudentModel> studentModelMap;//学生信息缓存

    private Calendar weekStartCalendar;//当前开始日期
    private Calendar weekEndCalendar;//当前结束日期
    /**
     * Set only by buildTimeSlots, to 60 for the version-2 layout and 45 otherwise. It keeps its
     * earlier value when buildTimeSlots returns before the time rows, which means 0 before the
     * first full build. Every row index and row span in the fill methods is divided by it.
     */
    private int slotMinutes;//格子时间间隔
    private boolean lessonLoaded;//记录课表加载完成
    private boolean summaryLoaded;//记录日程加载完成
    /**
     * Copied from the selected student's lesson data. When it is false, renderCells marks every
     * cell whose start hour falls outside 05:00–21:00 as prohibited.
     */
    private boolean hasOpenLessonPermission;

    /**
     * A nonzero id puts the presenter in adjust mode. The student list is narrowed to the preset
     * student and course, and this lesson is removed from the teacher's and the student's lesson
     * lists so its slot shows as free.
     */
    private long excludeLessonId;//排除lessonId

    /**
     * Stays null until the summary request succeeds. renderCells replaces a null with an empty
     * model before reading its lists.
     */
    private TeacherSummaryModel teacherSummary;//保存老师日程
    /**
     * Supplies the latest date that can be opened, which sets the column count, and the
     * continue-learn switch, which decides whether the student's lessons with other teachers block
     * their neighbouring cells. It must be set before buildTimeSlots or fillOpenLessonCells runs.
     */
    private LimitAndSwitchModel limitAndSwitchModel;

    /**
     * This must run before reset(), because reset() and the load callbacks use the map and list
     * created here. The placeholder student carries only ids. A stuId or couId of 0 means no
     * preset, so the first student in the list is chosen later. selectStudentAt replaces the
     * placeholder with the full StudentInfo from the server.
     */
    public void setupParams(long excludeLessonId, int stuId, long couId) {
        studentModelMap = new HashMap<>();
        studentInfoList = new ArrayList<>();
        this.excludeLessonId = excludeLessonId;
        selectedStudent = new AddLessonsStudentModel.StudentInfo();
        selectedStudent.setStuId(stuId);
        selectedStudent.setCouId(couId);
    }

    /**
     * 刷新列表
     */

    public void reset() {
        // Both flags drop back to false so that renderCells waits for fresh student lessons and a
        // fresh summary before drawing again.
        studentInfoList.clear();
        studentModelMap.clear();
        teacherSummary = null;
        lessonLoaded = false;
        summaryLoaded = false;
        // Starts the chain. Nothing else is fetched until this request succeeds.
        loadContinueLearnSwitch();
    }

    // 加载续课开关，成功后构建时间表并拉取学生列表和老师日程
    private void loadContinueLearnSwitch() {
        NetApiWrapper.getStudentContinueLearnSwitch()
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<LimitAndSwitchModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        ifViewAttached(view -> view.setSubmitEnabled(true));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, true));
                    }

                    @Override
                    protected void onSuccess(LimitAndSwitchModel result) {
                        // A null result ends the chain here: no axes are built and no students or
                        // summary are requested, so the grid stays as it was.
                        if (result == null) {
                            return;
                        }
                        limitAndSwitchModel = result;
                        // This has to come before loadTeacherSummary, which reads weekEndCalendar
                        // synchronously to build its date range. The student callback that later
                        // selects a student also depends on limitAndSwitchModel being set just
                        // above.
                        buildTimeSlots();
                        loadMyStudents();
                        loadTeacherSummary();
                    }
                });
    }

    /**
     * 加载我的学生列表
     */
    private void loadMyStudents() {
        NetApiWrapper.getMyStudents()
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<List<AddLessonsStudentModel.StudentInfo>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        ifViewAttached(view -> view.setSubmitEnabled(true));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, true));
                    }

                    @Override
                    protected void onSuccess(List<AddLessonsStudentModel.StudentInfo> result) {
                        // An empty list shows the empty state and returns before anything is
                        // cached or selected. lessonLoaded then stays false, so renderCells never
                        // draws.
                        if (result == null || result.size() == 0) {
                            ifViewAttached(view -> {
                                view.showErrorTip();
                                view.showProgress();//空状态
                            });
                            return;
                        }

                        // In adjust mode only entries that match the preset student and course are
                        // kept. If none match, the moved lesson's student is not among the
                        // teacher's students and the page shows an error.
                        if (excludeLessonId != 0) {
                            for (AddLessonsStudentModel.StudentInfo studentInfo : result) {
                                if (studentInfo.getStuId() == selectedStudent.getStuId() && studentInfo.getCouId() == selectedStudent.getCouId()) {
                                    studentInfoList.add(studentInfo);
                                }
                            }
                            if (studentInfoList.size() == 0) {
                                ifViewAttached(view -> {
                                    view.showErrorTip();
                                    view.hideLoading();
                                });
                                return;
                            }
                        } else {
                            studentInfoList.addAll(result);
                        }

                        // The map is filled from the full response, not the filtered list, so
                        // setSelectedLessons can find any student the server returned. A fresh
                        // model replaces any earlier one with the same key, which drops its cached
                        // lesson list.
                        for (AddLessonsStudentModel.StudentInfo studentInfo : result) {
                            AddLessonsStudentModel m = new AddLessonsStudentModel();
                            m.setStudentInfo(studentInfo);
                            studentModelMap.put(buildStudentKey(studentInfo.getStuId(), studentInfo.getCouId()), m);
                        }

                        // 如果本地没有值，或者此刻取到的值和之前传进来的不一致，就重置学生信息
                        if (selectedStudent.getStuId() == 0 || selectedStudent.getCouId() == 0) {
                            selectStudentAt(0);
                        } else {
                            // The search uses indices into studentInfoList, because
                            // selectStudentAt takes a position in that list. If the preset pair is
                            // missing, the fallback is position 0.
                            boolean find = false;
                            for (int i = 0; i < studentInfoList.size(); i++) {
                                AddLessonsStudentModel.StudentInfo studentInfo = studentInfoList.get(i);
                                if (studentInfo.getStuId() == selectedStudent.getStuId() && studentInfo.getCouId() == selectedStudent.getCouId()) {
                                    selectStudentAt(i);
                                    find = true;
                                    break;
                                }
                            }
                            if (!find) {
                                selectStudentAt(0);
                            }
                        }
                    }
                });
    }

    /**
     * 拉老师信息
     */
    private void loadTeacherSummary() {
        // Asks for the teacher's schedule from yesterday up to one day past weekEndCalendar. When
        // buildTimeSlots pads the grid backwards, columns before yesterday get no summary data
        // from this request.
        final Map<String, Object> param = new HashMap<>();
        // 86400000 ms is one day. The start is based on the current time, not on
        // weekStartCalendar.
        String start = DateUtils.formatMillis(DateUtils.newCalendar().getTimeInMillis() - 86400000L, DateUtils.getDateFormat());
        // weekEndCalendar is already the midnight after the last column, so adding a day extends
        // the range one more day.
        String end = DateUtils.formatMillis(weekEndCalendar.getTimeInMillis() + 86400000L, DateUtils.getDateFormat());
        param.put("startDate", start);
        param.put("endDate", end);

        NetApiWrapper.getTeacherSummaryList(param)
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<TeacherSummaryModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        ifViewAttached(view -> view.setSubmitEnabled(true));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, true));
                    }

                    @Override
                    protected void onSuccess(TeacherSummaryModel result) {
                        // The summary counts as loaded even when the result is null. An empty
                        // model stands in, so the grid still renders without teacher data.
                        summaryLoaded = true;
                        teacherSummary = result == null ? new TeacherSummaryModel() : result;

                        // Only the first lesson whose id equals excludeLessonId is removed. The
                        // break right after the removal stops the for-each from carrying on over
                        // the list it just changed.
                        if (excludeLessonId != 0 && teacherSummary.getOpenLessonList() != null) {
                            for (LessonModel lessonModel : teacherSummary.getOpenLessonList()) {
                                if (excludeLessonId == lessonModel.getLessonId()) {
                                    teacherSummary.getOpenLessonList().remove(lessonModel);
                                    break;
                                }
                            }
                        }
                        // If the student's lessons have not arrived yet, this call returns at
                        // once, and loadLessonTimes triggers the render later.
                        renderCells();
                    }
                });
    }

    /**
     * 构建时间表格
     */
    private void buildTimeSlots() {
        // The lists are cleared in place rather than replaced, so any reference to them held
        // elsewhere sees the new contents.
        if (timeLineList == null) {
            timeLineList = new ArrayList<>();
        } else {
            timeLineList.clear();
        }
        if (dateList != null) {
            dateList.clear();
        } else {
            dateList = new ArrayList<>();
        }

        //获取储存的拉取起始时间的最大值日期（含）
        long maxDateLong = DateUtils.parseMillis(limitAndSwitchModel.getMaxOpenLessonTime(), DateUtils.getDateTimeFormat());
        // Counts the days from now to the latest openable date, with the +1 including that last
        // day itself. For example, a date ten days ahead gives eleven columns.
        int dateSize = DateUtils.daysBetween(System.currentTimeMillis(), maxDateLong) + 1;
        Calendar lastCalendar = null;

        Calendar calendar = DateUtils.newCalendar();
        // Short ranges are padded backwards so the last column stays on the latest openable date.
        // For example, dateSize 3 moves the start back 4 days, giving seven columns from today−4
        // to today+2.
        if (dateSize < 7) {
            // 小于七天的情况下，自动用7天补全
            calendar.add(Calendar.DATE, dateSize - 7);
            dateSize = 7;
        }
        // Each column calendar is truncated to midnight, so a cell's absolute time is simply this
        // midnight plus the row's offset in renderCells.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // This is a copy taken before the loop advances calendar. It marks the first column and is
        // the origin for every daysBetween call in the fill methods.
        weekStartCalendar = DateUtils.newCalendar();
        weekStartCalendar.setTimeInMillis(calendar.getTimeInMillis());

        Calendar today = DateUtils.newCalendar();
        for (int i = 0; i < dateSize; i++) {
            lastCalendar = DateUtils.newCalendar();
            lastCalendar.setTimeInMillis(calendar.getTimeInMillis());
            // 设置日期列表
            boolean isToday = lastCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);

            dateList.add(new DateModel(isToday, lastCalendar));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // After the loop, calendar sits on the midnight after the last column, so weekEndCalendar
        // is an exclusive end.
        weekEndCalendar = DateUtils.newCalendar();
        weekEndCalendar.setTimeInMillis(calendar.getTimeInMillis());

        // With version 0 the date columns exist, but no time rows are added, slotMinutes is not
        // updated and the view is not told about the axes.
        if (selectedStudent.getOpenLessonVersion() == 0) {
            //没有上课资质，不需要往下执行
            return;
        }

        //设置时间线
        slotMinutes = selectedStudent.isUseOpenLessonVersion2() ? 60 : 45;
        Calendar timeSlotCalendar = DateUtils.newCalendar();
        // At epoch zero, each startTime is just the slot's offset in milliseconds from midnight.
        // For example, 45-minute row 3 gives 8,100,000 to 10,800,000, which is 02:15 to 03:00.
        timeSlotCalendar.setTimeInMillis(0);
        // 1440 minutes divide exactly into 24 rows of 60 minutes or 32 rows of 45 minutes.
        int rows = 1440 / slotMinutes;
        for (int j = 0; j < rows; j++) {
            int minute = slotMinutes * j;
            int h = minute / 60;
            int m = minute - h * 60;

            // Each hour and minute is zero-padded to two digits. For example, 135 minutes gives
            // h=2 and m=15, shown as "02:15".
            String lineTime = (h >= 10 ? h + "" : "0" + h) + ":" + (m >= 10 ? m + "" : "0" + m);
            long startTime = timeSlotCalendar.getTimeInMillis();
            // The product stays in int range: 60 × 60 × 1000 = 3,600,000.
            long endTime = startTime + slotMinutes * 60 * 1000;
            timeLineList.add(new TimeLineModel(startTime, endTime, lineTime));
            timeSlotCalendar.add(Calendar.MINUTE, slotMinutes);
        }

        // The version flag goes with the axes so the view can lay out the matching slot size.
        ifViewAttached(view -> {
            view.showTimeLines(timeLineList, dateList, selectedStudent.isUseOpenLessonVersion2());
        });
    }

    /**
     * 合并数据并渲染到表格中
     */
    private void renderCells() {
        // Both load callbacks call this method, so whichever of the two finishes second performs
        // the actual render.
        if (!summaryLoaded || !lessonLoaded) {
            // 学生课程和老师日程都加载完成后才渲染
            return;
        }
        // 获取学生信息
        AddLessonsStudentModel studentModel = studentModelMap.get(buildStudentKey(selectedStudent.getStuId(), selectedStudent.getCouId()));

        // Without a cached model for the selected pair, there are no student lessons to merge.
        if (studentModel == null) {
            return;
        }

        // Rebuilds the axes if they are empty. For a version-0 student this rebuild still produces
        // no time rows.
        if (timeLineList == null || timeLineList.size() == 0 || dateList == null || dateList.size() == 0) {
            buildTimeSlots();
        }

        // These snapshots are taken on the calling thread, so a later rebuild that clears the
        // field lists cannot change the rows and columns mid-computation. The fill methods still
        // read selectedStudent, slotMinutes and weekStartCalendar from the fields when they run.
        final List<TimeLineModel> timeLines = new ArrayList<>(timeLineList);
        final List<DateModel> dates = new ArrayList<>(dateList);
        // The emitter only ever calls onNext or onError, so the observer's onComplete is never
        // reached from this source.
        Observable.create((ObservableOnSubscribe<List<List<CellModel>>>) emitter -> {
            try {
                long now = DateUtils.newCalendar().getTimeInMillis();
                int rows = timeLines.size();
                int columns = dates.size();
                // If no column is today, index 0 is used, so only column 0 can be marked past by
                // the time test below.
                int todayIndexInDateList = 0;
                for (int i = 0; i < dates.size(); i++) {
                    DateModel dateModel = dates.get(i);
                    if (dateModel != null && dateModel.isToday()) {
                        todayIndexInDateList = i;
                        break;
                    }
                }
                List<List<CellModel>> result = new ArrayList<>();

                //构建一张表，没有任何特殊日程
                for (int i = 0; i < rows; i++) {
                    // The table is indexed as result.get(row).get(column): one row per time slot
                    // and one column per date.
                    List<CellModel> row = new ArrayList<>();
                    TimeLineModel lineRow = timeLines.get(i);
                    long hStartTime = lineRow.getStartTime();
                    long hEndTime = lineRow.getEndTime();
                    for (int j = 0; j < columns; j++) {
                        CellModel cellModel = new CellModel();
                        long dateTime = dates.get(j).getCalendar().getTimeInMillis();
                        // Each cell's absolute time is its column's midnight plus the row offset.
                        // For example, 45-minute row 3 in a column starting at midnight M spans
                        // M+8,100,000 to M+10,800,000.
                        cellModel.setCellStartTime(dateTime + hStartTime);
                        cellModel.setCellEndTime(dateTime + hEndTime);
                        cellModel.setRow(i);
                        cellModel.setColumn(j);
                        // Cells count as past when they are in an earlier column, or in today's
                        // column with a start at or before now. For example, at 10:20 with
                        // 45-minute rows, the 09:45 row is past even though it is still running,
                        // and the 10:30 row is not.
                        if (j < todayIndexInDateList || (j == todayIndexInDateList && cellModel.getCellStartTime() <= now)) {
                            // 标记在今天以前的时间
                            cellModel.setBeforeTime(true);
                        }

                        if (!hasOpenLessonPermission) {
                            Calendar calendar = DateUtils.newCalendar();
                            calendar.setTimeInMillis(cellModel.getCellStartTime());
                            // The hour comes from the cell's start. With 60-minute rows, rows 0–4
                            // and 21–23 are prohibited. With 45-minute rows, the 04:30 row is
                            // prohibited, the 05:15 row is allowed, the 20:15 row is allowed and
                            // the 21:00 row is prohibited.
                            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                            if (currentHour < 5 || currentHour >= 21) {
                                // 时间不在5点到21点（包含5点，不包含21点）
                                cellModel.setProhibitedTime(true);
                            }
                        }

                        row.add(cellModel);
                    }
                    result.add(row);
                }

                //把我选择的课填入
                List<LessonModel> selectLessonList = studentModel.getSelectLessonList();
                // The fill order matters. Selected lessons go in first, then the teacher's open
                // lessons, meal and rest times, and last the student's lessons with other
                // teachers. fillLessonCells clears the unusable flag on cells it covers, and the
                // final pass can set that flag again on neighbouring cells.
                if (selectLessonList != null) {
                    fillLessonCells(result, selectLessonList, rows, columns);
                }

                // 把正在上课以及已排未上课的课程填入
                if (teacherSummary == null) {
                    // This writes the shared field from the io thread, so later reads see an empty
                    // summary instead of null.
                    teacherSummary = new TeacherSummaryModel();
                }

                // The teacher's own scheduled lessons go through the same routine as the selected
                // ones. That routine also marks them as my lessons and tags those that belong to
                // the current student.
                List<LessonModel> openLessonList = teacherSummary.getOpenLessonList();
                if (openLessonList != null && openLessonList.size() > 0) {
                    fillLessonCells(result, openLessonList, rows, columns);
                }

                List<TeacherSummaryModel.TimeModel> mealTime = teacherSummary.getMealTimeList();
                if (mealTime != null && mealTime.size() > 0) {
                    fillTimeCells(result, mealTime, rows, columns, 1);
                }
                List<TeacherSummaryModel.TimeModel> restTime = teacherSummary.getRestTimeList();
                if (restTime != null && restTime.size() > 0) {
                    fillTimeCells(result, restTime, rows, columns, 2);
                }

                // 把学生上课或者约课中的课程填入
                List<OpenLessonModel> lessonTimes = null;
                // These are the student's lessons as loaded by loadLessonTimes.
                // fillOpenLessonCells skips any taught by the logged-in teacher, because those
                // already come through the summary.
                if (studentModel.getLessonTimeList() != null) {
                    lessonTimes = studentModel.getLessonTimeList();
                }
                if (lessonTimes != null && lessonTimes.size() > 0) {
                    fillOpenLessonCells(result, lessonTimes, rows, columns);
                }
                // Each cell's lessons are put in start-time order for display. A null entry
                // compares as equal to anything.
                for (List<CellModel> cellModelList : result) {
                    for (CellModel cellModel : cellModelList) {
                        if (cellModel.getLessonList().size() > 0) {
                            Collections.sort(cellModel.getLessonList(), (o1, o2) -> {
                                if (o1 == null || o2 == null) {
                                    return 0;
                                }
                                return Long.compare(o1.getStartTimeLong(), o2.getStartTimeLong());
                            });
                        }
                    }
                }
                emitter.onNext(result);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the table build becomes onError, which shows the error tip
                // instead of a table.
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<List<CellModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<List<CellModel>> cellModels) {
                ifViewAttached(view -> {
                    view.showCellTable(cellModels);
                });
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(view -> {
                    view.showErrorTip();
                });
            }

            @Override
            public void onComplete() {
                ifViewAttached(view -> {
                    view.showErrorTip();
                });
            }
        });
    }


    /**
     * This returns the live field, not a copy. It is null before the first buildTimeSlots.
     */
    public Calendar getWeekStartCalendar() {
        return weekStartCalendar;
    }

    /**
     * This returns the live list, which reset() clears and the student callback refills.
     */
    public List<AddLessonsStudentModel.StudentInfo> getStudentInfoList() {
        return studentInfoList;
    }

    /**
     * 加载学生当前课程列表
     */
    public void loadLessonTimes(boolean isForceLoad) {
        // Lessons are cached on the student's model. A forced load or an empty cache goes to the
        // server, and either way the method ends in renderCells.
        final AddLessonsStudentModel studentModel = studentModelMap.get(buildStudentKey(selectedStudent.getStuId(), selectedStudent.getCouId()));

        if (studentModel == null) {
            return;
        }

        // 课程列表不为空并且不需要强制刷新就展示学生信息直接返回,否则需要先向服务器获取课程信息再展示信息
        if (studentModel.getLessonTimeList() != null && !isForceLoad) {
            // On a cache hit, the permission flag is restored from the model, because the fill
            // step reads the field and not the model.
            lessonLoaded = true;
            hasOpenLessonPermission = studentModel.isHasOpenLessonPermission();
            ifViewAttached(view -> {
                view.showStudentInfo(studentModel);
            });
            renderCells();
            return;
        }

        // This uses the same date window as loadTeacherSummary, so weekEndCalendar must already be
        // set. selectStudentAt ensures that by calling buildTimeSlots first.
        Map<String, Object> param = new HashMap<>();
        String start = DateUtils.formatMillis(DateUtils.newCalendar().getTimeInMillis() - 86400000L, DateUtils.getDateFormat());
        String end = DateUtils.formatMillis(weekEndCalendar.getTimeInMillis() + 86400000L, DateUtils.getDateFormat());

        param.put("startDate", start);
        param.put("endDate", end);
        // Only the student id and grade code are sent. The course id does not appear in this
        // request.
        param.put("studentId", selectedStudent.getStuId());
        param.put("gradeCode", studentModel.getStudentInfo().getGradeCode());

        NetApiWrapper.getStudentLessonList(param)
                .subscribe(new ZmTeacherObserver<OpenRegularLessonModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);

                        ifViewAttached(view -> view.setSubmitEnabled(true));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, true));
                    }

                    @Override
                    protected void onSuccess(OpenRegularLessonModel result) {
                        // When the result or its list is null, the cached list and the permission
                        // flag stay as they were, but lessonLoaded is still set and the render
                        // proceeds.
                        if (result != null && result.getOpenLessonList() != null) {
                            // In adjust mode the moved lesson must be among the student's lessons.
                            // It is removed so its slot reads as free. If it is missing, an error
                            // shows and lessonLoaded stays false, so nothing renders.
                            if (excludeLessonId != 0) {
                                boolean findLesson = false;
                                for (OpenLessonModel lessonModel : result.getOpenLessonList()) {
                                    if (lessonModel.getLessonId() == excludeLessonId) {
                                        findLesson = true;
                                        result.getOpenLessonList().remove(lessonModel);
                                        break;
                                    }
                                }
                                if (!findLesson) {
                                    ifViewAttached(view -> {
                                        view.showErrorTip();
                                        view.hideLoading();
                                    });
                                    return;
                                }
                            }
                            // The flag and the list are both stored on the model, so reselecting
                            // this student later takes the cached branch.
                            hasOpenLessonPermission = result.isHasOpenLessonPermission();
                            studentModel.setHasOpenLessonPermission(hasOpenLessonPermission);
                            studentModel.setLessonTimeList(result.getOpenLessonList());
                        }
                        ifViewAttached(view -> {
                            view.showStudentInfo(studentModel);
                        });
                        lessonLoaded = true;
                        renderCells();
                    }
                });
    }


    /**
     * 选择学生
     */
    public void selectStudent(int position) {
        // This is the view's entry point. Positions index studentInfoList as filtered by
        // loadMyStudents.
        selectStudentAt(position);
    }

    private void selectStudentAt(int position) {
        // -1 clears the student panel in the view but keeps selectedStudent unchanged.
        if (position == -1) {
            ifViewAttached(view -> view.showStudentInfo(null));
            return;
        }
        // Positions outside the list are ignored silently.
        if (studentInfoList == null || position >= studentInfoList.size() || position < 0) {
            // 用户未做选择，或者选择的学生不应该被考虑到，不做处理
            return;
        }
        AddLessonsStudentModel.StudentInfo info = studentInfoList.get(position);

        if (info == null) {
            return;
        }
        ifViewAttached(AddLessonView::dismissDialog);
        // The full StudentInfo replaces the placeholder, so its version flags now decide the slot
        // size.
        selectedStudent = info;
        // The axes are rebuilt because a different student may switch between the 45- and
        // 60-minute layouts.
        buildTimeSlots();
        // Passing false lets a student who was already loaded render from cache without a request.
        loadLessonTimes(false);
    }

    /**
     * 设置某学生选择的课程列表
     */
    public void setSelectedLessons(int stuId, long couId, List<LessonModel> selectLessonList) {
        // This updates only the cache and does not re-render. The next renderCells picks up the
        // new selection. Pairs not in the last student response are ignored.
        String key = buildStudentKey(stuId, couId);
        AddLessonsStudentModel studentModel = studentModelMap.get(key);
        if (studentModel == null) {
            return;
        }
        // An existing list is refilled in place, so other holders of that list see the new
        // selection. A new list is a copy of the argument.
        if (studentModel.getSelectLessonList() == null) {
            studentModel.setSelectLessonList(new ArrayList<>(selectLessonList));
        } else {
            studentModel.getSelectLessonList().clear();
            studentModel.getSelectLessonList().addAll(selectLessonList);
        }
        studentModelMap.put(key, studentModel);
    }

    /**
     * Out-of-range or null entries count as unchanged. Otherwise both stuId and couId are compared
     * with the current selection.
     */
    public boolean hasStudentChanged(int position) {
        boolean changed = false;
        if (position >= 0 && position < studentInfoList.size()) {
            AddLessonsStudentModel.StudentInfo info = studentInfoList.get(position);
            if (info == null) {
                return changed;
            }
            if (studentInfoList.get(position).getStuId() != selectedStudent.getStuId() || studentInfoList.get(position).getCouId() != selectedStudent.getCouId()) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * 批量提交
     */
    public void submitRegularLessons(AddLessonsStudentModel studentModel, List<OpenRegularLessonBody.TimeRangeListBean> timeRangeListBeans) {
        // Missing student data or an empty range list means no request is sent.
        if (studentModel == null || studentModel.getStudentInfo() == null || timeRangeListBeans == null || timeRangeListBeans.size() == 0) {
            return;
        }

        OpenRegularLessonBody body = new OpenRegularLessonBody(
                studentModel.getStudentInfo().getCouId(),
                studentModel.getStudentInfo().getGradeCode(),
                timeRangeListBeans
        );
        NetApiWrapper.openRegularLessons(body)
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<OpenRegularLessonModel>() {
                    @Override
                    public void onComplete() {
                        //统一调下出错提示
                        ifViewAttached(AddLessonView::showErrorTip);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        // When checkResponseCode returns false (code 120), the base error handling
                        // is skipped. In every case the submit button is then disabled, unlike the
                        // load paths, which pass true.
                        if (checkResponseCode(responseBean.getCode())) {
                            super.onCodeError(responseBean);
                        }
                        ifViewAttached(view -> {
                            view.setSubmitEnabled(false);
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // The second argument is false here, while every load request passes true,
                        // so submission failures leave the buttons in a different state.
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, false));
                    }

                    @Override
                    protected void onSuccess(OpenRegularLessonModel result) {
                        ifViewAttached(view -> {
                            // The ids of the lessons created are gathered into LessonIds. A null
                            // result or list yields an empty id list rather than an error.
                            List<Long> lessonList = new ArrayList<>();
                            if (result != null && result.getOpenLessonList() != null) {
                                for (OpenLessonModel lessonModel : result.getOpenLessonList()) {
                                    lessonList.add(lessonModel.getId());
                                }
                            }
                            view.showOpenLessonResult(new LessonIds(lessonList));
                        });
                    }
                });
    }

    public void adjustLesson(long originLessonId, String start, int vedioTime, String studentName) {
        // Moves lessonId originLessonId to start. All four arguments go to the request unchanged,
        // and success shows the view's empty state.
        NetApiWrapper.adjustLesson(originLessonId, start, vedioTime, studentName)
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onComplete() {
                        //统一调下出错提示
                        ifViewAttached(AddLessonView::showErrorTip);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        if (checkResponseCode(responseBean.getCode())) {
                            super.onCodeError(responseBean);
                        }
                        ifViewAttached(view -> {
                            view.setSubmitEnabled(false);
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> {
                            view.setButtonsEnabled(isNetworkError, false);
                        });
                    }

                    @Override
                    protected void onSuccess(Void result) {
                        ifViewAttached(AddLessonView::showEmptyState);
                    }
                });
    }

    /**
     * 检查学生剩余课时是否足够排入所选课程
     */
    public void checkClassHour(AddLessonsStudentModel studentModel, List<LessonModel> selectLessonList) {
        // No request is sent without a student or at least one selected lesson.
        if (studentModel == null || studentModel.getStudentInfo() == null || selectLessonList == null || selectLessonList.size() == 0) {
            return;
        }

        CheckStudentClassHourBody body = new CheckStudentClassHourBody();
        body.setStudentId(studentModel.getStudentInfo().getStuId());
        body.setCourseId(studentModel.getStudentInfo().getCouId());
        List<LessonTimeModel> lessonTimeList = new ArrayList<>();
        // Each selected lesson becomes one time entry. The start and end strings are passed
        // through in their existing format.
        for (LessonModel lessonModel : selectLessonList) {
            LessonTimeModel lessonTimeModel = new LessonTimeModel();
            lessonTimeModel.setDuration(lessonModel.getDuration());
            lessonTimeModel.setLessonStart(lessonModel.getStartTime());
            lessonTimeModel.setLessonEnd(lessonModel.getEndTime());
            lessonTimeList.add(lessonTimeModel);
        }
        body.setLessonTimeList(lessonTimeList);

        NetApiWrapper.checkStudentClassHour(body)
                .doOnSubscribe(disposable -> ifViewAttached(AddLessonView::dismissDialog))
                .subscribe(new ZmTeacherObserver<CheckStudentClassHourModel>() {
                    @Override
                    public void onComplete() {
                        //统一调下出错提示
                        ifViewAttached(AddLessonView::showErrorTip);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        if (checkResponseCode(responseBean.getCode())) {
                            super.onCodeError(responseBean);
                        }
                        ifViewAttached(view -> {
                            view.setSubmitEnabled(false);
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.setButtonsEnabled(isNetworkError, false));
                    }

                    @Override
                    protected void onSuccess(CheckStudentClassHourModel result) {
                        ifViewAttached(view -> {
                            view.showCheckResult(result);
                        });
                    }
                });
    }

    /**
     * 把课程填入表格中对应的格子
     */
    private void fillLessonCells(List<List<CellModel>> table, List<LessonModel> lessonList, int rows, int columns) {
        // Places each lesson on the grid. The column comes from days since weekStartCalendar, the
        // row from the start minute divided by slotMinutes, and the span from the duration rounded
        // up to whole slots. Lessons outside the grid, or running into it from the day before the
        // first column, are handled separately.
        Calendar todayCalendar = DateUtils.newCalendar();
        // Tells whether the first column is today, which holds except when the grid was padded
        // backwards. Only then are lessons that start the day before drawn into column 0.
        boolean isTodayFirst = todayCalendar.get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR);

        SimpleDateFormat dateFormat = DateUtils.getDateTimeFormat();

        for (LessonModel lessonModel : lessonList) {
            // Every lesson in the list is flagged as mine, including the expired ones skipped
            // below. This changes the caller's objects.
            lessonModel.setMyLesson(true);
            long startTime = DateUtils.parseMillis(lessonModel.getStartTime(), dateFormat);
            long endTime = DateUtils.parseMillis(lessonModel.getEndTime(), dateFormat);
            Calendar endCalendar = DateUtils.newCalendar();
            endCalendar.setTimeInMillis(endTime);

            if (selectedStudent.isUseOpenLessonVersion2()) {
                //新版时，下课时间已经早于当前时间，但下课时间的整点小时仍旧等于当前整点小时，也不该被过滤掉
                if (endTime < todayCalendar.getTimeInMillis() && endCalendar.get(Calendar.HOUR_OF_DAY) != todayCalendar.get(Calendar.HOUR_OF_DAY)) {
                    // In the version-2 layout only the hour of day is compared, not the date. For
                    // example, at 14:20 a lesson that ended at 14:10 stays and one that ended at
                    // 13:50 is skipped.
                    continue;//跳过已结束的课
                }
            } else {
                //下课90分钟后不再显示
                if (endTime + 5400000L <= todayCalendar.getTimeInMillis()) {
                    // 5,400,000 ms is 90 minutes. For example, a lesson ending at 12:00 disappears
                    // from 13:30.
                    continue;
                }
            }



            Calendar startCalendar = DateUtils.newCalendar();
            startCalendar.setTimeInMillis(startTime);

            // 0 means the first column, and -1 means the day before it. Values of columns or more
            // fall after the last column.
            int offsetX = DateUtils.daysBetween(weekStartCalendar.getTimeInMillis(), startTime);

            Calendar showStart = DateUtils.getCalendar(startTime);
            Calendar showEnd = DateUtils.getCalendar(endTime);

            // For example, with 45-minute rows a 10:00 start gives 600 / 45 = 13, the 09:45 row.
            int y = (showStart.get(Calendar.HOUR_OF_DAY) * 60 + showStart.get(Calendar.MINUTE)) / slotMinutes;
            // This is the duration in minutes.
            int height = (int) ((showEnd.getTimeInMillis() - showStart.getTimeInMillis()) / 1000 / 60);

            // Rounding: anything shorter than one slot takes one row, and a duration longer than a
            // slot that is not a whole multiple takes one extra row. For example, 60 minutes with
            // 45-minute rows gives 1 + 1 = 2 rows, 09:45 and 10:30. With 60-minute rows, 25
            // minutes gives 1 row.
            int span = height / slotMinutes;
            if (span == 0) {
                span++;
            }

            if (height > slotMinutes && height % slotMinutes != 0) {
                span++;
            }

            // The lesson starts the day before the first column and is drawn only when that column
            // is today.
            if (offsetX == -1) {
                if (!isTodayFirst) {
                    continue; //起始日前一天的课，且今天不是第一列，不用染色了
                }
                // Only the part past midnight is drawn, from row 0 of column 0. For example, with
                // 60-minute rows, 23:00–01:00 gives y=23 and span 2, so size = 2 − (24 − 23) = 1
                // and only row 0 is filled.
                if (showEnd.get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR)) {
                    int size = span - (rows - y);

                    int indexX = 0;
                    for (int i = 0; i < size; i++) {
                        if (i > rows - 1) {
                            indexX++;
                            size--;
                            i = 0;
                        }
                        if (indexX > columns - 1) {
                            break;
                        }
                        // The loop index is the row and indexX is the column, starting at the
                        // first column.
                        CellModel cellModel = table.get(i).get(indexX);
                        if (lessonModel.getStuId() == selectedStudent.getStuId()) {
                            lessonModel.setIsTeacherWithCurrentStudent(1);
                            if (!selectedStudent.isUseOpenLessonVersion2())
                                lessonModel.setNeedBlankCell(true);
                        } else {
                            lessonModel.setIsTeacherWithCurrentStudent(0);
                            lessonModel.setNeedBlankCell(false);
                        }
                        cellModel.getLessonList().add(lessonModel);
                        // After the last spilled row of the current student's lesson in the
                        // 45-minute layout, the next row in column 0 is forbidden. For example,
                        // 23:15–00:45 gives y=31, span 2 and size 1, so row 1 is forbidden.
                        if (i == size - 1 && !selectedStudent.isUseOpenLessonVersion2() && lessonModel.getIsTeacherWithCurrentStudent() == 1) {
                            if (i + 1 < rows) {
                                table.get(i + 1).get(0).setCrossWeekForbid(true);//标记下格子不可选
                            }
                        }
                    }
                } else if (!selectedStudent.isUseOpenLessonVersion2() && showEnd.get(Calendar.HOUR_OF_DAY) == 23 && showEnd.get(Calendar.MINUTE) >= 15) {
                    // A current-day lesson from the day before that ends at 23:15 or later reaches
                    // the last 45-minute row, so the first cell of the grid is forbidden.
                    table.get(0).get(0).setCrossWeekForbid(true);//标记下格子不可选
                }
            } else if (offsetX > columns - 1) {
                // A lesson starting in the first row of the day after the last column blocks the
                // grid's very last cell in the 45-minute layout.
                if (!selectedStudent.isUseOpenLessonVersion2() && offsetX == columns && y == 0) {
                    table.get(rows - 1).get(columns - 1).setCrossWeekForbid(true);//标记下格子不可选
                }
            } else {
                // Walks down the rows, wrapping to row 0 of the next column at midnight. It stops
                // at the last column, so lessons that run past the grid are cut off.
                int totalSpan = span;
                while (span > 0) {

                    if (y > rows - 1) {
                        y = 0;
                        offsetX++;//换到下一列
                    }
                    if (offsetX > columns - 1) {
                        break;//已到达最大边界
                    }
                    CellModel cellModel = table.get(y).get(offsetX);

                    if (lessonModel.getStuId() == selectedStudent.getStuId()) {
                        lessonModel.setIsTeacherWithCurrentStudent(1);
                        if (!selectedStudent.isUseOpenLessonVersion2())
                            lessonModel.setNeedBlankCell(true);
                    } else {
                        lessonModel.setIsTeacherWithCurrentStudent(0);
                        lessonModel.setNeedBlankCell(false);
                    }
                    cellModel.getLessonList().add(lessonModel);
                    // Covered cells lose any unusable mark set earlier in this pass, because a
                    // cell holding a lesson is shown with that lesson, not as a gap.
                    cellModel.setUnusable(false);

                    // In the 45-minute layout the current student's lessons need one free cell on
                    // each side. The cell before the first covered row is marked on the first
                    // step, and the cell after the last covered row on the final step. Both wrap
                    // across columns at midnight.
                    if (!selectedStudent.isUseOpenLessonVersion2() && lessonModel.getIsTeacherWithCurrentStudent() == 1) {
                        if (span == totalSpan) {
                            int prevRow = y - 1;
                            int prevColumn = offsetX;
                            if (prevRow < 0) {
                                prevColumn = offsetX - 1;
                                prevRow = rows - 1;//上一列的最后一格
                            }
                            if (prevColumn < 0) {
                                break;
                            }
                            table.get(prevRow).get(prevColumn).setUnusable(true);
                        }
                        if (span == 1) {
                            int nextRow = y + 1;
                            int nextColumn = offsetX;
                            if (nextRow > rows - 1) {
                                nextColumn = offsetX + 1;
                                nextRow = 0;//下一列的第一格
                            }
                            if (nextColumn > columns - 1) {
                                break;
                            }
                            table.get(nextRow).get(nextColumn).setUnusable(true);
                        }
                    }

                    // Moving to the next row happens after the marks, because those marks use the
                    // current y.
                    y++;//向下一行递进
                    span--;

                    // A lesson ending mid-cell could still be uncovered after the rounded span.
                    // For example, 10:00–10:40 with 45-minute rows covers the 09:45–10:30 cell,
                    // then gets one more row, 10:30. This repeats until a cell's end reaches the
                    // lesson's end.
                    if (span == 0 && cellModel.getCellEndTime() < lessonModel.getEndTimeLong()) {
                        //课程结束时间未被覆盖，多出一格
                        span++;
                    }
                }
            }
        }
    }

    /**
     * Marks the student's lessons with other teachers as busy cells, using the same column, row
     * and span rules as fillLessonCells. Each covered cell gets a new LessonModel that carries
     * only the start and end strings.
     */
    private void fillOpenLessonCells(List<List<CellModel>> table, List<OpenLessonModel> openLessonList, int rows, int columns) {
        Calendar todayCalendar = DateUtils.newCalendar();
        boolean isTodayFirst = DateUtils.newCalendar().get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR);

        SimpleDateFormat dateFormat = DateUtils.getDateTimeFormat();

        for (OpenLessonModel lessonModel : openLessonList) {
            // Lessons taught by the logged-in teacher are skipped, because they already appear
            // through the teacher summary.
            if (lessonModel.getTeaId() == UserSession.getInstance().getTeaId()) {
                continue;
            }
            // Entries without both times are skipped before parsing.
            if (TextUtils.isEmpty(lessonModel.getStartTime()) || TextUtils.isEmpty(lessonModel.getEndTime())) {
                continue;
            }
            long startTime = DateUtils.parseMillis(lessonModel.getStartTime(), dateFormat);
            long endTime = DateUtils.parseMillis(lessonModel.getEndTime(), dateFormat);

            if (selectedStudent.isUseOpenLessonVersion2()) {
                //新版时，下课时间已经早于当前时间，但下课时间的整点小时仍旧等于当前整点小时，也不该被过滤掉
                Calendar endCalendar = DateUtils.newCalendar();
                endCalendar.setTimeInMillis(endTime);
                // This applies the same expiry rules as fillLessonCells: a matching hour of day
                // for the version-2 layout, and 90 minutes after the end otherwise.
                if (endTime < todayCalendar.getTimeInMillis() && endCalendar.get(Calendar.HOUR_OF_DAY) != todayCalendar.get(Calendar.HOUR_OF_DAY)) {
                    continue;//跳过已结束的课
                }
            } else {
                //下课90分钟后不再显示
                if (endTime + 5400000L <= todayCalendar.getTimeInMillis()) {
                    continue;
                }
            }
            Calendar startCalendar = DateUtils.newCalendar();
            startCalendar.setTimeInMillis(startTime);

            int offsetX = DateUtils.daysBetween(weekStartCalendar.getTimeInMillis(), startTime);

            Calendar showStart = DateUtils.getCalendar(startTime);
            Calendar showEnd = DateUtils.getCalendar(endTime);

            int y = (showStart.get(Calendar.HOUR_OF_DAY) * 60 + showStart.get(Calendar.MINUTE)) / slotMinutes;
            int height = (int) ((showEnd.getTimeInMillis() - showStart.getTimeInMillis()) / 1000 / 60);

            int span = height / slotMinutes;
            if (span == 0) {
                span++;
            }

            if (height > slotMinutes && height % slotMinutes != 0) {
                span++;
            }

            // Lessons from the day before the first column only mark the cross-week cell in the
            // loop below. Their spilled rows are not filled.
            if (offsetX == -1) {
                if (!isTodayFirst) {
                    continue; //起始日前一天的课，且今天不是第一列，不用染色了
                }
                if (showEnd.get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR)) {
                    int size = span - (rows - y);

                    int indexX = 0;
                    // This loop adds nothing to cells. In the 45-minute layout it only marks row
                    // size, the row right after the spill, as cross-week forbidden.
                    for (int i = 0; i < size; i++) {
                        if (i > rows - 1) {
                            indexX++;
                            size--;
                            i = 0;
                        }
                        if (indexX > columns - 1) {
                            break;
                        }
                        if (i == size - 1 && !selectedStudent.isUseOpenLessonVersion2()) {
                            if (size < rows) {
                                table.get(size).get(indexX).setCrossWeekForbid(true);//标记下格子不可选
                            }
                        }
                    }
                }
            } else if (offsetX > columns - 1) {
                // The cell before a lesson that starts at midnight right after the grid is
                // forbidden, as in fillLessonCells.
                if (!selectedStudent.isUseOpenLessonVersion2() && offsetX == columns && y == 0) {
                    table.get(rows - 1).get(columns - 1).setCrossWeekForbid(true);//标记下格子不可选
                }
            } else {
                int totalSpan = span;
                while (span > 0) {
                    if (y > rows - 1) {
                        y = 0;
                        offsetX++;//换到下一列
                    }
                    if (offsetX > columns - 1) {
                        break;//已到达最大边界
                    }
                    CellModel cellModel = table.get(y).get(offsetX);

                    // A separate object is created per cell, so flags set on one cell's entry do
                    // not touch another's.
                    LessonModel openedLesson = new LessonModel();
                    openedLesson.setStartTime(lessonModel.getStartTime());
                    openedLesson.setEndTime(lessonModel.getEndTime());
                    //续课开关关闭时，课前课后各留一格不可排

                    if (!selectedStudent.isUseOpenLessonVersion2()) {
                        // With the continue-learn switch off, these lessons need a free cell
                        // before and after them in the 45-minute layout. With it on, the
                        // neighbouring cells stay usable.
                        if (!limitAndSwitchModel.isStudentContinueLearnSwitch()) {
                            openedLesson.setNeedBlankCell(true);
                        }else {
                            openedLesson.setNeedBlankCell(false);
                        }
                        //一节课只需要在首尾两侧各染一个格子，且不可选
                        if (openedLesson.isNeedBlankCell()) {
                            if (span == totalSpan) {
                                int prevRow = y - 1;
                                int prevColumn = offsetX;
                                if (prevRow < 0) {
                                    prevColumn = offsetX - 1;
                                    prevRow = rows - 1;//上一列的最后一格
                                }
                                if (prevColumn < 0) {
                                    break;
                                }
                                table.get(prevRow).get(prevColumn).setUnusable(true);
                            }
                            if (span == 1) {
                                int nextRow = y + 1;
                                int nextColumn = offsetX;
                                if (nextRow > rows - 1) {
                                    nextColumn = offsetX + 1;
                                    nextRow = 0;//下一列的第一格
                                }
                                if (nextColumn > columns - 1) {
                                    break;
                                }
                                table.get(nextRow).get(nextColumn).setUnusable(true);
                            }
                        }
                    }
                    cellModel.getLessonList().add(openedLesson);
                    y++;//向下一行递进
                    span--;

                    // The new object carries the same end string as the source lesson, so the
                    // coverage check matches fillLessonCells.
                    if (span == 0 && cellModel.getCellEndTime() < openedLesson.getEndTimeLong()) {
                        //课程结束时间未被覆盖，多出一格
                        span++;
                    }
                }
            }
        }
    }

    /**
     * 把饭点或休息时间标记到对应的格子中，已过去的格子不标记
     */
    private void fillTimeCells(List<List<CellModel>> table, List<TeacherSummaryModel.TimeModel> timeModelList, int rows, int columns, int timeType) {
        // This is true when the first column is today. Only then is a meal or rest period that
        // starts the day before drawn into column 0.
        boolean isToday = DateUtils.newCalendar().get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat dateFormat = DateUtils.getDateTimeFormat();

        // A timeType of 1 sets the meal flag and 2 sets the rest flag on each covered cell. Any
        // other value walks the cells without marking them.
        for (TeacherSummaryModel.TimeModel timeModel : timeModelList) {
            long startTime = DateUtils.parseMillis(timeModel.getStart(), dateFormat);
            long endTime = DateUtils.parseMillis(timeModel.getEnd(), dateFormat);

            int offsetX = DateUtils.daysBetween(weekStartCalendar.getTimeInMillis(), startTime);

            // Periods starting after the last column are skipped entirely.
            if (offsetX > columns - 1) {
                continue;//超出表格范围，不用染了
            }

            Calendar showStart = DateUtils.getCalendar(startTime);
            Calendar showEnd = DateUtils.getCalendar(endTime);

            // This uses the same row and span rounding as the lesson fill methods. For example,
            // 12:00–13:00 with 45-minute rows gives y=16 and span 2.
            int y = (showStart.get(Calendar.HOUR_OF_DAY) * 60 + showStart.get(Calendar.MINUTE)) / slotMinutes;
            int height = (int) ((showEnd.getTimeInMillis() - showStart.getTimeInMillis()) / 1000 / 60);

            int span = height / slotMinutes;
            if (span == 0) {
                span++;
            }
            if (height > slotMinutes && height % slotMinutes != 0) {
                span++;
            }

            if (offsetX != -1) {
                while (span > 0) {
                    if (y > rows - 1) {
                        y = 0;
                        offsetX++;//换到下一列
                    }
                    if (offsetX > columns - 1) {
                        break;//已到达最大边界
                    }
                    CellModel cellModel = table.get(y).get(offsetX);
                    // Past cells keep their look but still use up span, so a period that is partly
                    // over marks only its remaining cells.
                    if (cellModel.isBeforeTime()) {
                        y++;//向下一行递进
                        span--;
                        continue;//不需要染色
                    }
                    switch (timeType) {
                        case 1:
                            cellModel.setMealTime(true);
                            break;
                        case 2:
                            cellModel.setRestTime(true);
                            break;
                        default:
                            break;
                    }
                    y++;//向下一行递进
                    span--;

                    // Rows are added until a cell's end reaches the period's end, the same rule
                    // the lesson fills use.
                    if (span == 0 && cellModel.getCellEndTime() < endTime) {
                        //结束时间未被覆盖，多出一格
                        span++;
                    }
                }
            } else if (isToday && showEnd.get(Calendar.DAY_OF_YEAR) == weekStartCalendar.get(Calendar.DAY_OF_YEAR)) {
                // Rows spilled past midnight into column 0 are marked without the past-cell check
                // used in the branch above.
                int size = span - (rows - y);

                int indexX = 0;
                for (int i = 0; i < size; i++) {
                    if (i > rows - 1) {
                        indexX++;
                        size--;
                        i = 0;
                    }
                    if (indexX > columns - 1) {
                        break;
                    }
                    CellModel cellModel = table.get(i).get(indexX);

                    switch (timeType) {
                        case 1:
                            cellModel.setMealTime(true);
                            break;
                        case 2:
                            cellModel.setRestTime(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 返回发生错误时的处理结果
     * false：表示接管全部错误处理，有可能是业务导致的逻辑错误或者异常
     * true：表示仍旧使用基座类的兜底处理
     **/
    private boolean checkResponseCode(int responseCode) {
        // Returning true lets the base observer's own handling run. Codes 1, 11 and 51 only do
        // that. Code 120 closes the page and skips that handling. Any other code reloads the table
        // (the view's showSuccessTip) and still runs it.
        switch (responseCode) {
            case 1:
            case 11:
            case 51:
                return true;
            case 120:
                ifViewAttached(AddLessonView::finishPage);
                return false;
            default:
                ifViewAttached(AddLessonView::showSuccessTip);
                return true;
        }
    }

    /**
     * MessageFormat groups digits with the locale's separator, so stuId 12345 is formatted as
     * "12,345". The commas are stripped, and the two ids are joined with an underscore: stuId 12345
     * and couId 678 give "12345_678". Every lookup in studentModelMap must build its key through
     * this method.
     */
    private String buildStudentKey(int stuId, long couId) {
        return MessageFormat.format("{0}_{1}", stuId, couId).replace(",", "");
    }
}
