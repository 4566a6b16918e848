/*
 * ButterKnife binding for PrepareCourseWareView: the constructor looks up each bound field's view
 * by id under a source view and stores it on the target. The one-argument constructor uses the
 * target itself as that source. unbind sets every bound field back to null and can run only once.
 */
package com.cyvozo.teacher.am.course_ware;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;

public class PrepareCourseWareView_ViewBinding implements Unbinder {
  private PrepareCourseWareView target;

  @UiThread
  public PrepareCourseWareView_ViewBinding(PrepareCourseWareView target) {
    this(target, target);
  }

  @UiThread
  public PrepareCourseWareView_ViewBinding(PrepareCourseWareView target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is absent, and the AsType form
    // also checks the view's class; the quoted text names the field in that error.
    target.vMask = Utils.findRequiredView(source, R.id.vMask, "field 'vMask'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvSelectedTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectedTitle, "field 'tvSelectedTitle'", TextView.class);
    target.rvSelectedCourseWares = Utils.findRequiredViewAsType(source, R.id.rvSelectedCourseWares, "field 'rvSelectedCourseWares'", RecyclerView.class);
    target.rllSelectedView = Utils.findRequiredViewAsType(source, R.id.rllSelectedView, "field 'rllSelectedView'", RadiusLinearLayout.class);
    target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.ivDrawer, "field 'ivDrawer'", SVGAImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tvSelectedNum, "field 'tvSelectedNum'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.llSelectedNum = Utils.findRequiredViewAsType(source, R.id.llSelectedNum, "field 'llSelectedNum'", LinearLayout.class);
    target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rlSelected, "field 'rlSelected'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared on the first. Afterwards every bound
    // field is null, so the view's methods that use them must not run.
    PrepareCourseWareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMask = null;
    target.ivClose = null;
    target.tvClear = null;
    target.tvSelectedTitle = null;
    target.rvSelectedCourseWares = null;
    target.rllSelectedView = null;
    target.ivDrawer = null;
    target.tvCommit = null;
    target.tvSelectedNum = null;
    target.rlParent = null;
    target.llSelectedNum = null;
    target.rlSelected = null;
  }
}
