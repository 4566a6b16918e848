/*
 * Finds the fragment's RecyclerView in the inflated view, assigns it to the recyclerView field,
 * and clears that field again on unbind.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class GrowUpListFragment_ViewBinding implements Unbinder {
  private GrowUpListFragment target;

  @UiThread
  public GrowUpListFragment_ViewBinding(GrowUpListFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if no view has this id or it is not a RecyclerView, so
    // a layout without it fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpListFragment target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
