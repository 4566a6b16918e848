/*
 * Binds CourseWareInClassListActivity's five view fields by id under the window decor view or a
 * given root, and nulls them on unbind. viewDivider is looked up without a cast because it is a
 * plain View. contentView's id comes from the lib.thirdparty R class rather than the app's R. A
 * second unbind throws IllegalStateException because target is cleared before the fields.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class CourseWareInClassListActivity_ViewBinding implements Unbinder {
  private CourseWareInClassListActivity target;

  @UiThread
  public CourseWareInClassListActivity_ViewBinding(CourseWareInClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareInClassListActivity_ViewBinding(CourseWareInClassListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textViewTitle'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This id is taken from the third-party library's resources, so the layout must contain that
    // library's contentView.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareInClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.contentView = null;
  }
}
