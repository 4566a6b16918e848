/*
 * Binds WorkArrangeActivity's thirteen view fields from a root view and wires the tips-close and
 * knowledge-change views to onViewClicked. The two clickable views are also kept in private
 * fields, so unbind can detach their listeners after the activity's own fields are nulled. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class WorkArrangeActivity_ViewBinding implements Unbinder {
  private WorkArrangeActivity target;

  /**
   * Kept apart from target.homeworkTipsClose because unbind nulls that field before it removes the
   * listener.
   */
  private View homeworkTipsCloseView;

  private View knowledgeChangeView;

  @UiThread
  public WorkArrangeActivity_ViewBinding(WorkArrangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkArrangeActivity_ViewBinding(final WorkArrangeActivity target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    // Finds the view untyped first, so the same object can be kept for the listener and then
    // type-checked by castView. A missing id or a view that is not an ImageView throws.
    view = Utils.findRequiredView(source, R.id.homeworkTipsClose, "field 'homeworkTipsClose' and method 'onViewClicked'");
    target.homeworkTipsClose = Utils.castView(view, R.id.homeworkTipsClose, "field 'homeworkTipsClose'", ImageView.class);
    homeworkTipsCloseView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final in the constructor, so the anonymous listener can capture it.
        target.onViewClicked(v);
      }
    });
    target.homeworkTips = Utils.findRequiredViewAsType(source, R.id.homeworkTips, "field 'homeworkTips'", RelativeLayout.class);
    target.courseKnowledge = Utils.findRequiredViewAsType(source, R.id.courseKnowledge, "field 'courseKnowledge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.knowledgeChange, "field 'knowledgeChange' and method 'onViewClicked'");
    target.knowledgeChange = Utils.castView(view, R.id.knowledgeChange, "field 'knowledgeChange'", TextView.class);
    knowledgeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids come from the shared library's R class; the ones above come from the app
    // module's R.
    target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkArrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw at the check above.
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.imageViewRight = null;
    target.toolbar = null;
    target.viewDivider = null;
    target.homeworkTipsClose = null;
    target.homeworkTips = null;
    target.courseKnowledge = null;
    target.knowledgeChange = null;
    target.errorView = null;
    target.recyclerView = null;
    target.contentView = null;
    target.loadingView = null;

    // Listeners are removed through the saved views, because the target fields were nulled above.
    // Otherwise the views would keep holding listeners that capture the activity.
    homeworkTipsCloseView.setOnClickListener(null);
    homeworkTipsCloseView = null;
    knowledgeChangeView.setOnClickListener(null);
    knowledgeChangeView = null;
  }
}
