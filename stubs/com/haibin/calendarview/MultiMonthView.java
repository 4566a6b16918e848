// Stand-in for haibin CalendarView's MultiMonthView: the month grid of the multi-select mode.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends CalendarPageView {
    public MultiMonthView(Context context) {
        super(context);
    }

    /** Draws the selection; true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday);

    /** Draws the text of a day. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Draws the scheme of a day. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isCurrentMonth);

    @Override
    void drawItem(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean selected) {
        boolean schemeToo = !selected || onDrawSelected(canvas, calendar, x, y, hasScheme, true, calendar.isCurrentDay());
        if (hasScheme && schemeToo) onDrawScheme(canvas, calendar, x, y, calendar.isCurrentMonth());
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}
