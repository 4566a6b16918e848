/*
 * Binds HomeworkCenterActivity's five view fields to views looked up by id under a root view, and
 * nulls them again in unbind. The ids come from two R classes, and the pager uses the shared
 * library's contentView id.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.thirdparty.R;

public class HomeworkCenterActivity_ViewBinding implements Unbinder {
  private HomeworkCenterActivity target;

  @UiThread
  public HomeworkCenterActivity_ViewBinding(HomeworkCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkCenterActivity_ViewBinding(HomeworkCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'viewPager'", ViewPager.class);
    target.viewDivider = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCenterActivity target = this.target;
    // Clearing target right after this check makes a second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.viewDivider = null;
  }
}
