package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Binds the list and the operation-loading overlay of MessageAdjustTimeFragment. unbind() nulls
 * both so the fragment holds no views after teardown.
 */
public class MessageAdjustTimeFragment_ViewBinding implements Unbinder {
  private MessageAdjustTimeFragment target;

  @UiThread
  public MessageAdjustTimeFragment_ViewBinding(MessageAdjustTimeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both views are required: a missing id or a wrong type fails here, not later.
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdjustTimeFragment target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingActionView = null;
  }
}
