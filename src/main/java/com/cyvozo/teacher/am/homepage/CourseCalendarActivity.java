/*
 * Shows a course calendar, with the lessons of the selected day in a CalendarLessonListFragment
 * below it, and gets its data through an MVP presenter. initView records today's date and adds the
 * list fragment. initData relies on both: it picks the start date from intent extras or today and
 * asks the presenter for that month's summary. The presenter answers through showCalendarMonth,
 * which marks the days that have lessons and requests the selected day's courses, later shown by
 * showCourseList or setData. Picking a day in another month reloads the month, picking one in the
 * same month loads only that day, and EventBus lesson events trigger the same reloads.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.calendar.CalendarUtils;
import com.cyvozo.teacher.am.homepage.presenter.CourseCalendarPresenter;
import com.cyvozo.teacher.am.homepage.view.CourseCalendarView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.SimpleCourseCalendarModel;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.TouchUtils;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程日历页
 */
@Deprecated
public class CourseCalendarActivity extends BaseMvpLceActivity<CalendarLayout, List<CourseModel>, CourseCalendarView, CourseCalendarPresenter> implements CourseCalendarView {

    @BindView(com.cyvozo.teacher.am.R.id.tvYearAndMonthTop)
    TextView tvYearAndMonthTop;
    @BindView(com.cyvozo.teacher.am.R.id.rtvReturnTodayTop)
    RadiusTextView rtvReturnTodayTop;
    @BindView(com.cyvozo.teacher.am.R.id.rlYearAndMonthTop)
    RelativeLayout rlYearAndMonthTop;
    @BindView(com.cyvozo.teacher.am.R.id.tvMyLessonTop)
    TextView tvMyLessonTop;
    // 顶部bar
    @BindView(com.cyvozo.teacher.am.R.id.iv_back)
    ImageView ivBack;
    // 我的课程
    @BindView(com.cyvozo.teacher.am.R.id.tvMyLesson)
    TextView tvMyLesson;

    // 年月
    @BindView(com.cyvozo.teacher.am.R.id.tvYearAndMonth)
    TextView tvYearAndMonth;
    @BindView(com.cyvozo.teacher.am.R.id.rtvReturnToday)
    RadiusTextView rtvReturnToday;
    @BindView(com.cyvozo.teacher.am.R.id.rlYearAndMonth)
    RelativeLayout rlYearAndMonth;

    // 日历容器
    @BindView(com.cyvozo.teacher.am.R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.contentView)
    CalendarLayout contentView;
    @BindView(com.cyvozo.teacher.am.R.id.ivStartLesson)
    ImageView ivStartLesson;

    @BindView(com.cyvozo.teacher.am.R.id.message)
    TextView message;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(com.cyvozo.teacher.am.R.id.loadingActionView)
    RelativeLayout loadingActionView;

    @BindView(com.cyvozo.teacher.am.R.id.llContent)
    LinearLayout llContent;

    /**
     * Created and attached in initView; every data callback writes the day's title and lessons
     * into it, so it must exist before initData and the listeners run.
     */
    private CalendarLessonListFragment lessonListFragment;
    /**
     * Last view mode reported to the view-change callback b; animateHeader compares against it and
     * does nothing when the requested mode equals it.
     */
    private boolean isCalendarExpanded;
    /**
     * 48 dp in pixels, e.g. 144 px at density 3. initData starts llContent at this offset, and
     * animateHeader moves it to this offset for month view and to 0 otherwise.
     */
    private float translationOffset;

