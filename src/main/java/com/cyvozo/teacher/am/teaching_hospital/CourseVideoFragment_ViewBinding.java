/*
 * Links the fragment's recycler view field to the view with that id under the given root, and
 * clears it on unbind, which may run only once.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class CourseVideoFragment_ViewBinding implements Unbinder {
  private CourseVideoFragment target;

  @UiThread
  public CourseVideoFragment_ViewBinding(CourseVideoFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of another type makes it throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
