/*
 * Connects ZmTestPaperFragment's six view fields to the views in its inflated layout by id, and
 * sets them back to null on unbind. The tab bar and pager ids come from the thirdparty R class,
 * and the filter bar ids come from the teacher R class.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.thirdparty.R;

public class ZmTestPaperFragment_ViewBinding implements Unbinder {
  private ZmTestPaperFragment target;

  @UiThread
  public ZmTestPaperFragment_ViewBinding(ZmTestPaperFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has that id or the view has another type, so the
    // layout ids and field types must match.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
    target.llFilter = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.textViewGradeAndVersion = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewGradeAndVersion, "field 'textViewGradeAndVersion'", TextView.class);
    target.textViewArea = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewArea, "field 'textViewArea'", TextView.class);
    target.textViewSort = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewSort, "field 'textViewSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZmTestPaperFragment target = this.target;
    // A second unbind throws; target is released first so the binding keeps no reference to the
    // fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.contentView = null;
    target.llFilter = null;
    target.textViewGradeAndVersion = null;
    target.textViewArea = null;
    target.textViewSort = null;
  }
}
