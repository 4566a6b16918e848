/*
 * Binds the tab strip, pager, toolbar texts and rule icon of ClassHourRankingListActivity to its
 * fields, and clears them under ButterKnife's Unbinder contract. Lookups are required and typed,
 * so a missing or mistyped view throws at bind time. unbind may run once only after binding.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvozo.teacher.am.R;

public class ClassHourRankingListActivity_ViewBinding implements Unbinder {
  private ClassHourRankingListActivity target;

  @UiThread
  public ClassHourRankingListActivity_ViewBinding(ClassHourRankingListActivity target) {
    // The decor view root means the content view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassHourRankingListActivity_ViewBinding(ClassHourRankingListActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // The pager id comes from the third-party library's resources, not from the app's own R,
    // matching the activity's annotation.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
    target.imageViewRankRule = Utils.findRequiredViewAsType(source, R.id.imageViewRankRule, "field 'imageViewRankRule'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHourRankingListActivity target = this.target;
    // The null target left by the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.contentView = null;
    target.imageViewRankRule = null;
  }
}
