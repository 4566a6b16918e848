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

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.teacher.am.R;

/**
 * Generated ButterKnife binding that sets the activity's seven view fields from a root view, taken
 * from the window's decor view by default, and nulls them all on unbind.
 */
public class TakeStudentHistoryRankActivity_ViewBinding implements Unbinder {
  private TakeStudentHistoryRankActivity target;

  @UiThread
  public TakeStudentHistoryRankActivity_ViewBinding(TakeStudentHistoryRankActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeStudentHistoryRankActivity_ViewBinding(TakeStudentHistoryRankActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has the wrong type, so a
    // missing view shows up at bind time rather than at first use.
    target.imageViewArrowLeft = Utils.findRequiredViewAsType(source, R.id.imageViewArrowLeft, "field 'imageViewArrowLeft'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewArrowRight = Utils.findRequiredViewAsType(source, R.id.imageViewArrowRight, "field 'imageViewArrowRight'", ImageView.class);
    target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // contentView is looked up by the third-party library's resource id, which matches the R class
    // the activity imports for its own @BindView.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStudentHistoryRankActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewArrowLeft = null;
    target.textViewTitle = null;
    target.imageViewArrowRight = null;
    target.imageViewRight = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.contentView = null;
  }
}
