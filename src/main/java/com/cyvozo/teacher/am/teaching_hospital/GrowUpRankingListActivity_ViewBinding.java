/*
 * Looks up the activity's four bound views in its layout, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvozo.teacher.am.R;

public class GrowUpRankingListActivity_ViewBinding implements Unbinder {
  private GrowUpRankingListActivity target;

  @UiThread
  public GrowUpRankingListActivity_ViewBinding(GrowUpRankingListActivity target) {
    // With no explicit root, views are looked up in the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowUpRankingListActivity_ViewBinding(GrowUpRankingListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // Uses the library's R for contentView, matching the @BindView on that field.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
    target.imageViewRankRule = Utils.findRequiredViewAsType(source, R.id.imageViewRankRule, "field 'imageViewRankRule'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpRankingListActivity target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivBack = null;
    target.tabLayout = null;
    target.contentView = null;
    target.imageViewRankRule = null;
  }
}
