/*
 * Fills MyStuAndStuEvaluateActivity's annotated view fields by looking up each id in a view tree,
 * and clears them again in unbind. Each lookup fails with an error naming the field if the id is
 * missing or the view has the wrong type.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

public class MyStuAndStuEvaluateActivity_ViewBinding implements Unbinder {
  private MyStuAndStuEvaluateActivity target;

  @UiThread
  public MyStuAndStuEvaluateActivity_ViewBinding(MyStuAndStuEvaluateActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStuAndStuEvaluateActivity_ViewBinding(MyStuAndStuEvaluateActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.myStuTab = Utils.findRequiredViewAsType(source, R.id.myStuTab, "field 'myStuTab'", RadiusTextView.class);
    target.stuEvaluateTab = Utils.findRequiredViewAsType(source, R.id.stuEvaluateTab, "field 'stuEvaluateTab'", RadiusTextView.class);
    // This id comes from another library's R class, so the layout must use that library's
    // contentView id.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
    target.ivSearchStudent = Utils.findRequiredViewAsType(source, R.id.iv_search_student, "field 'ivSearchStudent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStuAndStuEvaluateActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.myStuTab = null;
    target.stuEvaluateTab = null;
    target.contentView = null;
    target.ivSearchStudent = null;
  }
}
