// Stand-in for haibin CalendarView's CalendarLayout: holds a CalendarView and folds it between month and week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView find(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                CalendarView found = find(((ViewGroup) view).getChildAt(n));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Expands to the month. */
    public void expand() {
        CalendarView calendarView = find(this);
        if (calendarView != null) calendarView.showMonth(true);
    }

    /** Shrinks to the week. */
    public void shrink() {
        CalendarView calendarView = find(this);
        if (calendarView != null) calendarView.showMonth(false);
    }

    /** Whether the month is shown. */
    public boolean isExpand() {
        CalendarView calendarView = find(this);
        return calendarView != null && calendarView.isMonthShown();
    }
}
