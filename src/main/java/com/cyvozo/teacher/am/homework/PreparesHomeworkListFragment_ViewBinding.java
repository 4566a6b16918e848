/*
 * Binds nine view fields of PreparesHomeworkListFragment from a root view the caller supplies, and
 * nulls them again in unbind. Unlike the activity bindings, there is no decor-view constructor, so
 * the fragment must pass its own inflated view. No click listeners are attached, so unbind has
 * nothing to detach and only clears fields.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class PreparesHomeworkListFragment_ViewBinding implements Unbinder {
  private PreparesHomeworkListFragment target;

  @UiThread
  public PreparesHomeworkListFragment_ViewBinding(PreparesHomeworkListFragment target, View source) {
    this.target = target;

    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // contentView's id comes from the shared library's R class, while the other ids use the app
    // module's R.
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.tvHomework = Utils.findRequiredViewAsType(source, R.id.tvHomework, "field 'tvHomework'", TextView.class);
    // findRequiredView returns a plain View with no type check, so loadingActionView may be any
    // view type in the layout.
    target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.llSelectHw = Utils.findRequiredViewAsType(source, R.id.llSelectHw, "field 'llSelectHw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparesHomeworkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the exception above. Nulling the fields
    // drops the fragment's references to its views.
    this.target = null;

    target.tvCommit = null;
    target.recyclerView = null;
    target.contentView = null;
    target.tvHomework = null;
    target.loadingActionView = null;
    target.llBottom = null;
    target.tvTip = null;
    target.imageViewIcon = null;
    target.llSelectHw = null;
  }
}
