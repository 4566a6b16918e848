/*
 * Offers a non-cyclic wheel of day labels around a lesson's start time and posts the chosen label
 * on the default EventBus as a SelectClassDateEvent. newInstance stores the start time in the
 * arguments, and onCreate reads it back and builds two parallel lists: month-day labels in dates,
 * and the same labels with a weekday in front in items. onCreateView shows items in the wheel with
 * the lesson's own day preselected. Both lists must be filled in onCreate before the wheel's
 * adapter reads them.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.SelectClassDateEvent;
import com.cyvozo.teacher.common.util.CourseDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SelectClassDateFragment extends Fragment {

    private WheelView wheelView;

    private WheelAdapter wheelAdapter;

    /**
     * Month-day labels without a year, one per wheel row; only onCreate fills it, and onCreateView
     * searches it for the lesson's day.
     */
    private ArrayList<String> dates = new ArrayList<>();

    /**
     * Same order as dates, each label with its weekday in front; the wheel shows and posts these
     * strings.
     */
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Lesson start in epoch milliseconds, 0 when the fragment has no arguments.
     */
    private long startTime;

    private String getItem2(int index) {
        return items.get(index);
    }


    /**
     * Returns the weekday name for a full year-month-day label; if parsing fails the calendar
     * keeps the current time, so today's weekday is returned.
     */
    public static String getWeekday(String date) {//必须yyyy年MM月dd日

        SimpleDateFormat sdw = new SimpleDateFormat("yyyy年MM月dd日");

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历

        Date datet = null;
        try {
            datet = sdw.parse(date);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0
        // to 6 into weekDays; a Sunday gives 0, which is 周日.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return w < 7 ? weekDays[w] : null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startTime = getArguments().getLong("startTime");
        }
        // Default list that remains only when parsing the start time below fails; otherwise it is
        // cleared and rebuilt.
        dates = CourseDateUtils.getNextDaysChineseDates(30);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date currentDateTime = simpleDateFormat.parse(DateUtils.formatDateTime(startTime));

            //获取当前日期
            Date currentDate = new Date();
            // The negated result of DateUtils.daysBetween is the first offset from the lesson day;
            // it is clamped to no less than -7, so the list starts at most seven days before the
            // lesson.
            int daysBetween = -DateUtils.daysBetween(currentDate, currentDateTime);
            if (daysBetween < -7) {
                // 小于7天之前
                daysBetween = -7;
            }
            dates.clear();

            // Offsets run from daysBetween up to 7 inclusive, so a clamped -7 yields 15 labels and
            // -3 yields 11; a start above 7 yields none.
            for (int i = daysBetween; i <= 7; i++) {
                // 循环构建日期
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(currentDateTime.getTime());// 课程开始的日期
                int newDay = calendarStart.get(Calendar.DAY_OF_YEAR) + i;
                // Calendar is lenient by default, so a day number past the year's end rolls into
                // the next year; this is why labels can cross a year boundary that yearOfLabel has
                // to resolve.
                calendarStart.set(Calendar.DAY_OF_YEAR, newDay);
                Date nextDate = calendarStart.getTime();
                String nextDateStr = CourseDateUtils.getChineseMonthDayFormat().format(nextDate);
                dates.add(nextDateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (String dateStr : dates) {
            // The label carries no year, so one is derived from the lesson time before the weekday
            // can be computed.
            String weekDayStr = getWeekday(yearOfLabel(startTime, dateStr) + "年" + dateStr);
            items.add(weekDayStr + " " + dateStr);
        }
    }

    /**
     * A "MM月dd日" label has no year: it is the lesson's year, one less or one more when the label's
     * month lies over half a year before or after the lesson's (the list spans a few days around it).
     */
    public static int yearOfLabel(long lessonMillis, String monthDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lessonMillis);
        int year = calendar.get(Calendar.YEAR);
        // Takes the digits before 月 as the label's month, so a label without 月 makes substring
        // throw. For a December lesson and a January label, 1 - 12 = -11 is below -6, so the next
        // year is used.
        int monthDiff = Integer.parseInt(monthDay.substring(0, monthDay.indexOf('月')).trim())
                - (calendar.get(Calendar.MONTH) + 1);
        if (monthDiff > 6) {
            year--;
        } else if (monthDiff < -6) {
            year++;
        }
        return year;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_class_date, container, false);
        wheelView = (WheelView) view.findViewById(R.id.wheelView);

        // Reads straight from items, so the wheel shows whatever onCreate built.
        wheelAdapter = new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return getItem2(index);
            }

            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        };
        wheelView.setTextSize(22);
        wheelView.setCyclic(false);//不循环
        wheelView.setGravity(Gravity.CENTER);

        // Preselects the row whose label equals the lesson day formatted as MM月dd日.
        wheelView.setCurrentItem(dates.indexOf(DateUtils.formatMillis(startTime, new SimpleDateFormat("MM月dd日"))));

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() { // 在这里监听OnItemSelectedListener
            @Override
            public void onItemSelected(int index) {
                // Posts the weekday-prefixed label of the chosen row, not the bare date.
                EventBus.getDefault().post(new SelectClassDateEvent(getItem2(index)));
            }
        });

        wheelView.setAdapter(wheelAdapter);
        return view;
    }

    /**
     * The start time travels in the arguments bundle under "startTime", the key onCreate reads
     * back.
     */
    public static SelectClassDateFragment newInstance(long startTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", startTime);
        SelectClassDateFragment fragment = new SelectClassDateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
