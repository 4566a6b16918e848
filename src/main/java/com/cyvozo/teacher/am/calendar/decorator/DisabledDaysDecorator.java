package com.cyvozo.teacher.am.calendar.decorator;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.cyvozo.lib.common.util.ScreenUtils2;

import java.util.Collection;
import java.util.HashSet;

/**
 * Draws a 3dp dot under every day in the set except the currently selected day.
 */
public class DisabledDaysDecorator implements DayViewDecorator {
    private int color;
    private HashSet<CalendarDay> disabledDays;
    private CalendarDay selectedDay;
    private Context context;

    public DisabledDaysDecorator(Context context, int color, Collection<CalendarDay> disabledDays) {
        this.color = color;
        // Copied into a HashSet for fast contains checks. Later changes to the caller's collection
        // are not seen. A null collection throws.
        this.disabledDays = new HashSet<>(disabledDays);
        this.context = context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //当选择的dido和需要的日期重复，那么就取消相应的装饰，不让显示
        if (day.equals(selectedDay)) {
            return false;
        }
        // Dates are matched with CalendarDay.equals.
        return disabledDays.contains(day);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public void decorate(DayViewFacade view) {
        DotSpan drawable = new DotSpan(ScreenUtils2.dpToPxFloat(context, 3.0F), color);
        view.addSpan(drawable);
    }

    public void setDisabledDays(Collection<CalendarDay> disabledDays) {
        this.disabledDays = new HashSet<>(disabledDays);
    }

    public DisabledDaysDecorator(int color, Collection<CalendarDay> disabledDays, CalendarDay selectedDay) {
        this.color = color;
        this.disabledDays = new HashSet<>(disabledDays);
        this.selectedDay = selectedDay;
    }
}
