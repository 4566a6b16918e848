/*
 * Binds six views to fields of TakeStudentRankingListActivity for ButterKnife. The constructor
 * looks up each one by ID under a source view, and unbind resets them to null.
 * findRequiredViewAsType throws if an ID is missing or its view has the wrong type, so the layout
 * must contain all six.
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

public class TakeStudentRankingListActivity_ViewBinding implements Unbinder {
  private TakeStudentRankingListActivity target;

  @UiThread
  public TakeStudentRankingListActivity_ViewBinding(TakeStudentRankingListActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeStudentRankingListActivity_ViewBinding(TakeStudentRankingListActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // contentView is resolved through the library R, matching the @BindView on that field. The
    // other five use the app module's R.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
    target.imageViewRankRule = Utils.findRequiredViewAsType(source, R.id.imageViewRankRule, "field 'imageViewRankRule'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TakeStudentRankingListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields below are cleared through the local copy, since this.target is already null by
    // then.
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.contentView = null;
    target.imageViewRankRule = null;
  }
}
