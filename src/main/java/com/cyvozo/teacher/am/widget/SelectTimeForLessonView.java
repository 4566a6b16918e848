/*
 * Horizontal scrolling timeline for picking a lesson slot, with a fixed indicator whose width is
 * the lesson length. The inflated layout must give a RecyclerView as the first child and an
 * ImageView as the second. Scrolling adds up pixel offsets; when the scroll settles, the offset
 * becomes a minute, and from it the selected start and end. These are checked against the occupied
 * periods, and on overlap the view scrolls itself to a gap large enough for the lesson.
 * setOccupiedData loads the busy periods and setLessonDuration sizes the indicator; listeners hear
 * of each scroll, each settled scroll and each selection that has no conflict.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SelectTimeAdapter;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeInfo;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeModel;
import com.cyvozo.teacher.am.homepage.model.PeriodTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 选择可用时间段view
 */

public class SelectTimeForLessonView extends RelativeLayout {
    private static final String TAG = "SelectTimeForLessonView";

    private RecyclerView recyclerView;
    private ImageView indicatorView;
    private SelectTimeAdapter adapter;
    private TimeTableView timeTableView;
    /**
     * Periods in minutes from midnight of the selected day, with next-day times shifted by 1440. A
     * leading block ends at 0 and a trailing block starts at 1740. findFreeSlot compares each
     * entry with the one next to it, so it relies on this list being in time order.
     */
    private List<PeriodTime> periodTimes = new ArrayList<>();

    /**
     * Total horizontal pixels scrolled, built up from each dx and never reset.
     */
    private int scrollOffset;
    private int scrollMinute;
    private int pixelsPerMinute;
    /**
     * Index of the first period that overlaps the selection, set by hasConflict and read by
     * findFreeSlot.
     */
    private int conflictIndex;

    private int lessonDuration;
    private int selectStart;
    private int selectEnd;

    private ScrollListener scrollListener;
    private TimeSelectListener timeSelectListener;

    public SelectTimeForLessonView(Context context) {
        this(context, null);
    }

