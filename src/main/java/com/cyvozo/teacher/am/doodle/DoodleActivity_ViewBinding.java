/*
 * Binds DoodleActivity's view fields to views found by ID inside a source view, which by default
 * is the window's decor view. Construction fills every field in one pass. unbind sets the same
 * fields to null and drops the target, so a second call to unbind throws.
 */
package com.cyvozo.teacher.am.doodle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

public class DoodleActivity_ViewBinding implements Unbinder {
  private DoodleActivity target;

  @UiThread
  public DoodleActivity_ViewBinding(DoodleActivity target) {
    // The whole window's decor view is the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoodleActivity_ViewBinding(DoodleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the source view or the view found is not of the
    // requested class. A layout change that removes or retypes one of these views therefore fails
    // here, at construction.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.rvSize = Utils.findRequiredViewAsType(source, R.id.rvSize, "field 'rvSize'", RecyclerView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
    target.tvRecall = Utils.findRequiredViewAsType(source, R.id.tvRecall, "field 'tvRecall'", TextView.class);
    target.tvRotate = Utils.findRequiredViewAsType(source, R.id.tvRotate, "field 'tvRotate'", TextView.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tvFont, "field 'tvFont'", TextView.class);
    target.tvBrush = Utils.findRequiredViewAsType(source, R.id.tvBrush, "field 'tvBrush'", TextView.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tvHide, "field 'tvHide'", TextView.class);
    target.rlOperatingSpace = Utils.findRequiredViewAsType(source, R.id.rlOperatingSpace, "field 'rlOperatingSpace'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.rtvCommit = Utils.findRequiredViewAsType(source, R.id.rtvCommit, "field 'rtvCommit'", RadiusTextView.class);
    // The loading view's ID comes from the third-party library's resources. It is bound as a plain
    // View, with no type check.
    target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
    target.llAttributeSets = Utils.findRequiredViewAsType(source, R.id.llAttributeSets, "field 'llAttributeSets'", LinearLayout.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoodleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null. This is what makes a repeated
    // unbind fail at the check above instead of touching a released activity.
    this.target = null;

    target.clParent = null;
    target.flContainer = null;
    target.rvSize = null;
    target.rvColor = null;
    target.tvRecall = null;
    target.tvRotate = null;
    target.tvFont = null;
    target.tvBrush = null;
    target.tvHide = null;
    target.rlOperatingSpace = null;
    target.tvCancel = null;
    target.rtvCommit = null;
    target.loadingView = null;
    target.llAttributeSets = null;
    target.ivBlur = null;
  }
}
