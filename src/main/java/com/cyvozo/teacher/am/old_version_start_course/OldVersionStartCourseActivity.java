/*
 * Lets a teacher pick a student's course, a lesson length and a start time, then multi-select
 * calendar days and submit them as one batch of lessons. The activity is the view half of an MVP
 * pair. It pushes selections to AddLessonConflictPresenter, which handles loading, conflict lookup
 * and submission and reports back through StartCourseView callbacks such as showLessonModel,
 * showCalendarData and showLessonIds. Shared state is the selected student and course ids,
 * courseDuration in minutes, selectedStartTime (whose time of day is reused on every picked date)
 * and the displayed year and month. Month changes are ignored until showLessonModel sets
 * dataLoaded.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.homepage.ArrangeCoursesSuccessActivity;
import com.cyvozo.teacher.am.homepage.adapter.ConflictCourseAdapter;
import com.cyvozo.teacher.am.model.LessonIds;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MyNestedScrollView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The view fields are filled by the view binding class and set back to null on unbind, so
 * callbacks that can fire later check some of them for null.
 */
public class OldVersionStartCourseActivity extends BaseMvpActivity<StartCourseView, AddLessonConflictPresenter>
        implements StartCourseView {

    @BindView(R.id.tvBigTitle)
    TextView tvBigTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvStartLesson)
    TextView tvStartLesson;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.tvCourseDuration)
    TextView tvCourseDuration;
    @BindView(R.id.tvCourseTime)
    TextView tvCourseTime;
    @BindView(R.id.tvYearAndMonth)
    TextView tvYearAndMonth;

    @BindView(R.id.contentView)
    MyNestedScrollView contentView;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.tvSelectedNum)
    TextView tvSelectedNum;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;// 顶部标题

    @BindView(R.id.llStudent)
    LinearLayout llStudent;
    @BindView(R.id.llDuration)
    LinearLayout llDuration;
    @BindView(R.id.llTime)
    LinearLayout llTime;


    /**
     * Course id from the "courseId" intent extra, 0 when absent; replaced when a student entry is
     * picked in the select dialog.
     */
    private long selectedCourseId;
    /**
     * Student id from the "stuId" extra, 0 when absent; together with selectedCourseId it locates
     * the preselected row in the select dialog's list.
     */
    private int selectedStuId;
    // 选中的上课时常
    private int courseDuration;
    //选中的课程时间戳
    private long selectedStartTime;

    /**
     * Year and month shown by the calendar. The month is 1-based, as displayed in tvYearAndMonth
     * and as passed to the presenter's load calls.
     */
    private int year;
    private int month;


    /**
     * Set once showLessonModel has run; until then month-change events are ignored, so no calendar
     * list is requested before the student data arrives.
     */
    private boolean dataLoaded;// 日历是否赋值


    /**
     * Latest model from the presenter; null or without student info means no student, which blocks
     * every calendar day and stops the select dialog from opening.
     */
    private AddLessonsStudentModel studentModel;


    //返回学生可排课的日期范围,默认值
    private final int DEFAULT_AVAILABLE_LESSON_DAYS = 30;
    //课程可排的最后时间时间戳
    private long maxLessonTime;
    //标题渐显的滚动偏移量
    private int titleThreshold;


    /**
     * A positive count shows the selected number and enables the start button. Zero or less hides
     * the number, disables the button and paints it with a fixed parsed color, so the confirm flow
     * cannot open without a selection.
     */
    private void updateStartButton(int count) {
        if (count > 0) {
            tvSelectedNum.setVisibility(View.VISIBLE);
            tvSelectedNum.setText(getString(R.string.selected_num, count));
            tvStartLesson.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color));
            tvStartLesson.setEnabled(true);
        } else {
            tvSelectedNum.setVisibility(View.GONE);
            tvStartLesson.setBackgroundColor(Color.parseColor("#D6D7DA"));
            tvStartLesson.setEnabled(false);
        }
    }


    /**
     * tabPosition picks the dialog tab (processClick passes 0 for student, 1 for duration, 2 for
     * time). Current duration, start time and selected days are pushed to the presenter before its
     * student list is copied. The preselected row is the entry matching both selectedStuId and
     * selectedCourseId, or row 0 when none matches.
     */
    private void openSelectDialog(final int tabPosition) {
        if (studentModel == null || studentModel.getStudentInfo() == null) {
            showToast("您还没有学生");
            return;
        }
        presenter.updateLessonSlot(studentModel.getStudentInfo().getStuId(),
                studentModel.getStudentInfo().getCouId(),
                courseDuration,
                selectedStartTime,
                calendarView.getMultiSelectCalendars());

        // A copy, so the callback indexes exactly the list the dialog was built from.
        final ArrayList<AddLessonsStudentModel.StudentInfo> studentInfos = new ArrayList<>(presenter.getStudentInfos());
        int index = 0;
        int size = studentInfos.size();
        for (int i = 0; i < size; i++) {
            AddLessonsStudentModel.StudentInfo info = studentInfos.get(i);
            if (info.getStuId() == selectedStuId && info.getCouId() == selectedCourseId) {
                index = i;
                break;
            }
        }
        SelectCourseInfoDialogFragment fragment = SelectCourseInfoDialogFragment
                .newInstance(tabPosition, index, studentInfos);
        // Results arriving after the activity started finishing, or with an out-of-range position,
        // are dropped before any state changes.
        fragment.setCallback((selectedStudentPosition, pickedDuration, pickedStartTime) -> {
            if (isFinishing()) {
                return;
            }
            if (selectedStudentPosition < 0 || selectedStudentPosition >= studentInfos.size()) {
                return;
            }
            AddLessonsStudentModel.StudentInfo info = studentInfos
                    .get(selectedStudentPosition);
            selectedStuId = info.getStuId();
            selectedCourseId = info.getCouId();
            tvStudent.setText(info.getStuName());
            tvCourseDuration.setText(MessageFormat.format("{0}分钟", pickedDuration));
            // 如果修改了课程时间
            boolean isNewTime = selectedStartTime != pickedStartTime;
            // Overwritten only after isNewTime was computed against the old value, so the
            // comparison still sees the previous start time.
            selectedStartTime = pickedStartTime;
            this.courseDuration = pickedDuration;

            tvCourseTime.setText(formatTimeRange(selectedStartTime, this.courseDuration));

            //是否需要更新数据
            boolean updateData = presenter.isSelectionChanged(selectedStudentPosition, pickedDuration, pickedStartTime);
            // A changed selection reloads the calendar for the chosen student. Otherwise only a
            // changed start time triggers reloadDay for the visible month, and an unchanged pick
            // does nothing.
            if (updateData) {
                calendarView.a();
                presenter.onStudentSelected(selectedStudentPosition, year, month);
            } else {
                //时间修改 更新日历
                if (isNewTime) {
                    presenter.reloadDay(year, month);
                }
            }

        });
        // commitAllowingStateLoss keeps a tap that arrives after state saving from throwing; the
        // added dialog may then be lost on restore.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, "");
        fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * Clears the three info labels and asks the presenter to reload everything for the displayed
     * month; runs at start, on pull-to-refresh and on an error-view tap.
     */
    private void resetSelection() {
        calendarView.b();
        tvStudent.setText("");
        tvCourseDuration.setText("");
        tvCourseTime.setText("");

        presenter.reloadAll(year, month);
    }


    /**
     * Nothing happens without a model or without selected days. Each selected day becomes one
     * dialog line: the date with zero-padded month and day, the weekday, and the same time range
     * text taken from tvCourseTime.
     */
    private void confirmStartCourse() {
        if (studentModel == null) {
            return;
        }
        if (calendarView.getMultiSelectCalendars().size() == 0) {
            return;
        }
        EventStatisticUtils.onEvent(this,"1_kky_txnry_wc_qd");
        final ArrayList<String> dateInfos = new ArrayList<>();
        StringBuilder builder = new StringBuilder();

        int month;
        int day;
        for (com.haibin.calendarview.Calendar selectedDay : calendarView.getMultiSelectCalendars()) {
            month = selectedDay.getMonth();
            day = selectedDay.getDay();

            String time = tvCourseTime.getText().toString();
            // Padding example: month 3 becomes "03" while 10 and above stay as is. The builder is
            // emptied after each entry, so each line starts fresh.
            builder.append(selectedDay.getYear()).append(".")
                    .append(month >= 10 ? month : "0" + month)
                    .append(".")
                    .append(day >= 10 ? day : "0" + day)
                    .append(" ")
                    .append(CalendarUtils.getWeekdayName(selectedDay))
                    .append(" ")
                    .append(time);

            dateInfos.add(builder.toString());
            builder.setLength(0);
        }
        //学生姓名
        String stuName = studentModel.getStudentInfo().getStuName();
        ConfirmStartCourseDialogFragment fragment = ConfirmStartCourseDialogFragment.newInstance(stuName, dateInfos);
        fragment.setListener(new ConfirmStartCourseDialogFragment.ConfirmDialogListener() {
            @Override
            public void cancel() {
                EventStatisticUtils.onEvent(OldVersionStartCourseActivity.this,"开课完成弹窗-点取消");
                EventStatisticUtils.onEvent(OldVersionStartCourseActivity.this,"1_kky_txnry_wc_qx");
            }

            @Override
            public void confirm() {
                // Submits the model, duration, start time and days still selected at the moment of
                // the tap, not those from when the dialog opened.
                EventStatisticUtils.onEvent(OldVersionStartCourseActivity.this,"开课完成弹窗-点确定开课");
                //确认开课
                presenter.submitBatchArrange(studentModel,courseDuration,selectedStartTime,calendarView
                        .getMultiSelectCalendars());
            }
        });
        fragment.show(getSupportFragmentManager(), "");

    }

    /**
     * Hands the presenter's day list to the calendar and sets the start button from its size; null
     * or empty gives 0, which disables the button.
     */
    @Override
    public void showCalendarDays(List<com.haibin.calendarview.Calendar> calendarDays) {
        calendarView.a();
        calendarView.a(calendarDays);
        updateStartButton(calendarDays == null || calendarDays.size() <= 0 ? 0 : calendarDays.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_course_old_version;
    }

    @Override
    public void initData() {
        // Defaults are a 60-minute lesson starting now, until showLessonModel or the select dialog
        // replaces them.
        courseDuration = 60;
        selectedStartTime = System.currentTimeMillis();
        long availableLessonDays = UserSession.getAppConfig().getAvailableOpenLessonDays() != null
                ? UserSession.getAppConfig().getAvailableOpenLessonDays() : DEFAULT_AVAILABLE_LESSON_DAYS;
        //课程最后时间
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long dataTime = calendar.getTimeInMillis();
        // The limit is today with hours, minutes and seconds zeroed, plus the configured open days
        // or 30 when unset. For 30 days this adds 30 × 86,400,000 = 2,592,000,000 ms; the long day
        // count keeps the product out of int range.
        this.maxLessonTime = dataTime + availableLessonDays * 24 * 60 * 60 * 1000L ;
        com.haibin.calendarview.Calendar today = calendarView.getToDay();
        calendarView.b(new com.haibin.calendarview.Calendar[]{today});

        // Year and month come from the calendar's today, so the first load targets the current
        // month.
        year = today.getYear();
        month = today.getMonth();
        selectedCourseId = getIntent().getLongExtra("courseId", 0);
        selectedStuId = getIntent().getIntExtra("stuId", 0);

        // The presenter gets the ids and the limit before resetSelection starts the first reload.
        presenter.init(selectedStuId, selectedCourseId,maxLessonTime);

        tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(year), String.valueOf(month)));

        resetSelection();
        setPageName("开课页");
    }

    @Override
    public void initListener() {
        // Recomputed on every layout pass. The small title fades in once scrolling reaches 43 dp
        // above the big title's bottom; e.g. a bottom of 300 px at density 3 gives 300 − 129 =
        // 171. The null check covers layout passes after unbind cleared the field.
        tvBigTitle.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (tvBigTitle == null) {
                return;
            }
            titleThreshold = (int) (tvBigTitle.getBottom() - ScreenUtils2.dpToPxFloat(OldVersionStartCourseActivity.this, 43));
        });
        // A fade starts only from fully hidden or fully shown, so while one is midway (alpha
        // between 0 and 1) no second animation starts.
        contentView.setOnScrollListener((l, t, oldl, oldt) -> {
            if (t >= titleThreshold) {
                if (tvTitle.getAlpha() == 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTitle, "alpha", 0f, 1f);
                    animator.setDuration(200);
                    animator.start();
                }
            } else {
                if (tvTitle.getAlpha() == 1) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTitle, "alpha", 1f, 0f);
                    animator.setDuration(200);
                    animator.start();
                }
            }
        });

        // Registering even a null listener makes the overlay clickable, so taps during loading
        // stop there instead of reaching views beneath.
        loadingActionView.setOnClickListener(null);

        ivBack.setOnClickListener(this);
        llStudent.setOnClickListener(this);
        llDuration.setOnClickListener(this);
        llTime.setOnClickListener(this);
        errorView.setOnClickListener(this);
        tvStartLesson.setOnClickListener(this);
        // Refresh stays disabled until showTimeSlots, showCalendarData or setControlsEnabled turns
        // it back on, so a second pull cannot start another reload meanwhile.
        refreshLayout.setOnRefreshListener(() -> {
            resetSelection();
            refreshLayout.setEnabled(false);
        });

        // Returning true blocks a day. Today, once selectedStartTime has passed, is blocked unless
        // it carries a type 1 scheme, the conflict mark. Other days are blocked when there is no
        // student, when they are past, or when they fall after maxLessonTime.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // 当天且上课时间已过时，除冲突日期外均拦截
                if (calendar.isCurrentDay() && selectedStartTime < System.currentTimeMillis()) {
                    if (calendar.getSchemes() != null) {
                        for (com.haibin.calendarview.Calendar.Scheme scheme : calendar.getSchemes()) {
                            if (scheme.getType() == 1) {
                                return false;
                            }
                        }
                    }
                    return true;
                } else {
                    return studentModel == null || studentModel.getStudentInfo() == null
                            || CalendarUtils.isPastDay(calendar)
                            || calendar.getTimeInMillis()>maxLessonTime;
                }
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only real taps on a blocked day are logged.
                if (isClick) {
                    EventStatisticUtils.onEventWithLabel(OldVersionStartCourseActivity.this,"开课页-点日期","不可排");
                }
            }
        });

        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(com.haibin.calendarview.Calendar calendar, int currentSelectCount, int totalSelectCount) {
                // A type 1 (conflict) day is taken off the reported count and opens the conflict
                // dialog; type 2 only logs that the day already has a lesson. E.g. a third
                // selected day that conflicts leaves the button showing 2.
                final List<com.haibin.calendarview.Calendar.Scheme> schemes = calendar.getSchemes();
                if (schemes == null) {
                    updateStartButton(currentSelectCount);
                    return;
                }
                boolean needShowConflict = false;
                boolean haveLesson = false;
                for (com.haibin.calendarview.Calendar.Scheme scheme : schemes) {
                    if (scheme.getType() == 1) {
                        needShowConflict = true;
                    } else if (scheme.getType() == 2) {
                        haveLesson = true;
                    }
                }
                if (needShowConflict) {
                    currentSelectCount--;
                    showConflictDialog(calendar);
                    EventStatisticUtils.onEventWithLabel(OldVersionStartCourseActivity.this,"开课页-点日期","冲突");
                } else if (haveLesson) {
                    EventStatisticUtils.onEventWithLabel(OldVersionStartCourseActivity.this,"开课页-点日期","有课");
                }
                updateStartButton(currentSelectCount);
            }

            @Override
            public void onCalendarMultiSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(com.haibin.calendarview.Calendar calendar, int currentSelectCount) {

            }
        });


        calendarView.setOnMonthChangeListener((newYear, newMonth) -> {
            // 非同个月 才重新加载日期
            if (year == newYear && month == newMonth) {
                return;
            }
            if (!dataLoaded) {
                return;
            }
            year = newYear;
            month = newMonth;
            // The year goes in as a string because MessageFormat would print the number with a
            // grouping separator; the small month value needs none.
            tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(newYear), newMonth));
            if (studentModel != null && studentModel.getStudentInfo() != null) {
                presenter.updateLessonSlot(studentModel.getStudentInfo().getStuId(),
                        studentModel.getStudentInfo().getCouId(),
                        courseDuration,
                        selectedStartTime,
                        calendarView.getMultiSelectCalendars());
            }
            presenter.loadCalendarList(newYear, newMonth);
        });

    }


    @Override
    public void initView() {
        setGestureEnabled(false);
    }

    @Override
    public void processClick(View v) {
        // The start tap logs the selected count capped at 10, e.g. 12 selected days log "10节".
        switch (v.getId()) {
            case R.id.ivBack:
                back2Pre();
                break;
            case R.id.llStudent:
                openSelectDialog(0);
                EventStatisticUtils.onEvent(OldVersionStartCourseActivity.this,"1_kky_xxs");
                break;
            case R.id.tvStartLesson:
                confirmStartCourse();
                EventStatisticUtils.onEventWithLabel(this,"开课页-点击完成开课",(calendarView
                        .getMultiSelectCalendars().size() < 10 ? calendarView
                        .getMultiSelectCalendars().size() : 10)+"节");
                break;
            case R.id.llDuration:
                openSelectDialog(1);
                EventStatisticUtils.onEvent(this,"开课页-点时长");
                break;
            case R.id.llTime:
                openSelectDialog(2);
                EventStatisticUtils.onEvent(this,"开课页-点上课时间");
                break;
            case R.id.errorView:
                // The content view becomes visible again when showLessonModel runs after the
                // reload.
                errorView.setVisibility(View.GONE);
                resetSelection();
                break;
        }

    }

    /**
     * Ends any pull-to-refresh, re-enables pulling and hides the loading overlay.
     */
    @Override
    public void showTimeSlots() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        hideLoading();
    }

    @NonNull
    @Override
    public AddLessonConflictPresenter createPresenter() {
        return new AddLessonConflictPresenter();
    }

    @Override
    public void showLessonModel(AddLessonsStudentModel studentModel) {
        this.studentModel = studentModel;
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Without student info the labels are cleared while courseDuration and selectedStartTime
        // keep their previous values.
        if (this.studentModel == null || studentModel.getStudentInfo() == null) {
            tvStudent.setText("");
            tvCourseDuration.setText("");
            tvCourseTime.setText("");

        } else {
            tvStudent.setText(this.studentModel.getStudentInfo().getStuName());
            tvCourseDuration.setText(MessageFormat.format("{0}分钟", this.studentModel.getStudentInfo().getLesLastTime()));
            courseDuration = this.studentModel.getStudentInfo().getLesLastTime();

            //默认上课时间取今天的该时刻
            final Calendar calendar = Calendar.getInstance();
            // A start time of 0 keeps the current selectedStartTime. Otherwise only its time of
            // day is kept and the date moves to the calendar's current day; java.util.Calendar
            // months are 0-based, hence the minus one. E.g. a stored 19:00 becomes 19:00 today.
            if (this.studentModel.getStudentInfo().getStartTime() != 0) {
                calendar.setTimeInMillis(this.studentModel.getStudentInfo().getStartTime());
                calendar.set(Calendar.YEAR, calendarView.getCurYear());
                calendar.set(Calendar.MONTH, calendarView.getCurMonth() - 1);
                calendar.set(Calendar.DAY_OF_MONTH, calendarView.getCurDay());
                selectedStartTime = calendar.getTimeInMillis();
            }
            tvCourseTime.setText(formatTimeRange(selectedStartTime, courseDuration));
        }

        // Unlocks loading on month changes.
        dataLoaded = true;

    }

    @Override
    public void showLoading() {
        // Skipped while finishing; the visibility check avoids redundant changes.
        if (isFinishing()) {
            return;
        }
        if (loadingActionView != null && loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Same finishing guard as showLoading, so the overlay is left as is on a finishing screen.
        if (isFinishing()) {
            return;
        }
        if (loadingActionView != null && loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLessonIds(LessonIds lessonIds) {
        // Lesson count for logging, capped at 10 as in processClick.
        String couNum = (calendarView.getMultiSelectCalendars().size() < 10 ? calendarView
                .getMultiSelectCalendars().size() : 10)+"节";
        EventStatisticUtils.onChildrenBUEventWithLabel(this,"少儿-功能-开课成功",null);
        EventStatisticUtils.onEventWithLabel(this,"开课页-真实开课成功",couNum);
        // Posts LessonMessageEvent(1) on the default EventBus, then opens the success screen with
        // the ids in the "lessonIds" extra and the JUST_FINISH transition.
        EventBus.getDefault().post(new LessonMessageEvent(1));
        hideLoading();
        showToast("开课成功");

        Bundle bundle = new Bundle();
        bundle.putSerializable("lessonIds", lessonIds);

        launchActivity(ArrangeCoursesSuccessActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
    }

    /**
     * Ends refresh and loading, then gives the map of marked days to the calendar; those schemes
     * drive the intercept and conflict checks above.
     */
    @Override
    public void showCalendarData(Map<String, com.haibin.calendarview.Calendar> calendarMap) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        hideLoading();
        calendarView.setSchemeDate(calendarMap);
    }


    /**
     * Formats the start and the start plus lesLastTime minutes as HH:mm. E.g. 09:30 and 45 gives
     * "09:30-10:15"; a range past midnight wraps, so 23:30 and 60 gives "23:30-00:30". The 1000L
     * keeps the product in long.
     */
    private String formatTimeRange(Long startTime, int lesLastTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        long endTime = startTime + lesLastTime * 60 * 1000L;
        Date date = new Date(endTime);

        return MessageFormat.format("{0}-{1}", sdf.format(startTime), sdf.format(date));
    }

    /**
     * Conflicts are checked for the clicked date at the time of day of selectedStartTime; e.g. a
     * 14:00 start and a clicked 10th check the 10th at 14:00. No conflict items means no dialog.
     */
    private void showConflictDialog(final com.haibin.calendarview.Calendar calendar) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedStartTime);
        cal.set(Calendar.YEAR, calendar.getYear());
        cal.set(Calendar.MONTH, calendar.getMonth() - 1);
        cal.set(Calendar.DAY_OF_MONTH, calendar.getDay());
        final ArrayList<ConflictCourseAdapter.ConflictItem> items = presenter.getConflictItems(calendar,
                cal.getTimeInMillis(), courseDuration);
        if (items.size() == 0) {
            return;
        }
        StartCourseConflictDialogFragment fragment = StartCourseConflictDialogFragment.newInstance(items);
        // The day goes back to the calendar only while the activity is not finishing and the view
        // is still bound.
        fragment.setListener(() -> {
            if (isFinishing() || calendarView == null) {
                return;
            }
            calendarView.b(new com.haibin.calendarview.Calendar[]{calendar});
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void setControlsEnabled(boolean isNetworkError, boolean showErrorUI) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        hideLoading();
        showToast(isNetworkError ? "网络错误，请稍后再试" : "系统错误，请稍后再试");
        if (showErrorUI) {
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }


}
