/*
 * Binds and unbinds the three views MyCourseWareActivity declares with @BindView. The constructor
 * looks each id up in the given view tree, by default the activity window's decor view, and fails
 * if a view is missing or has the wrong type.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyCourseWareActivity_ViewBinding implements Unbinder {
  private MyCourseWareActivity target;

  @UiThread
  public MyCourseWareActivity_ViewBinding(MyCourseWareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseWareActivity_ViewBinding(MyCourseWareActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseWareActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.imageViewRight = null;
  }
}
