/*
 * Marks one chosen calendar day with a small dot, but only while that day is in a stored set of
 * days. The calendar asks shouldDecorate about each day, and it returns true just for the day
 * given to setSelectedDay or to the second constructor. setSelectedDay or setSelectedDays must be
 * called before the calendar redecorates for a new choice to show. decorate then adds a dot span
 * in the given color with a 3dp radius.
 */
package com.cyvozo.teacher.am.calendar.decorator;

import android.content.Context;
import android.content.res.Resources;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.Collection;
import java.util.HashSet;

/**
 * 用来装饰选中的日期
 */

public class SelectedDayDecorator implements DayViewDecorator {
    private int color;
    private CalendarDay selectedDay;
    private HashSet<CalendarDay> selectedDays;
    private Context context;

    public SelectedDayDecorator(Context context, int color, Collection<CalendarDay> selectedDays) {
        this.color = color;
        // The collection is copied into a new HashSet, so later changes to the caller's collection
        // do not change which days match.
        this.selectedDays = new HashSet<>(selectedDays);
        this.context = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        // When selectedDay is not in the set, including before any day has been chosen, no day
        // gets the dot.
        if (selectedDays != null && selectedDays.contains(selectedDay)) {
            //选中的日期在集合中时，只装饰该日期
            return day.equals(selectedDay);
        }
        return false;
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public void decorate(DayViewFacade view) {

        // Converts 3dp to pixels. Without a context, as after the second constructor, it falls
        // back to the system display density, so a density of 2.0 gives a 6px radius.
        float radius = context != null ? ScreenUtils2.dpToPxFloat(context, 3.0F)
                : 3.0F * Resources.getSystem().getDisplayMetrics().density;
        DotSpan drawable = new DotSpan(radius, color);
        view.addSpan(drawable);
    }

    public void setSelectedDays(Collection<CalendarDay> selectedDays) {
        this.selectedDays = new HashSet<>(selectedDays);
    }

    /**
     * This constructor leaves context null, so decorate uses the system density path.
     */
    public SelectedDayDecorator(int color, CalendarDay selectedDay, Collection<CalendarDay> selectedDays) {
        this.color = color;
        this.selectedDay = selectedDay;
        this.selectedDays = new HashSet<>(selectedDays);
    }
}
