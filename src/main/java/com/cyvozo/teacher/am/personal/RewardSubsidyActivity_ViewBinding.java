/*
 * Binds the eight views that RewardSubsidyActivity reads through its @BindView fields, and clears
 * them on unbind. Each lookup goes through Utils.findRequiredViewAsType and passes the field name
 * as the description. The one-argument constructor searches the activity window's decor view.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class RewardSubsidyActivity_ViewBinding implements Unbinder {
  private RewardSubsidyActivity target;

  @UiThread
  public RewardSubsidyActivity_ViewBinding(RewardSubsidyActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardSubsidyActivity_ViewBinding(RewardSubsidyActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another type fails here, at bind time, not
    // later at first use.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewMakeupSubsidy = Utils.findRequiredViewAsType(source, R.id.textViewMakeupSubsidy, "field 'textViewMakeupSubsidy'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.linearLayoutHeadView, "field 'headView'", LinearLayout.class);
    target.tetViewSelectDay = Utils.findRequiredViewAsType(source, R.id.tetViewSelectDay, "field 'tetViewSelectDay'", TextView.class);
    target.imageViewSelectDay = Utils.findRequiredViewAsType(source, R.id.imageViewSelectDay, "field 'imageViewSelectDay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardSubsidyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.textViewMakeupSubsidy = null;
    target.recyclerView = null;
    target.loading = null;
    target.headView = null;
    target.tetViewSelectDay = null;
    target.imageViewSelectDay = null;
  }
}
