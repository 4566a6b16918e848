/*
 * Binds MyCourseWareLibFragment's list and loading-view fields to views found by id under the
 * given root, and clears them again in unbind. findRequiredView fails at bind time if either id is
 * missing from the layout. A second unbind call throws, because target is nulled on the first
 * call.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.teacher.am.R;

public class MyCourseWareLibFragment_ViewBinding implements Unbinder {
  private MyCourseWareLibFragment target;

  @UiThread
  public MyCourseWareLibFragment_ViewBinding(MyCourseWareLibFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseWareLibFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.loadingActionView = null;
  }
}
