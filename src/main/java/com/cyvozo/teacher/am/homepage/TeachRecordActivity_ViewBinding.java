/*
 * Binds six views to fields of TeachRecordActivity for ButterKnife. The constructor finds each one
 * under a source view, and unbind resets them to null. A missing ID, or a view of the wrong type,
 * throws at bind time.
 */
package com.cyvozo.teacher.am.homepage;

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

public class TeachRecordActivity_ViewBinding implements Unbinder {
  private TeachRecordActivity target;

  @UiThread
  public TeachRecordActivity_ViewBinding(TeachRecordActivity target) {
    // With no source given, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachRecordActivity_ViewBinding(TeachRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView does no type check, because viewDivider is declared as a plain View.
    target.viewDivider = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.viewDivider, "field 'viewDivider'");
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // Here R is the imported library class, so contentView's ID comes from it, as in the @BindView
    // on that field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TeachRecordActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewDivider = null;
    target.textViewTitle = null;
    target.textViewRight = null;
    target.tabLayout = null;
    target.contentView = null;
  }
}
