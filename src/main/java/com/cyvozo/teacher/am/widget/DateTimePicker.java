/*
 * Drives a three-wheel day/hour/minute picker that lives inside a supplied root view and limits
 * choices to a start and end moment. setRange is where the wheels are found in the view and given
 * adapters, so the style setters, setLabels, setCyclic, setDateTime and getTime all rely on it
 * having run first. The day wheel's index counts days from the start date. The hour and minute
 * wheels are narrowed only on the first and last day, and their listeners rebuild those ranges as
 * the user scrolls. getTime turns the three selections back into a text timestamp.
 */
package com.cyvozo.teacher.am.widget;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.DateWheelAdapter;

import java.util.Calendar;

public class DateTimePicker {
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private View rootView;

    private int startYear = MIN_YEAR;
    private int endYear = MAX_YEAR;
    /**
     * Months are kept 1-based here (1 to 12) and converted with "- 1" wherever they are handed to
     * Calendar.
     */
    private int startMonth = MIN_MONTH;
    private int endMonth = MAX_MONTH;
    private int startDay = MIN_DAY;
    private int endDay = MAX_DAY;
    private int selectedYear;
    /**
     * Hour and minute bounds stay 0 until setRange copies them from a Calendar, and they only take
     * effect on the first or last day of the range.
     */
    private int startHour;
    private int endHour;
    private int startMinute;
    private int endMinute;
    //文字大小
    private int textSize = 18;
    //对齐方式
    private int gravity;
    //分隔线之间的文字颜色
    private int textColorCenter;
    //分隔线以外的文字颜色
    private int textColorOut;
    //分隔线的颜色
    private int dividerColor;
    //条目间距倍数
    private float lineSpacing = 1.6f;
    //分割线类型
    private WheelView.DividerType dividerType;
    /**
     * Rebuilt on every setRange call; it stays null until then, which setLabels checks for.
     */
    private DateWheelAdapter dateAdapter;

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_DAY = 1;
    private static final int MAX_DAY = 31;

    /**
     * 设置字体大小
     */
    private void updateTextSize() {
        this.dayWheel.setTextSize(textSize);
        this.hourWheel.setTextSize(textSize);
        this.minuteWheel.setTextSize(textSize);
    }

    /**
     * 设置分割线的颜色
     *
     */
    private void updateDividerColor() {
        this.dayWheel.setDividerColor(dividerColor);
        this.hourWheel.setDividerColor(dividerColor);
        this.minuteWheel.setDividerColor(dividerColor);
    }

    /**
     * 设置分隔线类型
     */
    private void updateDividerType() {
        this.dayWheel.setDividerType(dividerType);
        this.hourWheel.setDividerType(dividerType);
        this.minuteWheel.setDividerType(dividerType);
    }

    /**
     * 设置分隔线之间的间隔
     */
    private void updateLineSpacing() {
        this.dayWheel.setLineSpacingMultiplier(lineSpacing);
        this.hourWheel.setLineSpacingMultiplier(lineSpacing);
        this.minuteWheel.setLineSpacingMultiplier(lineSpacing);
    }

    /**
     * 设置分隔线之间的字体颜色
     */
    private void updateTextColorCenter() {
        this.dayWheel.setTextColorCenter(textColorCenter);
        this.hourWheel.setTextColorCenter(textColorCenter);
        this.minuteWheel.setTextColorCenter(textColorCenter);
    }

    /**
     * 设置分隔线之外的字体颜色
     */
    private void updateTextColorOut() {
        this.dayWheel.setTextColorOut(textColorOut);
        this.hourWheel.setTextColorOut(textColorOut);
        this.minuteWheel.setTextColorOut(textColorOut);
    }

    public void setDate(int year, int month, int day) {
        // The month is passed through unchanged, so it must be 0-based as setDateTime expects, and
        // the time falls back to the range's start hour and minute.
        this.setDateTime(year, month, day, startHour, startMinute);
    }

    public int getStartYear() {
        return startYear;
    }

