/*
 * Binds each view field of OldVersionStartCourseActivity to its layout view by id, and clears the
 * fields again on unbind. The one-argument constructor searches the window's decor view, so it
 * must run after the content view is set. unbind nulls every field the constructor set and may be
 * called only once.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.MyNestedScrollView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * 旧版开课Activity_ViewBinding
 */
public class OldVersionStartCourseActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private OldVersionStartCourseActivity target;

    @UiThread
    public OldVersionStartCourseActivity_ViewBinding(OldVersionStartCourseActivity target) {
        // Uses the whole window's decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldVersionStartCourseActivity_ViewBinding(OldVersionStartCourseActivity target, View source) {
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message; loadingActionView is looked up as a plain View with no type check.
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvStartLesson = Utils.findRequiredViewAsType(source, R.id.tvStartLesson, "field 'tvStartLesson'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
        target.tvCourseDuration = Utils.findRequiredViewAsType(source, R.id.tvCourseDuration, "field 'tvCourseDuration'", TextView.class);
        target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tvCourseTime, "field 'tvCourseTime'", TextView.class);
        target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonth, "field 'tvYearAndMonth'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", MyNestedScrollView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tvSelectedNum, "field 'tvSelectedNum'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
        target.llStudent = Utils.findRequiredViewAsType(source, R.id.llStudent, "field 'llStudent'", LinearLayout.class);
        target.llDuration = Utils.findRequiredViewAsType(source, R.id.llDuration, "field 'llDuration'", LinearLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    }

    /**
     * Overrides must call this. After the fields are nulled, activity callbacks that still fire
     * see null views, hence the null checks on tvBigTitle and calendarView there.
     */
    @Override
    @CallSuper
    public void unbind() {
        OldVersionStartCourseActivity target = this.target;
        // A second call throws instead of running again on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvStartLesson = null;
        target.calendarView = null;
        target.tvStudent = null;
        target.tvCourseDuration = null;
        target.tvCourseTime = null;
        target.tvYearAndMonth = null;
        target.contentView = null;
        target.errorView = null;
        target.loadingActionView = null;
        target.tvSelectedNum = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.tvBigTitle = null;
        target.llStudent = null;
        target.llDuration = null;
        target.llTime = null;
    }
}
