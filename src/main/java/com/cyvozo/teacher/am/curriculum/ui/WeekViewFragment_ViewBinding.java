/*
 * Connects WeekViewFragment's @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills all five fields and unbind nulls each of
 * them, so the pair must run in that order and unbind only once.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.teacher.am.R;

public class WeekViewFragment_ViewBinding implements Unbinder {
    private WeekViewFragment target;

    @UiThread
    public WeekViewFragment_ViewBinding(WeekViewFragment target, View source) {
        this.target = target;

        target.textViewShowWeek = Utils.findRequiredViewAsType(source, R.id.textViewShowWeek, "field 'textViewShowWeek'", TextView.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rlView, "field 'rlView'", RelativeLayout.class);
        target.textViewShowMonth = Utils.findRequiredViewAsType(source, R.id.textViewShowMonth, "field 'textViewShowMonth'", RadiusTextView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekViewFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewShowWeek = null;
        target.rlView = null;
        target.textViewShowMonth = null;
        target.calendarLayout = null;
        target.calendarView = null;
    }
}
