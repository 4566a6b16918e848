// Stand-in for haibin CalendarView's WeekBar: the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Called with the first day of the week (1 = Sunday, 2 = Monday, 7 = Saturday). */
    protected void onWeekStartChange(int weekStart) {
    }

    public void setTextColor(int color) {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    public void setTextSize(int size) {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof TextView) ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
