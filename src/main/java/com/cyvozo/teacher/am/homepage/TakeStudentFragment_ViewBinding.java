/*
 * Generated ButterKnife binding that fills TakeStudentFragment's recyclerView from a root view and
 * clears it again on unbind.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TakeStudentFragment_ViewBinding implements Unbinder {
  private TakeStudentFragment target;

  @UiThread
  public TakeStudentFragment_ViewBinding(TakeStudentFragment target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeStudentFragment target = this.target;
    // A second unbind throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
