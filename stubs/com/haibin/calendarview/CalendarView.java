// Stand-in for haibin CalendarView's CalendarView: month/week calendar with single or multi selection, schemes and range.
// a(), b(), a(List), b(Calendar...) and OnViewChangeListener's a/b keep the obfuscated names the project calls them by:
// use does not tell which of the library's members they are.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvozo.teacher.am.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    final int itemHeight;
    private final int weekStart;
    private final boolean multiMode;
    private final CalendarPageView monthPage;
    private final CalendarPageView weekPage;
    private boolean monthShown;
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private Calendar selected = today;
    private final List<Calendar> multi = new ArrayList<>();
    private Map<String, Calendar> schemes = new HashMap<>();
    /**
     * Both stay null until setRange, so this stub accepts any day. The library starts with a
     * default year range instead.
     */
    private Calendar min, max;
    private int shownYear = today.getYear(), shownMonth = today.getMonth();
    private java.util.Calendar weekAnchor;
    private int lastMonth, lastWeek;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        itemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        weekStart = a.getInt(R.styleable.CalendarView_week_start_with, 1);
        // Only mode 2 is treated specially here. Mode 1 (single) and mode 3 (range) behave like
        // the default, so paging still selects a day. In the library, single mode selects only on
        // tap, and range mode picks a start and end day.
        multiMode = a.getInt(R.styleable.CalendarView_select_mode, 0) == 2;
        monthShown = a.getInt(R.styleable.CalendarView_calendar_show_mode, 0) != 1;
        View bar = create(a.getString(R.styleable.CalendarView_week_bar_view));
        CalendarPageView month = (CalendarPageView) create(a.getString(R.styleable.CalendarView_month_view));
        CalendarPageView week = (CalendarPageView) create(a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        // This fallback draws only the day numbers and leaves onDrawScheme empty, so schemes set
        // through setSchemeDate stay invisible. The library's default month view also draws a mark
        // for a scheme.
        monthPage = month != null ? month : new MonthView(context) {
            protected boolean onDrawSelected(Canvas c, Calendar d, int x, int y, boolean s) { return true; }
            protected void onDrawScheme(Canvas c, Calendar d, int x, int y) { }
            protected void onDrawText(Canvas c, Calendar d, int x, int y, boolean s, boolean sel) { drawNumber(c, d, x, y, sel); }
        };
        // As with the month fallback, schemes are never drawn here, while the library's default
        // week view marks them.
        weekPage = week != null ? week : new WeekView(context) {
            protected boolean onDrawSelected(Canvas c, Calendar d, int x, boolean s) { return true; }
            protected void onDrawScheme(Canvas c, Calendar d, int x) { }
            protected void onDrawText(Canvas c, Calendar d, int x, boolean s, boolean sel) { drawNumber(c, d, x, 0, sel); }
        };
        monthPage.owner = this;
        weekPage.owner = this;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // With no week_bar_view named, no weekday row is shown here. The library falls back to its
        // own WeekBar with the weekday names.
        if (bar != null) {
            column.addView(bar);
            if (bar instanceof WeekBar) ((WeekBar) bar).onWeekStartChange(weekStart);
        }
        column.addView(monthPage);
        column.addView(weekPage);
        addView(column);
        weekAnchor = weekOf(selected);
        lastMonth = shownYear * 12 + shownMonth;
        lastWeek = weekAnchor.get(java.util.Calendar.YEAR) * 400 + weekAnchor.get(java.util.Calendar.DAY_OF_YEAR);
        refresh();
    }

    private View create(String className) {
        if (className == null || className.isEmpty()) return null;
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("calendar view class " + className, e);
        }
    }

    private java.util.Calendar weekOf(Calendar day) {
        java.util.Calendar c = day.toJava();
        c.add(java.util.Calendar.DATE, -((c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        return c;
    }

    private Calendar make(java.util.Calendar c, boolean inMonth) {
        Calendar day = Calendar.of(c);
        day.setCurrentMonth(inMonth);
        day.setCurrentDay(day.equals(today));
        Calendar marked = schemes == null ? null : schemes.get(day.toString());
        if (marked != null) day.setSchemes(marked.getSchemes());
        return day;
    }

    private Calendar make(Calendar day) {
        return make(day.toJava(), true);
    }

    private List<Calendar> monthItems() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        int count = (offset + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DATE, -offset);
        List<Calendar> days = new ArrayList<>();
        for (int n = 0; n < count; n++, c.add(java.util.Calendar.DATE, 1)) {
            days.add(make(c, c.get(java.util.Calendar.MONTH) + 1 == shownMonth));
        }
        return days;
    }

    private void refresh() {
        monthPage.setVisibility(monthShown ? VISIBLE : GONE);
        weekPage.setVisibility(monthShown ? GONE : VISIBLE);
        monthPage.setItems(monthItems());
        weekPage.setItems(getCurrentWeekCalendars());
    }

    boolean isSelected(Calendar day) {
        return multiMode ? multi.contains(day) : day.equals(selected);
    }

    boolean isMonthShown() {
        return monthShown;
    }

    private boolean inRange(Calendar day) {
        return (min == null || day.compareTo(min) >= 0) && (max == null || day.compareTo(max) <= 0);
    }

    /** Shows the page holding the day and reports a changed month or week. */
    private void showPage(Calendar day) {
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        weekAnchor = weekOf(day);
        refresh();
        int month = shownYear * 12 + shownMonth;
        if (month != lastMonth) {
            lastMonth = month;
            if (monthChangeListener != null) monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        int week = weekAnchor.get(java.util.Calendar.YEAR) * 400 + weekAnchor.get(java.util.Calendar.DAY_OF_YEAR);
        if (week != lastWeek) {
            lastWeek = week;
            if (weekChangeListener != null) weekChangeListener.onWeekChange(getCurrentWeekCalendars());
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (multiMode) {
            showPage(day);
            return;
        }
        selected = make(day);
        showPage(selected);
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    void click(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!inRange(day)) {
            if (multiMode && multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(day);
            if (!multiMode && selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (!multiMode) {
            select(day, true);
            return;
        }
        if (!multi.remove(day)) multi.add(day);
        refresh();
        // Integer.MAX_VALUE is always passed as the limit, and onMultiSelectOutOfSize is never
        // called, so the multi selection grows without bound. The library caps it at
        // max_multi_select_size and reports extra taps through that callback.
        if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(day, multi.size(), Integer.MAX_VALUE);
    }

    /** Swipes to the next (1) or previous (-1) month or week; a single-select calendar selects its first day, or today. */
    void page(int direction) {
        java.util.Calendar c;
        if (monthShown) {
            c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1 + direction, 1);
        } else {
            c = (java.util.Calendar) weekAnchor.clone();
            c.add(java.util.Calendar.DATE, 7 * direction);
        }
        Calendar first = Calendar.of(c);
        boolean holdsToday = monthShown ? first.getYear() == today.getYear() && first.getMonth() == today.getMonth()
                : weekOf(today).getTimeInMillis() == c.getTimeInMillis();
        select(holdsToday ? today : first, false);
    }

    void showMonth(boolean month) {
        if (month == monthShown) return;
        if (viewChangeListener != null) viewChangeListener.a(month);
        monthShown = month;
        showPage(multiMode ? Calendar.of(weekAnchor) : selected);
        if (viewChangeListener != null) viewChangeListener.b(month);
    }

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }
    public Calendar getToDay() { return make(today); }
    public Calendar getSelectedCalendar() { return make(selected); }
    public List<Calendar> getMultiSelectCalendars() { return new ArrayList<>(multi); }

    public List<Calendar> getCurrentWeekCalendars() {
        java.util.Calendar c = (java.util.Calendar) weekAnchor.clone();
        List<Calendar> days = new ArrayList<>();
        for (int n = 0; n < 7; n++, c.add(java.util.Calendar.DATE, 1)) days.add(make(c, true));
        return days;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        refresh();
    }

    /** Redraws after the scheme map was changed in place. */
    public void update() { refresh(); }

    /** Clears the schemes. */
    public void b() {
        schemes = new HashMap<>();
        refresh();
    }

    /** Clears the multi selection. */
    public void a() {
        multi.clear();
        refresh();
    }

    /** Adds days to the multi selection. */
    public void a(List<Calendar> days) {
        if (days != null) for (Calendar day : days) if (!multi.contains(day)) multi.add(day);
        refresh();
    }

    /** Adds days to the multi selection. */
    public void b(Calendar... days) {
        for (Calendar day : days) if (day != null && !multi.contains(day)) multi.add(day);
        refresh();
    }

    public void scrollToCurrent() { select(today, false); }

    /** Scrolls to and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        select(target, false);
    }

    /** Limits the days that can be selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = new Calendar();
        min.setYear(minYear);
        min.setMonth(minMonth);
        min.setDay(minDay);
        max = new Calendar();
        max.setYear(maxYear);
        max.setMonth(maxMonth);
        max.setDay(maxDay);
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) { interceptListener = listener; }
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) { multiSelectListener = listener; }
    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }
    public void setOnViewChangeListener(OnViewChangeListener listener) { viewChangeListener = listener; }
    public void setOnWeekChangeListener(OnWeekChangeListener listener) { weekChangeListener = listener; }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** View change listener: a() before and b() after switching between month and week (true = month). */
    public interface OnViewChangeListener {
        void a(boolean isMonthView);

        void b(boolean isMonthView);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
