/*
 * Binds the month arrows, title, right icon, toolbar and list of ClassHourHistoryRankActivity to
 * its fields, and clears them under ButterKnife's Unbinder contract. Lookups are required and
 * typed, so a missing or mistyped view throws during binding. unbind may run once only after
 * binding.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ClassHourHistoryRankActivity_ViewBinding implements Unbinder {
  private ClassHourHistoryRankActivity target;

  @UiThread
  public ClassHourHistoryRankActivity_ViewBinding(ClassHourHistoryRankActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassHourHistoryRankActivity_ViewBinding(ClassHourHistoryRankActivity target,
      View source) {
    this.target = target;

    target.imageViewArrowLeft = Utils.findRequiredViewAsType(source, R.id.imageViewArrowLeft, "field 'imageViewArrowLeft'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewArrowRight = Utils.findRequiredViewAsType(source, R.id.imageViewArrowRight, "field 'imageViewArrowRight'", ImageView.class);
    target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassHourHistoryRankActivity target = this.target;
    // A repeated unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views, which initView and the click handlers use until
    // then.
    target.imageViewArrowLeft = null;
    target.textViewTitle = null;
    target.imageViewArrowRight = null;
    target.imageViewRight = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
