/*
 * Binds the activity's view fields by id from a root view and clears them again, implementing
 * Butter Knife's Unbinder. The one-argument constructor uses the window's decor view as the root.
 * Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
 * unbind nulls every field and may run only once.
 */
package com.cyvozo.teacher.am.course_arranging;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class CourseArrangeListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CourseArrangeListActivity target;

  @UiThread
  public CourseArrangeListActivity_ViewBinding(CourseArrangeListActivity target) {
    // Using the decor view as the root means the content layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseArrangeListActivity_ViewBinding(CourseArrangeListActivity target, View source) {
    this.target = target;

    target.tvScreening = Utils.findRequiredViewAsType(source, R.id.tvScreening, "field 'tvScreening'", TextView.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, 2131297539, "field 'rvCourses'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RelativeLayout.class);
    target.tvNewCourseTips = Utils.findRequiredViewAsType(source, R.id.tvNewCourseTips, "field 'tvNewCourseTips'", TextView.class);
    target.ivCloseTips = Utils.findRequiredViewAsType(source, R.id.ivCloseTips, "field 'ivCloseTips'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296984, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseArrangeListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that runs later, such as the tip animator, must null-check the fields.
    target.tvScreening = null;
    target.rvCourses = null;
    target.contentView = null;
    target.loadingView = null;
    target.loadingActionView = null;
    target.tvMessage = null;
    target.rlTips = null;
    target.tvNewCourseTips = null;
    target.ivCloseTips = null;
    target.tvSetting = null;
    target.ivBack = null;
  }
}
