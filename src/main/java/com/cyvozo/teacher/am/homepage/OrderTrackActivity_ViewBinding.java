/*
 * Binds and later clears the three views OrderTrackActivity uses: the title text, the toolbar and
 * the tracking list. Construction looks up each ID under source, which is the decor view by
 * default, and throws if a view is missing or of the wrong class. unbind nulls the fields and
 * throws on a second call, because target is cleared first.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class OrderTrackActivity_ViewBinding implements Unbinder {
  private OrderTrackActivity target;

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
