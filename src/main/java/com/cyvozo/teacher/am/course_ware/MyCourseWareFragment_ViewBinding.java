/*
 * Connects the seven @BindView fields of MyCourseWareFragment to views found under a root view the
 * caller supplies, and clears them again on unbind. Unlike the activity binding it has no
 * one-argument constructor, so the fragment's inflated layout must be passed in.
 * findRequiredViewAsType checks that each view exists and has the right type, while
 * loadingActionView and vLine are plain View fields and only need to exist.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class MyCourseWareFragment_ViewBinding implements Unbinder {
  private MyCourseWareFragment target;

  @UiThread
  public MyCourseWareFragment_ViewBinding(MyCourseWareFragment target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    // contentView's id comes from the library module's R class rather than the app's.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
    target.rtvSearchMyCourseWare = Utils.findRequiredViewAsType(source, R.id.rtvSearchMyCourseWare, "field 'rtvSearchMyCourseWare'", RadiusTextView.class);
    target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rvDirectory, "field 'rvDirectory'", RecyclerView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseWareFragment target = this.target;
    // Guards against unbinding twice; after the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.recyclerView = null;
    target.contentView = null;
    target.loadingActionView = null;
    target.rtvSearchMyCourseWare = null;
    target.rvDirectory = null;
    target.vLine = null;
  }
}
