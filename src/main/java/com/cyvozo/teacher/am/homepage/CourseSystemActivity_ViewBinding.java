/*
 * Binds CourseSystemActivity's eight @BindView fields to the views with matching ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root, so it needs the content view to be set already. Each lookup casts to the
 * field's declared type. unbind may run only once, because it clears target before nulling the
 * fields.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class CourseSystemActivity_ViewBinding implements Unbinder {
  private CourseSystemActivity target;

  @UiThread
  public CourseSystemActivity_ViewBinding(CourseSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSystemActivity_ViewBinding(CourseSystemActivity target, View source) {
    this.target = target;

    // The quoted field name is what the library's error message names if the id is missing or has
    // the wrong type.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mKnowledgePointsRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_system_rv_knowledge_points, "field 'mKnowledgePointsRecyclerView'", RecyclerView.class);
    target.mEmptyRelativeLayout = Utils.findRequiredViewAsType(source, R.id.course_system_rl_empty, "field 'mEmptyRelativeLayout'", ViewGroup.class);
    target.mAddKnowledgePointTextView = Utils.findRequiredViewAsType(source, R.id.course_system_tv_add, "field 'mAddKnowledgePointTextView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSystemActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding stops holding a reference to the activity even
    // though the fields are nulled afterwards.
    this.target = null;

    target.llBottom = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.toolbar = null;
    target.mKnowledgePointsRecyclerView = null;
    target.mEmptyRelativeLayout = null;
    target.mAddKnowledgePointTextView = null;
    target.tvTitle = null;
  }
}