    public SelectTimeForLessonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTimeForLessonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) getChildAt(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SelectTimeAdapter(R.layout.item, null);
        recyclerView.setAdapter(adapter);

        indicatorView = (ImageView) getChildAt(1);

        timeTableView = new TimeTableView(getContext());
        adapter.setHeaderView(timeTableView, 0, 0);

        initScrollListener();
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Treats periods as half-open, so periods that only touch do not overlap. For example, a
     * selection of 600-660 against a period of 660-720 passes, because 660 >= selectEnd.
     */
    private boolean hasConflict() {
        for (int i = 0; i < periodTimes.size(); i++) {
            if (periodTimes.get(i).getStartMinute() >= selectEnd || periodTimes.get(i).getEndMinute() <= selectStart) {
                continue;
            }
            conflictIndex = i;
            return true;
        }
        return false;
    }

    /**
     * Tries three searches in turn and scrolls to the first gap found. If the conflict is with the
     * last entry (the trailing block), it scans backwards from the end and places the lesson just
     * before the later period. Otherwise it scans forward and places the lesson right after period
     * i, then scans backward. For example, periods [-210,0],[540,600],[620,700],[1740,1950] with a
     * 60-minute lesson and conflictIndex 1: the gap 600-620 is too small, the gap 700-1740 fits,
     * so it scrolls to 700.
     */
    private boolean findFreeSlot() {
        if (conflictIndex == periodTimes.size() - 1) {
            for (int i = periodTimes.size() - 1; i > 0; i--) {
                if (periodTimes.get(i).getStartMinute() - periodTimes.get(i - 1).getEndMinute() >= lessonDuration) {
                    //表示后面有空位置, 直接选择连续的空位置
                    scrollToMinute(periodTimes.get(i).getStartMinute() - lessonDuration);
                    return true;
                }
            }
        }

        for (int i = conflictIndex; i < periodTimes.size() - 1; i++) {
            //表示前面有空位置, 直接选择连续的空位置
            if (periodTimes.get(i + 1).getStartMinute() - periodTimes.get(i).getEndMinute() >= lessonDuration) {
                scrollToMinute(periodTimes.get(i).getEndMinute());
                return true;
            }
        }

        for (int i = conflictIndex; i > 0; i--) {
            if (periodTimes.get(i).getStartMinute() - periodTimes.get(i - 1).getEndMinute() >= lessonDuration) {
                scrollToMinute(periodTimes.get(i).getStartMinute() - lessonDuration);
                return true;
            }
        }

        return false;

    }

    private void initScrollListener() {
        DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics(getContext());
        // The screen width spans six hours of the timeline. For example, 1080 px / 6 / 60 gives 3
        // px per minute, with each division rounding down.
        pixelsPerMinute = metrics.widthPixels / 6 / 60;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dx;

                if (scrollListener != null) {
                    scrollListener.onScroll();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Rounds pixels to the nearest minute. For example, 1805 px at 3 px per minute
                    // is 601.67, which becomes 602.
                    applyScrollMinute(Math.round(scrollOffset * 1f / pixelsPerMinute));
                    if (scrollListener != null) {
                        scrollListener.onScrollEnd();
                    }
                }
            }
        });
    }

    /**
     * 应用一个滚动到的分钟数位置, 根据课时长度算出选择的开始结束时间, 检查是否有冲突, 有冲突就选择一个最接近的空闲位置
     */
    private void applyScrollMinute(int scrollMinute) {
        this.scrollMinute = scrollMinute;
        // The minute is stored even with no lesson length, so a later scrollToMinute still works
        // from the right position.
        if (lessonDuration == 0) {
            return;
        }

        // 因为有30分钟的偏移, 所以这里减掉30, 算出开始结束时间
        selectStart = scrollMinute - 30 - lessonDuration / 2;
        selectEnd = selectStart + lessonDuration;

        if (!hasConflict()) {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelected(selectStart);
            }
            return;
        }

        // 有冲突, 查找空位置
        if (!findFreeSlot()) {
            Toast.makeText(getContext(), "没有时间可以开课", Toast.LENGTH_SHORT).show();
        }

    }

    public void setOccupiedData(String date, OccupiedTimeModel occupiedTimeModel, boolean applyConflict) {
        periodTimes.clear();

        // A block from -210 to 0 stops a selection from starting before the selected day's
        // midnight.
        periodTimes.add(new PeriodTime(-3 * 60 - 30, 0));
        for (OccupiedTimeInfo occupiedTimeInfo : occupiedTimeModel.getOccupiedTimeInfos()) {
            // Entries missing a start or an end are skipped rather than parsed.
            if (TextUtils.isEmpty(occupiedTimeInfo.getStartTime()) || TextUtils.isEmpty(occupiedTimeInfo.getEndTime())) {
                continue;
            }

            int startMinute = (int) toMinuteOfDay(date, occupiedTimeInfo.getStartTime());
            int endMinute = (int) toMinuteOfDay(date, occupiedTimeInfo.getEndTime());
            periodTimes.add(new PeriodTime(startMinute, endMinute));
        }

        // A block from 1740 to 1950 (29:00 to 32:30) closes off the end of the timeline.
        periodTimes.add(new PeriodTime(60 * 29, 60 * 32 + 30));

        timeTableView.setTimeTableData(periodTimes);

        if (!applyConflict) {
            scrollToMinute(-1);
        } else {
            // Checks the current selection against the new data. Without a conflict, nothing
            // scrolls and no listener is called.
            if (hasConflict()) {
                if (!findFreeSlot()) {
                    Toast.makeText(getContext(), "没有时间可以开课", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns minutes since midnight in GMT+8, adding 1440 when the day of month differs from the
     * selected date's. For example, 09:30 on the same day gives 570, and on another day gives
     * 2010. Adding 8 hours before the modulo by one day turns UTC milliseconds into GMT+8 time of
     * day. If parsing fails, the calendar keeps the current time.
     */
    private long toMinuteOfDay(String selectDate, String dateTime) {
        Calendar lessonTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = simpleDateFormat.parse(dateTime);
            lessonTime.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date selectedDay = DateUtils.parseDate(selectDate);

        if (lessonTime.get(Calendar.DAY_OF_MONTH) == selectedDay.getDate()) { // 是同一天
            return ((lessonTime.getTimeInMillis() + 8 * 3600000) % 86400000) / 1000 / 60;
        } else {
            return ((lessonTime.getTimeInMillis() + 8 * 3600000) % 86400000) / 1000 / 60 + 24 * 60;
        }

    }

    public void setLessonDuration(int lessonDuration, boolean applyConflict) {
        // For example, 3 px per minute times 60 minutes makes the indicator 180 px wide.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
        layoutParams.width = pixelsPerMinute * lessonDuration;
        indicatorView.setLayoutParams(layoutParams);

        this.lessonDuration = lessonDuration;

        if (!applyConflict) {
            scrollToMinute(-1);
        }
    }

    /**
     * Does the reverse of applyScrollMinute: once the scroll settles, scrollMinute becomes minute
     * + lessonDuration/2 + 30, so selectStart equals minute, up to rounding. For example, a
     * 60-minute lesson at scrollMinute 600 with target 700 gives (30 + 30 - 600 + 700) * 3 = 480
     * px.
     */
    public void scrollToMinute(int minute) {
        int toOffset = (lessonDuration / 2 + 30 - scrollMinute + minute) * pixelsPerMinute;
        recyclerView.smoothScrollBy(toOffset, 0);
    }


    public interface ScrollListener {
        void onScroll();

        void onScrollEnd();
    }

    public interface TimeSelectListener {
        /**
         * The start minute can be negative or above 1440, since the timeline reaches into the next
         * day.
         */
        void onTimeSelected(int startMinute);
    }
}
