/*
 * Connects CourseWareLibListFragment's six view fields to views found by id under a given root,
 * and unbind clears them again. Each lookup uses findRequiredViewAsType, which throws when the id
 * is missing or the view has another type, so the layout must contain all six. contentView is
 * resolved from the third-party library's R, while the other five use this module's R.
 */
package com.cyvozo.teacher.am.course_ware;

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

public class CourseWareLibListFragment_ViewBinding implements Unbinder {
  private CourseWareLibListFragment target;

  @UiThread
  public CourseWareLibListFragment_ViewBinding(CourseWareLibListFragment target, View source) {
    this.target = target;

    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareLibListFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFilter = null;
    target.tvFilter = null;
    target.recyclerView = null;
    target.contentView = null;
    target.emptyView = null;
    target.ivExplain = null;
  }
}