    /**
     * 返回数字格式的时间,
     */
    public String getTime() {
        // The date is rebuilt from the start date plus the day wheel's index, so Calendar.add
        // handles month and year rollover: with a start on day 30 of a 31-day month, index 3 gives
        // day 2 of the next month.
        StringBuilder sb = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startYear);
        calendar.set(Calendar.MONTH, startMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, startDay);
        //从开始日期加上选中的天数
        calendar.add(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem());
        // Hours and minutes are read as adapter values, not indexes, because the wheels may start
        // above zero: with hours 8 to 23, index 2 reads as 10.
        int hour = (int) hourWheel.getAdapter().getItem(hourWheel.getCurrentItem());
        int minute = (int) minuteWheel.getAdapter().getItem(minuteWheel.getCurrentItem());
        sb.append(calendar.get(Calendar.YEAR))
                .append("-")
                .append(calendar.get(Calendar.MONTH) + 1)
                .append("-")
                .append(calendar.get(Calendar.DATE))
                .append(" ")
                .append(hour >= 10 ? hour + "" : "0" + hour).append(":").append(minute >= 10 ? minute + "" : "0" + minute).append(":").append("00");
        return sb.toString();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 设置选中的日期时间，month 从 0 开始
     */
    public void setDateTime(int year, int month, int date, int hour, int min) {
        // Returns without effect when no view was given, since the wheels could not have been set
        // up.
        if (rootView == null) {
            return;
        }

        selectedYear = year;
        boolean isStartDay = false;
        boolean isEndDay = false;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, date);
        Calendar outCalendar = Calendar.getInstance();
        outCalendar.set(Calendar.YEAR, startYear);
        outCalendar.set(Calendar.MONTH, startMonth - 1);
        outCalendar.set(Calendar.DAY_OF_MONTH, startDay);
        // The day count from the start date becomes the day wheel's index, matching how getTime
        // adds the index back.
        int daysBetween = DateUtils.daysBetween(outCalendar.getTimeInMillis(), mCalendar.getTimeInMillis());
        dayWheel.setCurrentItem(daysBetween);
        // month is 0-based here while the stored bounds are 1-based, hence the "- 1" on both
        // sides.
        if (year == startYear && month == startMonth - 1 && date == startDay) {
            isStartDay = true;
        }
        if (year == endYear && month == endMonth - 1 && date == endDay) {
            isEndDay = true;
        }

        // Only the first and last day of the range narrow the hour and minute wheels. On other
        // days the wheels offer the full ranges.
        int startHour = isStartDay ? this.startHour : 0;
        int max_H = isEndDay ? endHour : 23;
        int min_M = 0;
        if (isStartDay && (hour <= startHour || hour > max_H)) {
            min_M = startMinute;
        }
        int max_M = startHour == endHour && isEndDay ? endMinute : 59;

