/*
 * Moves one lesson to a new date and start time. initData reads the lesson from intent extras and
 * fills the summary and the date and time labels. It then asks OccupiedTimePresenter for that
 * day's busy times and scrolls SelectTimeForLessonView to the lesson's start. A new slot comes
 * either from scrolling the timeline, handled in onTimeSelected and resolveSlotTime, or from a
 * ChangeDateTimeEvent delivered to getDateTime. Both routes write tvSelectClassDate and
 * tvSelectClassTime, and submitChange parses those labels back into a date-time for
 * adjustOldLesson; onCourseChanged then returns RESULT_OK.
 */
package com.cyvozo.teacher.am.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.ChangeCourseModel;
import com.cyvozo.teacher.am.homepage.model.ChangeDateTimeEvent;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeInfo;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeModel;
import com.cyvozo.teacher.am.homepage.presenter.OccupiedTimePresenter;
import com.cyvozo.teacher.am.homepage.view.ChangeCourseView;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.TouchUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.SelectClassTimeDialog;
import com.cyvozo.teacher.am.widget.SelectTimeForLessonView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 换课界面
 */
public class ChangeCourseActivity extends BaseMvpLceActivity<ViewGroup, ChangeCourseModel, ChangeCourseView, OccupiedTimePresenter> implements ChangeCourseView {

    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_student_grade)
    TextView tvStudentGrade;
    @BindView(R.id.tv_student_subject)
    TextView tvStudentSubject;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_time_value)
    TextView tvCourseTimeValue;
    @BindView(R.id.tv_select_class_date)
    TextView tvSelectClassDate;
    @BindView(R.id.tv_select_class_time)
    TextView tvSelectClassTime;
    @BindView(R.id.tv_rule)
    TextView tvChangeCourseRule;

    @BindView(R.id.textViewConfirm)
    TextView textViewConfirm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.select_class_date)
    LinearLayout selectClassDate;
    @BindView(R.id.select_class_time)
    LinearLayout selectClassTime;

    @BindView(R.id.selectTimeView)
    SelectTimeForLessonView selectTimeView;

    private SelectClassTimeDialog timeDialog;
    private Dialog ruleDialog;
    /**
     * Minutes per hour on the timeline; resolveSlotTime treats slotMinutes * 24, which is 1440, as
     * the end of the day.
     */
    private int slotMinutes = 60;


    private String lessonDate;
    /**
     * Original lesson start and end in epoch milliseconds, read from the intent; they stay fixed
     * while a new slot is picked.
     */
    private long startTime;
    private long endTime;


    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    private String studentName;
    private String grade;
    private String subject;
    private String courseType;
    private int startMinutes;
    /**
     * Lesson length in whole minutes, sent unchanged together with the new start.
     */
    private int durationMinutes;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Labels from the last dialog pick, or null when none; while they are null, resolveSlotTime
     * falls back to the original lesson date and time.
     */
    private String selectedDate;
    private String selectedTime;
    private long lessonId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_course;
    }

    @Override
    public void initListener() {
        tvChangeCourseRule.setOnClickListener(this);
        selectClassDate.setOnClickListener(this);
        selectClassTime.setOnClickListener(this);
        textViewConfirm.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so it swallows taps meant for the
        // controls under it while it is shown.
        loadingActionView.setOnClickListener(null);
        selectTimeView.setTimeSelectListener(new SelectTimeForLessonView.TimeSelectListener() {
            @Override
            public void onTimeSelected(int minutes) {
                if (tvSelectClassDate != null && tvSelectClassTime != null) {

                    // minutes is the picked start on the timeline; resolveSlotTime also rewrites
                    // the date label.
                    String time = resolveSlotTime(minutes, tvSelectClassDate);
                    // Parses the HH:mm start on the epoch day and adds the original lesson length
                    // to get the end. Example: 570 gives 09:30, and a 60-minute lesson shows
                    // 09:30-10:30.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    try {
                        Date date = sdf.parse(time);
                        long startTime = date.getTime();
                        long tempTime = ChangeCourseActivity.this.endTime - ChangeCourseActivity.this.startTime;
                        long endTime = startTime + tempTime;
                        Date endDate = new Date(endTime);
                        tvSelectClassTime.setText(time + "-" + sdf.format(endDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        selectTimeView.setOnScrollListener(new SelectTimeForLessonView.ScrollListener() {
            @Override
            public void onScrollEnd() {
                if (selectClassTime != null) {
                    selectClassTime.setOnClickListener(ChangeCourseActivity.this);
                }
            }

            @Override
            public void onScroll() {
                if (selectClassTime != null) {
                    selectClassTime.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * 获取星期和日期
     */
    private String initSwipeLayout() {
        String dateString;
        Calendar startTimeCalendar, endTimeCalendar;
        startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(startTime);
        endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(endTime);
        StringBuilder sbDate = new StringBuilder();
        // Calendar.MONTH counts from 0, hence the +1; month and day below 10 get a leading zero.
        // Example: 5 March gives the weekday name, a space and 03月05日, the layout that
        // buildStartDateTime later splits on the space.
        int month = startTimeCalendar.get(Calendar.MONTH) + 1;
        int day = startTimeCalendar.get(Calendar.DAY_OF_MONTH);
        String weekDay = DateUtils.getWeekdayName(startTimeCalendar);
        sbDate.append(weekDay);
        sbDate.append(" ").append(month >= 10 ? month : "0" + month).append("月").append(day >= 10 ? day : "0" + day).append("日");
        dateString = sbDate.toString();
        sbDate.setLength(0);
        return dateString;
    }

    @Override
    public void initView() {
        // EventBus throws on a second register, so the check keeps a repeated initView harmless;
        // registering is what lets getDateTime receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewDivider.setVisibility(View.INVISIBLE);
        EventStatisticUtils.onEvent(this, "换课页-打开");
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for the id and times and to null for the texts.
        lessonId = getIntent().getLongExtra("lessonId", 0);
        studentName = getIntent().getStringExtra("name");
        grade = getIntent().getStringExtra("grade");
        subject = getIntent().getStringExtra("subject");
        courseType = getIntent().getStringExtra("type");
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        // Example: a lesson from 14:00 to 15:30 spans 5,400,000 ms, so durationMinutes is 90.
        durationMinutes = (int) (endTime - startTime) / 1000 / 60;
        tvStudentName.setText(TextUtils.isEmpty(studentName) ? "" : studentName);
        // Grade and subject get their trailing separator only when present, so empty values leave
        // no stray bars.
        tvStudentGrade.setText(TextUtils.isEmpty(grade) ? "" : grade + " | ");
        tvStudentSubject.setText(TextUtils.isEmpty(subject) ? "" : subject + " | ");
        tvCourseType.setText(courseType);
        long duration = (endTime - startTime) / 1000 / 60;
        tvCourseTimeValue.setText(String.valueOf(duration) + "分钟");
        tvSelectClassDate.setText(initSwipeLayout());
        // The first time label is HH:mm-HH:mm, built from the original start and end.
        String toLauearn = isFastClick();
        tvSelectClassTime.setText(toLauearn);
        tvChangeCourseRule.setVisibility(View.VISIBLE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Day of the original lesson as yyyy-MM-dd, used to ask for that day's occupied times.
        lessonDate = DateUtils.formatMillis(startTime, simpleDateFormat);
        presenter.loadOccupiedTime(lessonDate, false);

        selectTimeView.setLessonDuration(durationMinutes, true);
        Date scrollDate = DateUtils.parseDateTime(DateUtils.formatDateTime(startTime));
        // Minute of the day of the original start, where the timeline is scrolled; 14:30 gives
        // 870.
        startMinutes = scrollDate.getHours() * 60 + scrollDate.getMinutes();
        selectTimeView.scrollToMinute(startMinutes);

        setPageName("更换课程时间页");
    }

    /**
     * 获取时间段
     */
    private String isFastClick() {
        String toLearn;
        Calendar startTimeCalendar, endTimeCalendar;
        startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(startTime);
        endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(endTime);
        StringBuilder sbTime = new StringBuilder();
        // Hours and minutes are read in the device time zone and zero-padded. Example: 9:05 to
        // 10:35 gives 09:05-10:35.
        int startHour = startTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = startTimeCalendar.get(Calendar.MINUTE);
        int endHour = endTimeCalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = endTimeCalendar.get(Calendar.MINUTE);
        sbTime.append(startHour >= 10 ? startHour : "0" + startHour).append(":").append(startMinute >= 10 ? startMinute : "0" + startMinute)
                .append("-").append(endHour >= 10 ? endHour : "0" + endHour).append(":").append(endMinute >= 10 ? endMinute : "0" + endMinute);
        toLearn = sbTime.toString();
        sbTime.setLength(0);
        return toLearn;
    }

    @Override
    protected void onDestroy() {
        // Unregisters and dismisses the rule dialog before super.onDestroy, so no event reaches a
        // destroyed screen and no dialog window outlives the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.ruleDialog != null) {
            this.ruleDialog.dismiss();
            this.ruleDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.select_class_date:
                // The dialog gets type 0 from the date row and type 1 from the time row, together
                // with the current labels and the original start and end.
                if (tvSelectClassDate != null && tvSelectClassTime != null) {
                    int type = 0;
                    timeDialog = SelectClassTimeDialog.newInstance(type, tvSelectClassDate.getText().toString(),
                            tvSelectClassTime.getText().toString(), startTime, endTime);
                    timeDialog.show(getSupportFragmentManager(), "");
                    EventStatisticUtils.onEvent(this, "换课页-点日期");
                }
                break;
            case R.id.select_class_time:
                if (this.tvSelectClassDate != null && tvSelectClassTime != null) {
                    int type = 1;
                    this.timeDialog = SelectClassTimeDialog.newInstance(type, tvSelectClassDate.getText().toString(),
                            tvSelectClassTime.getText().toString(), startTime, endTime);
                    this.timeDialog.show(getSupportFragmentManager(), "");
                    EventStatisticUtils.onEvent(this, "换课页-点时间");
                }
                break;
            case R.id.textViewConfirm:
                // Submission reads both labels, so both must be bound.
                if (this.tvSelectClassDate != null && tvSelectClassTime != null) {
                    submitChange();
                    EventStatisticUtils.onEvent(this, "换课页-点提交");
                }
                break;
            case R.id.tv_clear:
                // Dismisses only while the owner activity is not finishing.
                if (this.ruleDialog != null && this.ruleDialog.isShowing()) {
                    Activity activity = this.ruleDialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        this.ruleDialog.dismiss();
                    }
                }
                break;
            case R.id.tv_rule:
                // Built once and then reused. Because it is not cancelable, back and outside taps
                // leave it open; tv_clear closes it through processClick.
                if (this.ruleDialog == null) {
                    this.ruleDialog = new Dialog(this, R.style.customDialog);
                    this.ruleDialog.setCancelable(false);
                    this.ruleDialog.setOwnerActivity(this);
                    View ruleView = LayoutInflater.from(this).inflate(R.layout.dialog_adjust_rule, null);
                    TextView tv_clear;
                    tv_clear = (TextView) ruleView.findViewById(R.id.tv_clear);
                    // When UserSession reports full time, the second rule is hidden.
                    if (UserSession.getInstance().getFullTime()){
                        ruleView.findViewById(R.id.tv_second_rule).setVisibility(View.GONE);
                    }
                    tv_clear.setOnClickListener(this);
                    this.ruleDialog.setContentView(ruleView);
                }
                if (this.ruleDialog != null) {
                    Activity activity = this.ruleDialog.getOwnerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        this.ruleDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }


    private void submitChange() {
        String startTime;
        String endTime;
        // The label has no year, so SelectClassDateFragment.yearOfLabel takes it from the lesson.
        // ":00" adds the seconds field.
        startTime = buildStartDateTime(tvSelectClassDate.getText().toString(), tvSelectClassTime.getText().toString()) + ":00";
        endTime = buildEndDateTime(tvSelectClassDate.getText().toString(), tvSelectClassTime.getText().toString()) + ":00";
        // The presenter receives the lesson id, the original length and the new start; the success
        // path ends in onCourseChanged.
        presenter.adjustOldLesson(lessonId, durationMinutes, startTime);
    }

    private String buildEndDateTime(String startDate, String startTime) {
        // The date label needs a space before its MM月dd日 part and the time label needs a '-', or
        // the indexing below throws. split[1] gets a year from the original lesson,
        // DateUtils.convertChineseDateToDate converts it, and the end half of the time range is
        // appended.
        String[] split = startDate.split(" ");
        String[] splitStartTime = startTime.split("-");


        String endDateTime = SelectClassDateFragment.yearOfLabel(this.startTime, split[1]) + "年" + split[1];
        endDateTime = DateUtils.convertChineseDateToDate(endDateTime) + " " + splitStartTime[1];
        return endDateTime;
    }

    private String buildStartDateTime(String startDate, String startTime) {
        // Works like buildEndDateTime but keeps the part before '-'. Example: 03月05日 with
        // 09:30-10:30 gives the converted date, a space and 09:30.
        String[] split = startDate.split(" ");
        String[] splitStartTime = startTime.split("-");


        String startDateTime = SelectClassDateFragment.yearOfLabel(this.startTime, split[1]) + "年" + split[1];
        startDateTime = DateUtils.convertChineseDateToDate(startDateTime) + " " + splitStartTime[0];
        return startDateTime;
    }


    @Override
    public void onCourseChanged() {
        // Tells other subscribers a lesson changed, then returns RESULT_OK with isAdjust set and
        // leaves the screen.
        EventBus.getDefault().post(new LessonMessageEvent(2));
        showToast("换课成功");
        final Intent intent = new Intent();
        intent.putExtra("isAdjust", true);
        setResult(RESULT_OK, intent);
        EventStatisticUtils.onEvent(this, "换课页-成功");
        super.back2Pre();
    }

    @Override
    public void showChangeError(Throwable e, boolean pullToRefresh) {
        // pullToRefresh selects the generic network message; otherwise the exception's own message
        // is shown.
        this.showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before dispatch. Inside the timeline the base activity's gesture is
        // switched off so it does not compete with the timeline's drag, and elsewhere it is
        // switched back on.
        if (TouchUtils.isTouchInsideView(selectTimeView, ev)) {
            setEnableGesture(false);
        } else {
            setEnableGesture(true);
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void hideProgress() {
        // Hides the blocking overlay that showProgress shows.
        loadingActionView.setVisibility(View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDateTime(ChangeDateTimeEvent changeDateTimeEvent) {
        // Stored so resolveSlotTime uses this pick as its fallback date and time.
        selectedDate = changeDateTimeEvent.getDate();
        selectedTime = changeDateTimeEvent.getTime();
        tvSelectClassDate.setText(selectedDate);
        tvSelectClassTime.setText(selectedTime);
        // Rebuilds the chosen start, scrolls the timeline there and reloads that day's occupied
        // times. The local selectedDate shadows the field and holds DateUtils.formatDate's form of
        // the day, not the label.
        String dateTime = buildStartDateTime(selectedDate, selectedTime);
        Date date = DateUtils.parseDateTime(dateTime + ":00");
        selectTimeView.scrollToMinute(date.getHours() * 60 + date.getMinutes());

        String selectedDate = DateUtils.formatDate(date);
        presenter.loadOccupiedTime(selectedDate, false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgress() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(ChangeCourseModel data) {
    }


    @Override
    public void showSaveError(Throwable e, boolean pullToRefresh) {
        this.showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * 点击时间选择器的某个时间
     */
    private String resolveSlotTime(int minute, TextView tvSelectClassDate) {
        String timeString = "";
        long tempStartTime = getIntent().getLongExtra("startTime", 0);
        // A negative minute becomes 00:00.
        if (minute < 0) {
            timeString = "00:00";
        } else if (minute < slotMinutes * 24) {
            Calendar tempStartCalendar = Calendar.getInstance();
            tempStartCalendar.setTimeInMillis(tempStartTime);
            tvSelectClassDate.setText(TextUtils.isEmpty(selectedDate) ? initSwipeLayout() : selectedDate);
            int mins = minute % 60;
            timeString = padTwoDigits((minute - mins) / slotMinutes) + ":" + padTwoDigits(mins);
        } else {
            // 超过24小时，日期显示为次日
            String dateString = TextUtils.isEmpty(selectedDate) ? initSwipeLayout() : selectedDate;
            // Example: 1530 - 1440 = 90, which gives 01:30, and the date label moves to the day
            // after the current start date.
            String timeRange = TextUtils.isEmpty(selectedDate) ? isFastClick() : selectedTime;
            long firstStartMillis = parseStartMillis(dateString, timeRange);
            tvSelectClassDate.setText(formatDateRange(firstStartMillis));
            int mins = (minute - slotMinutes * 24) % 60;
            timeString = padTwoDigits((minute - slotMinutes * 24 - mins) / slotMinutes) + ":" + padTwoDigits(mins);
        }
        return timeString;
    }

    /**
     * Pads 0 to 9 with a leading zero and prints 10 and above as they are, so 7 gives 07 and 23
     * gives 23.
     */
    private String padTwoDigits(int value) {
        StringBuilder sb = new StringBuilder();
        if (value > 9) {
            sb.append(value).append("");
        } else {
            sb.append("0").append(value);
        }
        return sb.toString();
    }

    private long parseStartMillis(String dateString, String timeRange) {
        // Rebuilds the start date-time from the labels and parses it to epoch milliseconds.
        return DateUtils.parseMinuteMillis(buildStartDateTime(dateString, timeRange));
    }

    private String formatDateRange(long firstStartMillis) {
        Calendar calendar = Calendar.getInstance();
        // Adds exactly 24 hours and formats the weekday plus MM月dd日, the same layout as the date
        // label.
        calendar.setTimeInMillis(firstStartMillis + (24 * 60 * 60 * 1000));
        String weekDay = DateUtils.getWeekdayName(calendar);
        long nextDay = firstStartMillis + (24 * 60 * 60 * 1000);
        StringBuilder sb = new StringBuilder();
        sb.append(weekDay).append(" ").append(DateUtils.formatMillis(nextDay, new SimpleDateFormat
                ("MM月dd日")));

        return sb.toString();
    }

    @NonNull
    @Override
    public OccupiedTimePresenter createPresenter() {
        return new OccupiedTimePresenter();
    }

    @Override
    public void showOccupiedTime(String startTime, OccupiedTimeModel occupiedTimeModel, boolean animation) {
        // A null model leaves the timeline unchanged.
        if (occupiedTimeModel == null) return;

        List<OccupiedTimeInfo> occupiedTimeInfoList = occupiedTimeModel.getOccupiedTimeInfos();
        // Removes the first entry that starts at the lesson's own start, so its current slot is
        // not drawn as busy. The break is required, because removing during a for-each and then
        // continuing would throw ConcurrentModificationException.
        for (OccupiedTimeInfo occupiedTimeInfo : occupiedTimeInfoList) {
            if (occupiedTimeInfo.getStartTime().contentEquals(DateUtils.formatDateTime(this.startTime))) {
                occupiedTimeInfoList.remove(occupiedTimeInfo);
                break;
            }
        }
        selectTimeView.setOccupiedData(startTime, occupiedTimeModel, true);
        // With animation, the timeline scrolls back to the original lesson's start.
        if (animation) {
            Date scrollDate = DateUtils.parseDateTime(DateUtils.formatDateTime(this.startTime));
            int scrollMinutes = scrollDate.getHours() * 60 + scrollDate.getMinutes();
            selectTimeView.scrollToMinute(scrollMinutes);
        }


    }

}
