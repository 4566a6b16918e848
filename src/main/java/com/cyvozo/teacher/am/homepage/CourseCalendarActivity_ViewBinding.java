/*
 * Butter Knife view binder for CourseCalendarActivity. The constructor looks up each view by id in
 * a source view and assigns it to the matching activity field, and unbind sets those fields back
 * to null. The one-argument constructor uses the window's decor view as the source. Each
 * findRequiredViewAsType call throws if the view is missing or has another type, and the quoted
 * field name appears in that error.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CourseCalendarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private CourseCalendarActivity target;

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target, View source) {
    this.target = target;

    // These ids must match the activity's @BindView annotations one for one, since every annotated
    // field is assigned here.
    target.tvYearAndMonthTop = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonthTop, "field 'tvYearAndMonthTop'", TextView.class);
    target.rtvReturnTodayTop = Utils.findRequiredViewAsType(source, R.id.rtvReturnTodayTop, "field 'rtvReturnTodayTop'", RadiusTextView.class);
    target.rlYearAndMonthTop = Utils.findRequiredViewAsType(source, R.id.rlYearAndMonthTop, "field 'rlYearAndMonthTop'", RelativeLayout.class);
    target.tvMyLessonTop = Utils.findRequiredViewAsType(source, R.id.tvMyLessonTop, "field 'tvMyLessonTop'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMyLesson = Utils.findRequiredViewAsType(source, R.id.tvMyLesson, "field 'tvMyLesson'", TextView.class);
    target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonth, "field 'tvYearAndMonth'", TextView.class);
    target.rtvReturnToday = Utils.findRequiredViewAsType(source, R.id.rtvReturnToday, "field 'rtvReturnToday'", RadiusTextView.class);
    target.rlYearAndMonth = Utils.findRequiredViewAsType(source, R.id.rlYearAndMonth, "field 'rlYearAndMonth'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // contentView, errorView and loadingView use the library R, as in the activity; the other
    // views use this app's R.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", CalendarLayout.class);
    target.ivStartLesson = Utils.findRequiredViewAsType(source, R.id.ivStartLesson, "field 'ivStartLesson'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCalendarActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.tvYearAndMonthTop = null;
    target.rtvReturnTodayTop = null;
    target.rlYearAndMonthTop = null;
    target.tvMyLessonTop = null;
    target.ivBack = null;
    target.tvMyLesson = null;
    target.tvYearAndMonth = null;
    target.rtvReturnToday = null;
    target.rlYearAndMonth = null;
    target.calendarView = null;
    target.contentView = null;
    target.ivStartLesson = null;
    target.message = null;
    target.errorView = null;
    target.loadingView = null;
    target.loadingActionView = null;
    target.llContent = null;
  }
}
