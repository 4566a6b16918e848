/*
 * Connects MonthViewFragment's @BindView fields to views in a given root and clears them again.
 * The constructor looks up each of the seven views by id in source and assigns it to the fragment;
 * findRequiredViewAsType throws if a view is absent or of the wrong type. unbind sets every field
 * back to null and may run only once.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cyvozo.teacher.am.R;

public class MonthViewFragment_ViewBinding implements Unbinder{
    @UiThread
    public MonthViewFragment_ViewBinding(MonthViewFragment target, View source) {
        this.target = target;

        target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonth, "field 'tvYearAndMonth'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    }
    /**
     * Holds the fragment only between construction and unbind.
     */
    private MonthViewFragment target;
    @CallSuper
    @Override
    public void unbind() {
        MonthViewFragment target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views.
        target.tvYearAndMonth = null;
        target.calendarView = null;
        target.calendarLayout = null;
        target.errorView = null;
        target.loadingView = null;
        target.loadingActionView = null;
        target.llContent = null;

    }
}
