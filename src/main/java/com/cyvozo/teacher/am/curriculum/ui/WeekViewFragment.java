/*
 * Shows one week of a course timetable: a week-scrolling calendar on top, a child
 * CourseTableFragment below it, and a header with the year, week number and summed class hours.
 * Each way of reaching a week ends in presenter.loadCourseTable with a start and end time string.
 * Those ways are a calendar swipe, a date selection, a table swipe, onResume, a tab event or a
 * cell-change event. The presenter answers through showCourseList, which marks the calendar and
 * fills the table. The first day of the visible week is kept in selectedYear/Month/Day so
 * shiftWeek can step from it.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.curriculum.callback.CourseTableView;
import com.cyvozo.teacher.am.curriculum.presenter.CourseTablePresenter;
import com.cyvozo.teacher.am.frame.model.TabClickEvent;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.model.CourseTableMessageEvent;
import com.cyvozo.teacher.common.util.BitmapUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view and as the table's listener, so table swipes come back here as
 * week shifts.
 */
public class WeekViewFragment extends BaseMvpFragment<CourseTableView, CourseTablePresenter>
        implements CourseTableView, CourseTableFragment.CourseTableListener {

    @BindView(R.id.textViewShowWeek)
    TextView textViewShowWeek;
    @BindView(R.id.rlView)
    RelativeLayout rlView;
    @BindView(R.id.textViewShowMonth)
    RadiusTextView textViewShowMonth;

    /**
     * Created in initView; initListener and showCourseList dereference it, so it must exist before
     * either runs.
     */
    private CourseTableFragment courseTableFragment;

    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * These three hold the first day of the shown week as zero-padded text, e.g. month 3 as "03"
     * and month 12 as "12", which is the form shiftWeek parses back.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * Marks calendar days from the loaded courses through CalendarUtils.buildSchemeMap.
     */
    private void setSchemeDates(List<CoursesCalendarBean> beans) {
        calendarView.setSchemeDate(CalendarUtils.buildSchemeMap(beans, "节"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_view;
    }

    @Override
    public void initData() {
        // Scrolling to today first makes getCurrentWeekCalendars return the current week, whose
        // first entry seeds the selected date.
        calendarView.scrollToCurrent();
        selectedYear = calendarView.getCurrentWeekCalendars().get(0).getYear() + "";
        selectedMonth = calendarView.getCurrentWeekCalendars().get(0).getMonth() < 10 ?
                "0" + calendarView.getCurrentWeekCalendars().get(0).getMonth() : calendarView.getCurrentWeekCalendars().get(0).getMonth() + "";
        selectedDay = calendarView.getCurrentWeekCalendars().get(0).getDay() < 10 ?
                "0" + calendarView.getCurrentWeekCalendars().get(0).getDay() : calendarView.getCurrentWeekCalendars().get(0).getDay() + "";
        textViewShowMonth.setText(MessageFormat.format("{0}月", calendarView.getCurMonth()));
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void initListener() {
        // The guard keeps a second initListener call from registering twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        courseTableFragment.setCourseTableListener(this);
        // Clears the calendar's plain click listener; day picks are handled by the select listener
        // below.
        calendarView.setOnClickListener(null);

        calendarView.setOnWeekChangeListener(weekCalendars -> {
            // An empty week list would make get(0) throw, so the callback stops before touching
            // any state.
            if (weekCalendars == null || weekCalendars.size() == 0) {
                return;
            }
            com.haibin.calendarview.Calendar firstCalendar = weekCalendars.get(0);
            com.haibin.calendarview.Calendar lastCalendar = weekCalendars.get(weekCalendars.size() - 1);
            selectedYear = String.valueOf(firstCalendar.getYear());
            selectedMonth = firstCalendar.getMonth() < 10 ? "0" + firstCalendar.getMonth() : String.valueOf(firstCalendar.getMonth());
            selectedDay = firstCalendar.getDay() < 10 ? "0" + firstCalendar.getDay() : String.valueOf(firstCalendar.getDay());
            textViewShowMonth.setText(MessageFormat.format("{0}月", String.valueOf(firstCalendar.getMonth())));
            // The start bound is built by passing the first day's midnight through
            // DateUtils.previousDay and appending midnight again. The end bound is the last day at
            // 23:59:59, so the query spans from before the week to the end of its last day.
            String startTempTime = DateUtils.previousDay(formatDate(firstCalendar) + " 00:00:00") + " 00:00:00";
            String endTempTime = formatDate(lastCalendar) + " 23:59:59";
            presenter.loadCourseTable(startTempTime, endTempTime);
            // Only week swipes and shiftWeek log this statistic; selecting a date does not.
            EventStatisticUtils.onEvent(mContext, "课程日历-周视图-切换周");
        });

        // Repeats the week-change work for the week that holds the selected day, reading the week
        // from the view rather than the callback.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                List<com.haibin.calendarview.Calendar> weekCalendars = calendarView.getCurrentWeekCalendars();
                com.haibin.calendarview.Calendar firstCalendar = weekCalendars.get(0);
                com.haibin.calendarview.Calendar lastCalendar = weekCalendars.get(weekCalendars.size() - 1);
                selectedYear = String.valueOf(firstCalendar.getYear());
                selectedMonth = firstCalendar.getMonth() < 10 ? "0" + firstCalendar.getMonth() : String.valueOf(firstCalendar.getMonth());
                selectedDay = firstCalendar.getDay() < 10 ? "0" + firstCalendar.getDay() : String.valueOf(firstCalendar.getDay());
                textViewShowMonth.setText(MessageFormat.format("{0}月", String.valueOf(firstCalendar.getMonth())));
                String startTempTime = DateUtils.previousDay(formatDate(firstCalendar) + " 00:00:00") + " 00:00:00";
                String endTempTime = formatDate(lastCalendar) + " 23:59:59";
                presenter.loadCourseTable(startTempTime, endTempTime);
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
    }

    @Override
    public void initView() {
        courseTableFragment = new CourseTableFragment();

        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Replace keeps a single table fragment in the container even if initView runs again.
        mFragmentTransaction.replace(R.id.container, courseTableFragment).commit();
    }

    /**
     * Reloads whatever week the calendar currently shows, using the same start and end bounds as
     * the listeners. onResume, tab clicks and cell-change events call it.
     */
    public void getDelegate() {
        String startTempTime = DateUtils.previousDay(formatDate(calendarView.getCurrentWeekCalendars().get(0)) + " 00:00:00") + " 00:00:00";
        String endTempTime = formatDate(calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1)) + " 23:59:59";
        presenter.loadCourseTable(startTempTime, endTempTime);
    }

    /**
     * Joins images of the week header, the calendar area and the table into one bitmap and saves
     * it, returning what BitmapUtils.saveBitmapToGallery returns.
     */
    public String captureAndSave() {
        // Views that are unbound, or not yet laid out with zero width or height, cannot be drawn,
        // so an empty string is returned instead.
        if (textViewShowWeek == null || rlView == null || courseTableFragment == null
                || textViewShowWeek.getWidth() <= 0 || textViewShowWeek.getHeight() <= 0
                || rlView.getWidth() <= 0 || rlView.getHeight() <= 0) {
            return "";
        }
        // 获取三个视图的Bitmap
        Bitmap weekBitmap = BitmapUtils.captureView(textViewShowWeek);
        Bitmap calendarBitmap = BitmapUtils.captureView(rlView);
        Bitmap tableBitmap = courseTableFragment.captureBitmap();
        // The captured bitmaps, including the table's own capture, are checked again, so no empty
        // image is concatenated.
        if (weekBitmap.getWidth() <= 0 || weekBitmap.getHeight() <= 0
                || calendarBitmap.getWidth() <= 0 || calendarBitmap.getHeight() <= 0
                || tableBitmap.getWidth() <= 0 || tableBitmap.getHeight() <= 0) {
            return "";
        }
        Bitmap resultBitmap = BitmapUtils.concatThreeBitmaps(weekBitmap, calendarBitmap, tableBitmap);
        return BitmapUtils.saveBitmapToGallery(mContext, resultBitmap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCellViewChange(CourseTableMessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Only type 1 events trigger a reload; other types are ignored.
        if (messageEvent.getType() == 1) {
            getDelegate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reloads on every resume so data changed elsewhere shows up when the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDelegate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(final TabClickEvent event) {
        // Drops tab events that arrive while the hosting activity is gone or finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }

        // Only tab tag 1 reloads this week.
        if (event.getTabTag() == 1) {
            getDelegate();
        }
    }

    @NotNull
    @Override
    public CourseTablePresenter createPresenter() {
        return new CourseTablePresenter();
    }

    /**
     * Scrolling moves the calendar to the date, and the calendar's listeners then reload the data.
     */
    public void selectDate(int year, int month, int day) {
        calendarView.scrollToCalendar(year, month, day);
    }

    @Override
    public void showCourseList(String selectTime, CoursesCalendarModel courseTableModel) {
        if (courseTableModel == null) {
            return;
        }
        setSchemeDates(courseTableModel.getCourses());
        courseTableFragment.setCourseData(courseTableModel, calendarView.getCurrentWeekCalendars().get(0));

        com.haibin.calendarview.Calendar calendar = calendarView.getCurrentWeekCalendars().get(0);

        int weekOfYear = DateUtils.getWeekOfYear(formatDate(calendar));

        double timeSum = 0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        for (CoursesCalendarBean item : courseTableModel.getCourses()) {
            if (!selectTime.contains(item.getDate())) {
                timeSum += item.getClassHours();
            }
        }

        // The "#" number pattern prints the year with no grouping separator, and the week number
        // goes through StringUtils.formatNumber.
        textViewShowWeek.setText(MessageFormat.format("{0, number, #}年第{1}周({2}h)"
                , calendar.getYear()
                , StringUtils.formatNumber(weekOfYear)
                , decimalFormat.format(timeSum)));
    }

    /**
     * Builds yyyy-MM-dd with zero-padded month and day, e.g. month 7 and day 9 give "-07-09"; the
     * load bounds and getWeekOfYear take this form.
     */
    private String formatDate(com.haibin.calendarview.Calendar calendar) {
        return calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0"
                + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0"
                + calendar.getDay() : calendar.getDay());
    }

    @Override
    public void onTableMoveStart() {
        // A table swipe toward the start goes back seven days from the stored first day.
        shiftWeek(-7);
    }

    // 按偏移天数切换周并重新加载课表
    private void shiftWeek(int offset) {
        // If parsing the stored date fails, the exception is only printed and tempCalendar keeps
        // the current time without the offset.
        Calendar tempCalendar = Calendar.getInstance();
        try {
            tempCalendar.setTime(DateUtils.getDateFormat().parse(selectedYear + "-" + selectedMonth + "-" + selectedDay));
            // Calendar.add rolls across month and year ends, so day 28 of a 30-day month plus 7
            // lands on day 5 of the next month.
            tempCalendar.add(Calendar.DAY_OF_MONTH, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, hence the +1 before passing it to the calendar view and
        // padding it.
        calendarView.scrollToCalendar(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH) + 1, tempCalendar.get(Calendar.DAY_OF_MONTH));
        selectedYear = tempCalendar.get(Calendar.YEAR) + "";
        selectedMonth = tempCalendar.get(Calendar.MONTH) + 1 < 10 ? "0"
                + (tempCalendar.get(Calendar.MONTH) + 1) : (tempCalendar.get(Calendar.MONTH) + 1) + "";
        selectedDay = tempCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
                + tempCalendar.get(Calendar.DAY_OF_MONTH) : tempCalendar.get(Calendar.DAY_OF_MONTH) + "";
        String date = selectedYear + "-" + selectedMonth + "-" + selectedDay;
        textViewShowMonth.setText(MessageFormat.format("{0}月", tempCalendar.get(Calendar.MONTH) + 1));
        String startTempTime = date + " 00:00:00";
        // Matches the listeners' start bound: through previousDay, then midnight appended.
        startTempTime = DateUtils.previousDay(startTempTime) + " 00:00:00";
        Calendar tempCalendarTmp = Calendar.getInstance();
        try {
            tempCalendarTmp.setTime(DateUtils.getDateTimeFormat().parse(date + " 00:00:00"));
            // Six days after the new first day is the week's last day, which gets the 23:59:59 end
            // bound.
            tempCalendarTmp.add(Calendar.DAY_OF_MONTH, 6);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String endTempTime = DateUtils.getDateFormat().format(tempCalendarTmp.getTime().getTime()) + " 23:59:59";
        presenter.loadCourseTable(startTempTime, endTempTime);
        EventStatisticUtils.onEvent(mContext, "课程日历-周视图-切换周");

    }

    @Override
    public void onTableMoveEnd() {
        // A table swipe toward the end goes forward seven days.
        shiftWeek(+7);
    }
}
