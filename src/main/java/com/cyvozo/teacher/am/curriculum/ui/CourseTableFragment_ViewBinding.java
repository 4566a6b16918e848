/*
 * Binds the three views the fragment needs by id and clears them again on unbind. Each lookup
 * throws when the id is missing or the view has another type, and unbind throws if it is called a
 * second time. The posted task in CourseTableFragment.initView checks for these nulled fields.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class CourseTableFragment_ViewBinding implements Unbinder {
  private CourseTableFragment target;

  @UiThread
  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CustomCourseTableRootView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.cyvozo.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.courseTableView = Utils.findRequiredViewAsType(source, R.id.timeTable, "field 'courseTableView'", CourseTableView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call hits the exception
    // above.
    this.target = null;

    target.rootView = null;
    target.scrollView = null;
    target.courseTableView = null;
  }
}
