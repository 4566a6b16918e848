/*
 * Shows one month of a teacher's course calendar, with the selected day's lessons in a child list
 * fragment below it. onResume calls loadData, which asks the presenter for the month held in
 * curYear and curMonth. The CalendarView2 callbacks (showCalendar, setData, showCourse,
 * showDateCourse) then mark days with schemes, total the month's class hours and pass the matching
 * day's courses to the list. Picking a day in another month moves curYear and curMonth and reloads
 * the month; picking one in the shown month asks only for that day. It can also scroll to today
 * once views exist, and save a screenshot of the header and grid.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.curriculum.callback.CalendarView2;
import com.cyvozo.teacher.am.curriculum.presenter.CalendarPresenter;
import com.cyvozo.teacher.am.homepage.CalendarLessonListFragment;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.common.util.BitmapUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MonthViewFragment extends BaseMvpLceFragment<RefreshLayout, CoursesCalendarModel, CalendarView2, CalendarPresenter> implements CalendarView2{

    @BindView(R.id.tvYearAndMonth)
    TextView tvYearAndMonth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * The shown month and the selected day of month. curYear and curMonth decide which month
     * loadData asks for and which showCalendar replies are used; curDay picks the course bean to
     * show. Months are 1-based, as selectToday shows by adding 1.
     */
    private int curYear;
    private int curMonth;
    private int curDay;

    /**
     * Hours of the selected day. showCourse sets it and buildDayTitle prints it; it is 0 when the
     * day has no bean.
     */
    private double classHours;
    /**
     * Maps a date string to a marked calendar day. setSchemes rebuilds it on each month load and
     * showDateCourse edits it; it stays null until the first setSchemes.
     */
    private Map<String, Calendar> schemeMap;

    private CalendarLessonListFragment lessonFragment;
    /**
     * True only until the first onResume, so the first load is not a refresh and every later
     * resume is.
     */
    private boolean firstResume = true;

    /**
     * Follows the isSingleType flag from the calendar's view-change listener; callers read it with
     * isMonthMode.
     */
    private boolean monthMode = true;
    /**
     * Set from outside with setCalendarChanging and read as isFastClick. When true, a view change
     * while the layout is expanded posts a screenshot.
     */
    private boolean calendarChanging = false;

    /**
     * Set when scrollToToday comes before the view or list exists; the next showCalendar then runs
     * the task.
     */
    private boolean pendingScrollToday = false;
    /**
     * Clears the pending flag, selects today, collapses the calendar layout and scrolls the lesson
     * list to the top. It calls lessonFragment and calendarLayout directly, so both must be set.
     */
    private Runnable scrollToTodayTask = new Runnable() {
        @Override
        public void run() {
            pendingScrollToday = false;
            selectToday();
            calendarLayout.shrink();
            lessonFragment.scrollToTop();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads the shown month as a refresh.
        contentView.setOnRefreshListener(()-> loadData(true));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The day is kept even when it lies in another month, so after that month reloads,
                // showCalendar shows the bean for this day.
                curDay = calendar.getDay();
                if (hostActivity == null || hostActivity.isFinishing()){
                    return;
                }
                // Moving to another month updates curYear and curMonth, reloads the whole month
                // and returns early. The month data carries this day's courses, so no per-day
                // request is needed.
                if (!isCurrentMonth(calendar.getYear(), calendar.getMonth())){
                    curYear = calendar.getYear();
                    curMonth = calendar.getMonth();
                    calendarView.b();
                    loadData(true);
                    EventStatisticUtils.onEvent(appContext, "coursecalendar_month");
                    return;
                }
                EventStatisticUtils.onEvent(appContext, "1_kcrl_qhrq");
                // Within the shown month, only this day's courses are requested.
                presenter.loadCourseOfDay(calendar);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void a(boolean isSingleType) {

            }

            @Override
            public void b(boolean isSingleType) {
                setMonthMode(isSingleType);
                // The screenshot is taken only when calendarChanging is set, a listener exists and
                // the layout is expanded. It is posted 300 ms later rather than taken at once.
                if (isFastClick() && screenshotListener != null && calendarLayout != null  && calendarLayout.isExpand()) {
                    calendarLayout.postDelayed(()-> screenshotListener.onScreenshot(captureCalendarImage()), 300);
                }
                if (contentView != null) {
                    // Pull-to-refresh works only when isSingleType is true.
                    contentView.setEnabled(isSingleType);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Starts from the date that the calendar view reports as current.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        curYear = year;
        curMonth = month;
        curDay = day;
        lessonFragment = new CalendarLessonListFragment();
        // Puts the lesson list into R.id.container. showCourse and the scroll task call
        // lessonFragment directly, so they rely on this having run.
        getChildFragmentManager().beginTransaction().replace(R.id.container, lessonFragment).commit();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the refresh spinner once content is shown.
        contentView.setRefreshing(false);
    }

    public boolean isMonthMode() {
        return monthMode;
    }

    public void setCalendarChanging(boolean calendarChanging) {
        this.calendarChanging = calendarChanging;
    }

    public boolean isFastClick() {
        return calendarChanging;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads without the refresh flag; later resumes load with it.
        loadData(!firstResume);
        if (firstResume) {
            firstResume = false;
        }
    }

    public void scrollToToday() {
        // If the view or list is not ready, the request is kept in pendingScrollToday and carried
        // out by the next showCalendar.
        if (getView() == null || lessonFragment == null) {
            pendingScrollToday = true;
            return;
        }
        scrollToTodayTask.run();
    }

    public void selectToday() {
        if (getView() == null) {
            return;
        }
        final java.util.Calendar calendar = java.util.Calendar.getInstance();
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at 0 and the calendar widget's start at 1. For example,
        // March gives MONTH 2, which selects month 3.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        selectDate(year, month, day);
    }

    public void selectDate(int year, int month, int day) {
        calendarView.scrollToCalendar(year, month, day);
    }

    public void setMonthMode(boolean monthMode) {
        this.monthMode = monthMode;
    }


    @NotNull
    @Override
    public CalendarPresenter createPresenter() {
        return new CalendarPresenter();
    }

    /**
     * Puts year, month and day into the arguments under the keys "year", "month" and "day".
     */
    public static MonthViewFragment newInstance(int year, int month, int day) {
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        MonthViewFragment monthViewFragment = new MonthViewFragment();
        monthViewFragment.setArguments(bundle);
        return monthViewFragment;
    }

    @Override
    public void showCalendar(CoursesCalendarModel model, int year, int month) {
        String m = StringUtils.numberToString(curMonth);
        if (curYear == year && curMonth == month) {
            // A null model for the shown month rewrites the header without hours and leaves the
            // marks and the list unchanged.
            if (model == null) {
                tvYearAndMonth.setText(MessageFormat.format("{0}年第{1}月", String.valueOf(year), m));
            } else {
                setSchemes(model.getCourses());

                boolean selected = false;
                double hours = 0.0d;
                List<CoursesCalendarBean> courses = model.getCourses();
                    if (courses != null && courses.size() > 0){
                        for (CoursesCalendarBean bean : courses) {
                            hours += bean.getClassHours();
                            // Only the first matching bean is shown, but the loop goes on so that
                            // the hours include every day.
                            if (!selected){
                                if ((DateUtils.getDayOfMonth(DateUtils.parseDate(bean.getDate())) == curDay)) {
                                    selected = true;
                                    showCourse(bean);
                                }
                            }
                        }
                    }
                if (!selected) {
                    showCourse((CoursesCalendarBean) null);
                }
                DecimalFormat df   = new DecimalFormat("0.00");
                tvYearAndMonth.setText(MessageFormat.format("{0}年第{1}月({2}h)", String.valueOf(curYear), m, df.format(hours)));
            }
        } else {
            tvYearAndMonth.setText(MessageFormat.format("{0}年第{1}月", String.valueOf(curYear), m));
        }
        // The deferred scroll runs after every reply, whether it matched the shown month or not.
        if (pendingScrollToday){
            scrollToTodayTask.run();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadCalendar(curYear, curMonth, pullToRefresh);
    }

    @Override
    public void setData(CoursesCalendarModel model) {
        if (model != null){
            List<CoursesCalendarBean> courses = model.getCourses();
            Calendar startDate = calendarView.getCurrentWeekCalendars().get(0);
            Calendar endDate = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() -1);
            if (courses != null && courses.size() > 0){
                CoursesCalendarBean coursesCalendarBean = courses.get(0);
                if (coursesCalendarBean != null && coursesCalendarBean.getCourses() != null && coursesCalendarBean.getCourses().size() > 0){
                    CourseModel courseModel = coursesCalendarBean.getCourses().get(0);
                    // 86,400,000 ms is one day, so a lesson anywhere on the row's last day still
                    // passes.
                    if (startDate.getTimeInMillis() > courseModel.getLesStartTimeStamp() || courseModel.getLesStartTimeStamp() > (endDate.getTimeInMillis() + 24 * 60 * 60 * 1000L) ) {
                        return;
                    }
                }
            }

            setSchemes(courses);
            if (courses != null && courses.size() > 0){
                for (CoursesCalendarBean bean : courses) {
                    // The first bean whose date falls on curDay is shown, and the method stops
                    // there.
                    if ((DateUtils.getDayOfMonth(DateUtils.parseDate(bean.getDate())) == curDay)) {
                        showCourse(bean);
                        return;
                    }
                }
            }
            showCourse((CoursesCalendarBean) null);
        }
    }

    @Override
    public void showEmptyState() {
        // Switches only between VISIBLE and GONE; an INVISIBLE view is left as it is.
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyState() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the refresh spinner after the base class has handled the error.
        contentView.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Keeps the refresh layout's spinner in step with the base refresh state.
        contentView.setRefreshing(refreshing);
    }

    private boolean isCurrentMonth(int year, int month){
        return curYear == year && curMonth == month;
    }

    /**
     * 设置某天的课程，如果courses为null，标志没课
     */
    @Override
    public void showCourse(CoursesCalendarBean courses) {
        // Tells the list whether the selected calendar day is today, before the courses are set.
        lessonFragment.setSelectedDayFlag(calendarView.getSelectedCalendar().isCurrentDay());

        if (courses != null) {
            classHours = courses.getClassHours();
            lessonFragment.setCourses(courses.getCourses());
        } else {
            // With no bean, the title shows (0.00h).
            classHours = 0;
            lessonFragment.setCourses(null);
        }

        lessonFragment.setTitle(buildDayTitle());
    }

    @Override
    public void showDateCourse(String strDate, CoursesCalendarBean data) {
        // Does nothing before the first month load has built schemeMap.
        if (schemeMap == null) {
            return;
        }
        if (data == null) {
            // A null bean clears the marks of a date that is in the map; a date not in the map is
            // left alone.
            if(schemeMap.containsKey(strDate)){
                schemeMap.get(strDate).setSchemes(new ArrayList<>()); // 删除那条课程
                calendarView.update();
            }
            return;
        }
        Date date = DateUtils.parseDate(data.getDate());
        Calendar calendar = schemeMap.get(strDate);
        // A date with no mark yet gets a new calendar day built from the bean's parsed date; it is
        // stored under strDate as given.
        if (calendar == null) {
            calendar = CalendarUtils.toCalendarDay(date.getTime());
        }
        calendar.setSchemes(CalendarUtils.buildSchemeList(data, "节"));
        schemeMap.put(strDate, calendar);
        calendarView.update();
    }

    private void setSchemes(List<CoursesCalendarBean> courses) {
        // Builds a new map from the month's beans and gives it to the calendar view;
        // showDateCourse later edits this same map.
        schemeMap = CalendarUtils.buildSchemeMap(courses, "节");
        calendarView.setSchemeDate(schemeMap);
    }

    /**
     * Builds the title from the selected day, padding month and day to two digits. For March 7
     * with classHours 1.5 it gives "03月07日 " plus the week name, then "(1.50h)".
     */
    private String buildDayTitle() {
        DecimalFormat df   = new DecimalFormat("0.00");
        Calendar calendar = calendarView.getSelectedCalendar();
        String strMonth = calendar.getMonth() >= 10 ? calendar.getMonth()+"" : "0" + calendar.getMonth();
        String strDay = calendar.getDay() >= 10 ? calendar.getDay() + "" : "0" + calendar.getDay();
        return strMonth + "月" + strDay + "日 " + DateUtils.getWeekName(calendar) + "(" + df.format(classHours) + "h)";
    }

    /**
     * Receives the string from captureCalendarImage, which is empty when the capture fails.
     */
    public interface OnScreenshotListener {
        void onScreenshot(String uri);
    }

    public OnScreenshotListener screenshotListener;

    public void setScreenshotListener(OnScreenshotListener screenshotListener) {
        this.screenshotListener = screenshotListener;
    }

    /**
     * Captures the header and the calendar grid, joins them with concatTwoBitmaps and saves the
     * result to the gallery, returning what saveBitmapToGallery returns. It returns an empty
     * string if either view is missing or not yet laid out, or if either bitmap comes back with
     * zero width or height.
     */
    public String captureCalendarImage() {
        if (tvYearAndMonth == null || calendarView == null || tvYearAndMonth.getWidth() <= 0 || tvYearAndMonth.getHeight() <= 0 || calendarView.getWidth() <= 0 || calendarView.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmapT = BitmapUtils.captureView(tvYearAndMonth);
        Bitmap bitmapC = BitmapUtils.captureView(calendarView);
        if (bitmapT.getWidth() <= 0 || bitmapT.getHeight() <= 0 || bitmapC.getWidth() <= 0 || bitmapC.getHeight() <= 0) {
            return "";
        }

        Bitmap result = BitmapUtils.concatTwoBitmaps(bitmapT, bitmapC);
        return BitmapUtils.saveBitmapToGallery(appContext, result);
    }
}