    /**
     * True until the first call of the view-change callback b. While true, callback a skips the
     * header animation, and that first b call only clears the flag without logging.
     */
    private boolean firstLoad = true;


    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_course_calendar;
    }

    @NonNull
    @Override
    public CourseCalendarPresenter createPresenter() {
        return new CourseCalendarPresenter();
    }

    // 初始化年月
    private int initYear;
    private int initMonth;
    private int initDay;

    /**
     * Year and month of the month last requested from the presenter, plus the selected day;
     * showCalendarMonth ignores month data that does not match this year and month.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    @Override
    public void initData() {
        translationOffset = ScreenUtils2.dpToPxFloat(this, 48);
        llContent.setTranslationY(translationOffset);

        int year = getIntent().getIntExtra("year", -1);
        int month = getIntent().getIntExtra("month", -1);
        int day = getIntent().getIntExtra("day", -1);
        // All three extras must be present. If any is missing (-1), the page starts on today's
        // date captured in initView and sets the list title directly.
        if (year != -1 && month != -1 && day != -1) {
            selectedYear = year;
            selectedMonth = month;
            selectedDay = day;
            calendarView.scrollToCalendar(year, month, day);
        } else {
            selectedYear = initYear;
            selectedMonth = initMonth;
            selectedDay = initDay;
            lessonListFragment.setDateTitle(initSwipeLayout());
        }
        // Month data is requested with false here, while a month change made in the calendar
        // passes true.
        loadData(false);
        setPageName("课程日历页");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Page-level gestures are turned off while the touch is inside the calendar and back on
        // elsewhere, so dragging the calendar does not also drive the page gesture.
        boolean toInsideView = TouchUtils.isTouchInsideView(calendarView, ev);
        if (toInsideView) {
            setEnableGesture(false);
        } else {
            setEnableGesture(true);
        }
        // An IllegalArgumentException thrown during dispatch is printed, and the event is reported
        // as not handled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 加载日历
    @Override
    public void loadData(boolean calendar) {
        presenter.loadSimpleCalendar(selectedYear, selectedMonth, calendar);
    }

    @Override
    public void showEmptyCalendar() {
        // Hides the loading overlay that reloadCalendar shows.
        if (loadingActionView.getVisibility() == View.VISIBLE)
            loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        EventBus.getDefault().register(this);

        ivBack.setOnClickListener(this);
        rtvReturnToday.setOnClickListener(this);
        rtvReturnTodayTop.setOnClickListener(this);
        tvMyLesson.setOnClickListener(this);
        tvMyLessonTop.setOnClickListener(this);
        loadingActionView.setOnClickListener(null);
        ivStartLesson.setOnClickListener(this);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // selectedDay is updated even when the activity is finishing.
                selectedDay = calendar.getDay();
                if (isFinishing()){
                    return;
                }
                // String.valueOf stops MessageFormat from adding a grouping separator to the
                // four-digit year.
                tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth())));
                //二级导航
                tvYearAndMonthTop.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth())));

                // Today means the date captured in initView, so the return-to-today buttons and
                // the statistic event depend on that snapshot.
                if (isToday(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
                    rtvReturnToday.setVisibility(View.GONE);
                    rtvReturnTodayTop.setVisibility(View.GONE);

                } else {
                    rtvReturnToday.setVisibility(View.VISIBLE);
                    rtvReturnTodayTop.setVisibility(View.VISIBLE);

                    EventStatisticUtils.onEvent(CourseCalendarActivity.this, "1_kcrl_qhrq");
                }

                // This local shadows the selectedMonth field, hence the
                // CourseCalendarActivity.this qualifier when the fields are updated below.
                boolean selectedMonth = isSelectedMonth(calendar.getYear(), calendar.getMonth());
                lessonListFragment.setDateTitle(initSwipeLayout());

                // For another month, the selected year and month move first so that
                // showCalendarMonth accepts the reply; the month is then reloaded, and the day
                // list follows from that reply. Within the same month, only the day's courses are
                // reloaded.
                if (!selectedMonth) {
                    CourseCalendarActivity.this.selectedYear = calendar.getYear();
                    CourseCalendarActivity.this.selectedMonth = calendar.getMonth();
                    calendarView.b();

                    loadData(true);
                    EventStatisticUtils.onEvent(CourseCalendarActivity.this, "coursecalendar_month");

                } else {
                    presenter.loadCourseDay(calendar);
                }
            }
        });

        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void a(boolean isMonthView) {
                // The header animation is skipped during the first load and once the activity is
                // finishing.
                if (isFinishing() || firstLoad) {
                    return;
                }

                animateHeader(isMonthView);
            }

            @Override
            public void b(boolean isMonthView) {
                // Recorded before any early return, so animateHeader always compares against the
                // latest reported mode.
                isCalendarExpanded = isMonthView;
                if (isFinishing()) {
                    return;
                }

                if (firstLoad) {
                    firstLoad = false;
                    return;
                }

                if (isMonthView) {
                    EventStatisticUtils.onEvent(CourseCalendarActivity.this, "1_kcrl_zkyf");
                }
            }
        });
    }

    @Override
    public void initView() {
        setEnableGesture(false);
        //初始化年月(当前日期)
        initYear = calendarView.getCurYear();
        // Today's date from the calendar; it is the default start date in initData and the
        // reference for isToday.
        initMonth = calendarView.getCurMonth();
        initDay = calendarView.getCurDay();

        tvYearAndMonth.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendarView.getCurYear()), String.valueOf(calendarView.getCurMonth())));
        //二级导航
        tvYearAndMonthTop.setText(MessageFormat.format("{0}年{1}月", String.valueOf(calendarView.getCurYear()), String.valueOf(calendarView.getCurMonth())));

        lessonListFragment = new CalendarLessonListFragment();
        getSupportFragmentManager().beginTransaction().replace(com.cyvozo.teacher.am.R.id.container, lessonListFragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        if (isFinishing() || event == null) {
            return;
        }
        // Types 1 and 2 refresh the whole month. Separately, the selected day is reloaded when the
        // event's course is in the current list, so one event can cause both.
        if (event.getType() == 1 ||
                event.getType() == 2) {
            presenter.refreshCourseCalendar(selectedYear, selectedMonth);
        }
        // 列表中有该课程时重新拉取选中日期的课程
        CourseModel courseModel = lessonListFragment.findCourse(event.getCourseId());
        if (courseModel != null) {
            presenter.loadCourseDay(calendarView.getSelectedCalendar());
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.iv_back:
                finish();
                overridePrePendingTransition();
                break;
            // Both return-to-today buttons scroll the calendar back to the current date.
            case com.cyvozo.teacher.am.R.id.rtvReturnToday:
            case com.cyvozo.teacher.am.R.id.rtvReturnTodayTop:
                calendarView.scrollToCurrent();
                break;
            case com.cyvozo.teacher.am.R.id.ivStartLesson:
                AppNavigator.openLessonWithSwitch(this, new Bundle(), false, 0, loadingActionView);
                EventStatisticUtils.onEventWithLabel(this, "1_kky", "日历页打开");
                break;

            // Both my-lesson entries open HomeCourseManageActivity with an empty extras bundle.
            case com.cyvozo.teacher.am.R.id.tvMyLesson:
            case com.cyvozo.teacher.am.R.id.tvMyLessonTop:
                launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK.setExtras(new Bundle()));
                EventStatisticUtils.onEvent(this, "kecheng_rili_wode_kecheng");
                break;
            default:
                break;
        }
    }

    private boolean isToday(int year, int month, int day) {
        return initYear == year && initMonth == month && initDay == day;
    }

    private boolean isSelectedMonth(int year, int month) {
        return selectedYear == year && selectedMonth == month;
    }

    //月日历的具体日期
    @Override
    public void showCalendarMonth(List<SimpleCourseCalendarModel> list, int year, int month) {
        // Only a reply for the month still selected is applied. A late reply for an earlier month,
        // e.g. month 3 arriving after the user moved to month 4, clears the list instead of
        // marking days.
        if (selectedYear == year && selectedMonth == month) {
            if (list != null)
                markSchemeDates(list);

            // The day's courses are requested even when the month list is null.
            presenter.loadCourseDay(calendarView.getSelectedCalendar());
        } else {
            lessonListFragment.setSelectedTime(calendarView.getSelectedCalendar().isCurrentDay());
            lessonListFragment.setCourseList(null);
        }
    }

    private String initSwipeLayout() {
        String desc;
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        int cMonth = calendar.getMonth();
        int cDay = calendar.getDay();
        // Month and day are zero-padded, so month 3, day 7 gives 03月07日 followed by a space and
        // the weekday name.
        String cMonthStr = cMonth < 10 ? "0" + cMonth : cMonth + "";
        String cDayStr = cDay < 10 ? "0" + cDay : cDay + "";
        desc = cMonthStr + "月" + cDayStr + "日 " + DateUtils.getWeekdayName(calendar);
        return desc;
    }

    // 根据显示的月份 标记有课的日
    private void markSchemeDates(List<SimpleCourseCalendarModel> models) {
        // A new map is built on each call. Days with a lesson count of 0 or less get no mark, and
        // a null or empty list passes an empty map.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (models != null && models.size() > 0) {
            for (SimpleCourseCalendarModel model : models) {
                if (model.getLessonNum() <= 0) {
                    continue;
                }

                com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
                com.haibin.calendarview.Calendar calendar = CalendarUtils.toCalendarDay(DateUtils.parseDate(model.getDate()).getTime());
                scheme.setScheme("课");
                List<com.haibin.calendarview.Calendar.Scheme> items = new ArrayList<>();
                items.add(scheme);
                calendar.setSchemes(items);
                // Keyed by the calendar's string form, so two entries for the same day keep only
                // the later one.
                map.put(calendar.toString(), calendar);
            }
        }
        calendarView.setSchemeDate(map);
    }

    private boolean isAnimating;

    private void animateHeader(boolean isMonthView) {
        // Does nothing when the mode has not changed or an animation is still running. isAnimating
        // is cleared in onAnimationEnd, except when the activity is finishing.
        if (isCalendarExpanded == isMonthView) {
            return;
        }
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        // Switching to month view slides llContent from 0 to translationOffset and fades the top
        // year bar and my-lesson label from 1 to 0; the other mode runs the reverse.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(llContent, "translationY", new float[]{isMonthView ? 0 : translationOffset, isMonthView ? translationOffset : 0});
        ObjectAnimator yearAlphaAnimator = ObjectAnimator.ofFloat(rlYearAndMonthTop, "alpha", new float[]{isMonthView ? 1 : 0, isMonthView ? 0 : 1});
        ObjectAnimator lessonAlphaAnimator = ObjectAnimator.ofFloat(tvMyLessonTop, "alpha", new float[]{isMonthView ? 1 : 0, isMonthView ? 0 : 1});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(contentAnimator, yearAlphaAnimator, lessonAlphaAnimator);
        animatorSet.setDuration(240);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing()) {
                    return;
                }
                isAnimating = false;
            }
        });
    }

    //月日历下方具体日程
    @Override
    public void showCourseList(List<CourseModel> list) {
        // showCourseList and setData do the same thing: they pass whether the selected day is
        // today, then the list.
        lessonListFragment.setSelectedTime(calendarView.getSelectedCalendar().isCurrentDay());
        lessonListFragment.setCourseList(list);
    }

    @Override
    public void setData(List<CourseModel> list) {
        lessonListFragment.setSelectedTime(calendarView.getSelectedCalendar().isCurrentDay());
        lessonListFragment.setCourseList(list);
    }

    @Override
    public void showCourseDetail(CourseModel courseModel) {
        // A null detail is ignored; otherwise the matching course is updated in the list fragment.
        if (courseModel == null) {
            return;
        }
        lessonListFragment.updateCourse(courseModel);
    }

    @Override
    public void reloadCalendar() {
        // Shows the loading overlay; showEmptyCalendar hides it again.
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }
}
