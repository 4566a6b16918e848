package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Binds the list of MessageAskForLeaveFragment. unbind() nulls it so the fragment keeps no view
 * after teardown.
 */
public class MessageAskForLeaveFragment_ViewBinding implements Unbinder {
  private MessageAskForLeaveFragment target;

  @UiThread
  public MessageAskForLeaveFragment_ViewBinding(MessageAskForLeaveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAskForLeaveFragment target = this.target;
    // Calling unbind() twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
