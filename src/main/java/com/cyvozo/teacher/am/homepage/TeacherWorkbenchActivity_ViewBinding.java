/*
 * Binds the workbench activity's view fields by looking each id up in a root view, and sets them
 * all back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The activity's methods read these fields, so binding must happen before they run.
 * Unbind may run only once.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CommonCompleteness;

public class TeacherWorkbenchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private TeacherWorkbenchActivity target;

  @UiThread
  public TeacherWorkbenchActivity_ViewBinding(TeacherWorkbenchActivity target) {
    // The decor view contains the whole window, so every id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherWorkbenchActivity_ViewBinding(TeacherWorkbenchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception containing the quoted field description if the id is missing
    // or the view has another type. A layout change therefore fails at bind time instead of
    // showing up later as a null field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rootWeekAchievement and loadingActionView are plain View fields, so findRequiredView is used
    // with no type check.
    target.rootWeekAchievement = Utils.findRequiredView(source, R.id.root_week_achievement, "field 'rootWeekAchievement'");
    target.tvEncourageWeekAchievement = Utils.findRequiredViewAsType(source, R.id.tv_encourage_week_achievement, "field 'tvEncourageWeekAchievement'", TextView.class);
    target.tvCourseTimeValueWeekAchievement = Utils.findRequiredViewAsType(source, R.id.tv_course_time_value_week_achievement, "field 'tvCourseTimeValueWeekAchievement'", TextView.class);
    target.llCourseOverview = Utils.findRequiredViewAsType(source, R.id.ll_course_overview, "field 'llCourseOverview'", LinearLayout.class);
    target.tvAllCourse = Utils.findRequiredViewAsType(source, R.id.tv_all_course, "field 'tvAllCourse'", TextView.class);
    // The counters are bound as CommonCompleteness, the type whose setCenterText the activity
    // calls.
    target.ccBeforeClassPrepare = Utils.findRequiredViewAsType(source, R.id.cc_before_class_prepare, "field 'ccBeforeClassPrepare'", CommonCompleteness.class);
    target.ccPrepareCourse = Utils.findRequiredViewAsType(source, R.id.cc_prepare_course, "field 'ccPrepareCourse'", CommonCompleteness.class);
    target.ccAfterClassRead = Utils.findRequiredViewAsType(source, R.id.cc_after_class_read, "field 'ccAfterClassRead'", CommonCompleteness.class);
    target.llStudentHomework = Utils.findRequiredViewAsType(source, R.id.ll_student_homework, "field 'llStudentHomework'", LinearLayout.class);
    target.tvCheckTask = Utils.findRequiredViewAsType(source, R.id.tv_check_task, "field 'tvCheckTask'", TextView.class);
    target.llHomework = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
    target.ccToArrange = Utils.findRequiredViewAsType(source, R.id.cc_to_arrange, "field 'ccToArrange'", CommonCompleteness.class);
    target.ccToSubmission = Utils.findRequiredViewAsType(source, R.id.cc_to_submission, "field 'ccToSubmission'", CommonCompleteness.class);
    target.ccToCorrection = Utils.findRequiredViewAsType(source, R.id.cc_to_correction, "field 'ccToCorrection'", CommonCompleteness.class);
    target.llStudentHomeworkNodata = Utils.findRequiredViewAsType(source, R.id.ll_studenthomework_nodata, "field 'llStudentHomeworkNodata'", LinearLayout.class);
    target.clStuEva = Utils.findRequiredViewAsType(source, R.id.clStuEva, "field 'clStuEva'", ConstraintLayout.class);
    target.tvLookStudents = Utils.findRequiredViewAsType(source, R.id.tv_look_students, "field 'tvLookStudents'", TextView.class);
    target.rvStudentsInfo = Utils.findRequiredViewAsType(source, R.id.rvStudentsInfo, "field 'rvStudentsInfo'", RecyclerView.class);
    // loadingActionView is also passed to the student adapter in initView, so it must be bound
    // first.
    target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherWorkbenchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind; any later access
    // throws a NullPointerException.
    target.textViewTitle = null;
    target.toolbar = null;
    target.rootWeekAchievement = null;
    target.tvEncourageWeekAchievement = null;
    target.tvCourseTimeValueWeekAchievement = null;
    target.llCourseOverview = null;
    target.tvAllCourse = null;
    target.ccBeforeClassPrepare = null;
    target.ccPrepareCourse = null;
    target.ccAfterClassRead = null;
    target.llStudentHomework = null;
    target.tvCheckTask = null;
    target.llHomework = null;
    target.ccToArrange = null;
    target.ccToSubmission = null;
    target.ccToCorrection = null;
    target.llStudentHomeworkNodata = null;
    target.clStuEva = null;
    target.tvLookStudents = null;
    target.rvStudentsInfo = null;
    target.loadingActionView = null;
  }
}
