/*
 * Binds the views of ChangeCourseActivity's layout to that activity's fields, and releases them
 * again under ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's window, while the two-argument one searches any given root view. Each lookup is
 * required, so binding throws at once if a view is absent or has the wrong type, rather than
 * leaving a field null. After binding, unbind may be called only once: it drops the stored target
 * and then nulls every bound field.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.SelectTimeForLessonView;

public class ChangeCourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private ChangeCourseActivity target;

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target) {
    // The window's decor view is used as the root, so the content view must already be set before
    // this runs or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no type check, since no widget-specific methods are needed for
    // this field.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'tvStudentGrade'", TextView.class);
    target.tvStudentSubject = Utils.findRequiredViewAsType(source, R.id.tv_student_subject, "field 'tvStudentSubject'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvChangeCourseRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvChangeCourseRule'", TextView.class);
    target.tvCourseTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_course_time_value, "field 'tvCourseTimeValue'", TextView.class);
    target.selectClassDate = Utils.findRequiredViewAsType(source, R.id.select_class_date, "field 'selectClassDate'", LinearLayout.class);
    target.selectClassTime = Utils.findRequiredViewAsType(source, R.id.select_class_time, "field 'selectClassTime'", LinearLayout.class);
    target.tvSelectClassDate = Utils.findRequiredViewAsType(source, R.id.tv_select_class_date, "field 'tvSelectClassDate'", TextView.class);
    target.tvSelectClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_class_time, "field 'tvSelectClassTime'", TextView.class);
    // Cast to the project's own time-picker widget, so the layout must declare that exact class
    // under this id.
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.selectTimeView, "field 'selectTimeView'", SelectTimeForLessonView.class);
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", TextView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails the guard above instead of
    // nulling fields again.
    this.target = null;

    // Nulling each view field lets the old view tree be collected even while the activity object
    // is still reachable.
    target.toolbar = null;
    target.viewDivider = null;
    target.tvStudentName = null;
    target.tvStudentGrade = null;
    target.tvStudentSubject = null;
    target.tvCourseType = null;
    target.tvChangeCourseRule = null;
    target.tvCourseTimeValue = null;
    target.selectClassDate = null;
    target.selectClassTime = null;
    target.tvSelectClassDate = null;
    target.tvSelectClassTime = null;
    target.selectTimeView = null;
    target.textViewConfirm = null;
    target.loadingActionView = null;
  }
}