        // Days strictly inside the range always get the full 0 to 23 hour and 0 to 59 minute
        // adapters.
        if (isStartDay || isEndDay) {
            hourWheel.setAdapter(new NumericWheelAdapter(startHour, max_H));
            minuteWheel.setAdapter(new NumericWheelAdapter(min_M, max_M));
        } else {
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        }
        // Values are mapped to indexes by subtracting the adapter's first value: with hours
        // starting at 9, hour 11 selects index 2. Out-of-range values select the first item.
        hourWheel.setCurrentItem(hour >= startHour && hour <= max_H ? hour - startHour : 0);
        minuteWheel.setCurrentItem(min >= min_M && min <= max_M ? min - min_M : 0);
    }

    public int getEndYear() {
        return endYear;
    }


    //定义Label是否只显示中间选中项的label文字
    public void setCenterLabel(Boolean center) {
        this.dayWheel.isCenterLabel(center);
        this.hourWheel.isCenterLabel(center);
        this.minuteWheel.isCenterLabel(center);
    }

    /**
     * 定义分隔线以外的颜色
     */
    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        updateTextColorOut();
    }

    /**
     * 设置两条的分割线之间的字体颜色
     */
    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        updateTextColorCenter();
    }

    /**
     * 设置横向的分割线之间的间隔
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        updateLineSpacing();
    }

    /**
     * 分割线类型
     */
    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        updateDividerType();
    }

    /**
     * 设置分隔线的颜色
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        updateDividerColor();
    }

    public void setView(View view) {
        this.rootView = view;
    }

    /**
     * Only stores the view; wheels are not looked up until setRange.
     */
    public DateTimePicker(View view) {
        rootView = view;
        setView(view);
    }

    /**
     * 设置开始时间Year
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * 设置结束时间End
     */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }


    /**
     * 设置选择器的单位Label，如 年，月，日
     */
    public void setLabels(String label_year,
                          String label_month,
                          String label_day, String label_hours, String label_mins) {
        // Year, month and day suffixes go to the date adapter, so they apply only after setRange
        // has built it.
        if (dateAdapter != null)
            dateAdapter.setSuffixes(label_year, label_month, label_day);
        if (label_hours != null) {
            hourWheel.setLabel(label_hours);
        } else {
            // A null hour or minute label falls back to the app's string resources.
            hourWheel.setLabel(rootView.getContext().getString(R.string.pickerview_hours));
        }

        if (label_mins != null) {
            minuteWheel.setLabel(label_mins);
        } else {
            minuteWheel.setLabel(rootView.getContext().getString(R.string.pickerview_minutes));
        }
    }

    /**
     * 设置循环滚动
     */
    public void setCyclic(boolean cyclic) {
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /**
     * gravity and textSize are only stored here and applied to the wheels later by setRange.
     */
    public DateTimePicker(View view, int gravity, int textSize) {
        rootView = view;
        this.gravity = gravity;
        this.textSize = textSize;
        setView(view);
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        if (rootView == null) {
            return;
        }

        // With only an end date, it replaces the current end only if it falls strictly after the
        // current start, compared by year, then month, then day. Otherwise it is ignored. The end
        // hour and minute are not read.
        if (startDate == null && endDate != null) {
            int y = endDate.get(Calendar.YEAR);
            int m = endDate.get(Calendar.MONTH) + 1;
            int d = endDate.get(Calendar.DAY_OF_MONTH);

            if (y > startYear) {
                endYear = y;
                endMonth = m;
                endDay = d;
            } else if (y == startYear) {
                if (m > startMonth) {
                    endYear = y;
                    endMonth = m;
                    endDay = d;
                } else if (m == startMonth) {
                    if (d > startDay) {
                        endYear = y;
                        endMonth = m;
                        endDay = d;
                    }
                }
            }

        } else if (startDate != null && endDate == null) {
            // With only a start date, it is taken, including its hour and minute, only if it falls
            // strictly before the current end. If both arguments are null, all bounds keep their
            // previous values.
            int y = startDate.get(Calendar.YEAR);
            int m = startDate.get(Calendar.MONTH) + 1;
            int d = startDate.get(Calendar.DAY_OF_MONTH);
            int hour = startDate.get(Calendar.HOUR_OF_DAY);
            int min = startDate.get(Calendar.MINUTE);

            if (y < endYear) {
                startMonth = m;
                startDay = d;
                startYear = y;
                startHour = hour;
                startMinute = min;

            } else if (y == endYear) {
                if (m < endMonth) {
                    startMonth = m;
                    startDay = d;
                    startYear = y;
                    startHour = hour;
                    startMinute = min;
                } else if (m == endMonth) {
                    if (d < endDay) {
                        startMonth = m;
                        startDay = d;
                        startYear = y;
                        startHour = hour;
                        startMinute = min;
                    }
                }
            }

        } else if (startDate != null && endDate != null) {
            // With both dates given, every bound is copied as is, with no check that start
            // precedes end.
            startYear = startDate.get(Calendar.YEAR);
            endYear = endDate.get(Calendar.YEAR);

            startMonth = startDate.get(Calendar.MONTH) + 1;
            endMonth = endDate.get(Calendar.MONTH) + 1;

            startDay = startDate.get(Calendar.DAY_OF_MONTH);
            endDay = endDate.get(Calendar.DAY_OF_MONTH);

            startHour = startDate.get(Calendar.HOUR_OF_DAY);
            startMinute = startDate.get(Calendar.MINUTE);

            endHour = endDate.get(Calendar.HOUR_OF_DAY);
            endMinute = endDate.get(Calendar.MINUTE);
        }
        // These two calendars carry just the date part to the adapter. Their time fields keep
        // whatever Calendar.getInstance returned.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, startYear);
        startCalendar.set(Calendar.MONTH, startMonth - 1);
        startCalendar.set(Calendar.DAY_OF_MONTH, startDay);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endYear);
        endCalendar.set(Calendar.MONTH, endMonth - 1);
        endCalendar.set(Calendar.DAY_OF_MONTH, endDay);
        //天
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        dateAdapter = new DateWheelAdapter(startCalendar, endCalendar);
        dayWheel.setAdapter(dateAdapter);
        dayWheel.setCurrentItem(0);
        dayWheel.setGravity(gravity);
        //时
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        // When the whole range is one day, the end hour caps the hour wheel right away, because no
        // day change will ever narrow it.
        boolean sameDay = startYear == endYear && startMonth == endMonth && startDay == endDay;
        hourWheel.setAdapter(new NumericWheelAdapter(startHour, sameDay ? endHour : 23));
        hourWheel.setCurrentItem(0);
        hourWheel.setGravity(gravity);
        //分
        minuteWheel = (WheelView) rootView.findViewById(R.id.min);
        // Minutes start at the start minute, and the end minute caps them only when start and end
        // share both day and hour: a range from 9:30 to 9:45 on one day gives hours 9 to 9 and
        // minutes 30 to 45.
        minuteWheel.setAdapter(new NumericWheelAdapter(startMinute, sameDay && startHour == endHour ? endMinute : 59));
        minuteWheel.setCurrentItem(0);
        minuteWheel.setGravity(gravity);

        dayWheel.setOnItemSelectedListener(this::onDayChanged);
        // The first hour on the first day starts minutes at startMinute, and the last hour on the
        // last day caps them at endMinute. Any other hour gets 0 to 59.
        hourWheel.setOnItemSelectedListener(index -> {
            boolean isStartHour = false;
            boolean isEndHour = false;
            if (index == 0 && dayWheel.getCurrentItem() == 0) {
                isStartHour = true;
            }
            if (index == hourWheel.getItemsCount() - 1 && dayWheel.getCurrentItem() == dayWheel.getItemsCount() - 1) {
                isEndHour = true;
            }
            int min = isStartHour ? startMinute : 0;
            int max = isEndHour ? endMinute : 59;
            //重新设置分钟
            if (isStartHour || isEndHour) {
                minuteWheel.setAdapter(new NumericWheelAdapter(min, max));
                minuteWheel.setCurrentItem(0);
            } else {
                // The full minute adapter is rebuilt only when the wheel is not already showing 60
                // items, so moving between ordinary hours keeps the selected minute.
                if (minuteWheel.getItemsCount() != 60) {
                    minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
                    minuteWheel.setCurrentItem(0);
                }
            }
        });
        // Applies the text size stored by the constructor, now that the wheels exist.
        updateTextSize();
    }

    /**
     * Runs on each day wheel selection. Index 0 and the last index are the range's first and last
     * days.
     */
    private void onDayChanged(int index) {
        boolean startDayFlag = index == 0;
        boolean endDayFlag = index == dayWheel.getItemsCount() - 1;
        int hourMin = startDayFlag ? startHour : 0;
        int minuteMin = startDayFlag ? startMinute : 0;

        int hourMax = endDayFlag ? endHour : 23;
        // The end minute caps minutes only if the hour range collapses to one hour on the last
        // day. Otherwise the cap is 59.
        int minuteMax = hourMin == hourMax && endDayFlag ? endMinute : 59;

        // Reaching either edge day rebuilds both adapters and resets both selections to the first
        // item.
        if (startDayFlag || endDayFlag) {
            hourWheel.setAdapter(new NumericWheelAdapter(hourMin, hourMax));
            minuteWheel.setAdapter(new NumericWheelAdapter(minuteMin, minuteMax));
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(0);
        } else {
            // On middle days, adapters are swapped back to full ranges only if they were narrowed,
            // which keeps the current hour and minute when moving between ordinary days.
            if (hourWheel.getItemsCount() != 24) {
                hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
                hourWheel.setCurrentItem(0);
            }
            if (minuteWheel.getItemsCount() != 60) {
                minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
                minuteWheel.setCurrentItem(0);
            }
        }
    }
}
