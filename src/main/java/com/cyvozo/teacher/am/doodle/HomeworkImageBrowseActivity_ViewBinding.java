/*
 * Binds HomeworkImageBrowseActivity's title, toolbar, check button, pager and guide tip views by
 * ID, and clears them in unbind. unbind drops the target first, so a second call throws.
 */
package com.cyvozo.teacher.am.doodle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.teacher.am.R;

public class HomeworkImageBrowseActivity_ViewBinding implements Unbinder {
  private HomeworkImageBrowseActivity target;

  @UiThread
  public HomeworkImageBrowseActivity_ViewBinding(HomeworkImageBrowseActivity target) {
    // The decor view is the lookup root, so the activity layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkImageBrowseActivity_ViewBinding(HomeworkImageBrowseActivity target, View source) {
    this.target = target;

    // A missing ID, or a view of another class, makes the lookup throw, so binding fails at
    // construction rather than later.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rflCheck = Utils.findRequiredViewAsType(source, R.id.rflCheck, "field 'rflCheck'", RadiusFrameLayout.class);
    // The pager's ID comes from the common library's resources, not from this module's.
    target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.flGuideTip = Utils.findRequiredViewAsType(source, R.id.flGuideTip, "field 'flGuideTip'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkImageBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.rflCheck = null;
    target.viewPager = null;
    target.flGuideTip = null;
  }
}
