/*
 * Binds the five views of AddressManagementActivity by id, from the decor view by default or from
 * a given root. unbind nulls them again and throws IllegalStateException if it is called a second
 * time.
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

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  @UiThread
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewAddAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddAddress, "field 'textViewAddAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // view_divider is a plain View field, so it is found with findRequiredView and needs no type
    // check.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementActivity t = this.target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, and each new binding needs a
    // matching line.
    t.textViewTitle = null;
    t.textViewAddAddress = null;
    t.toolbar = null;
    t.view_divider = null;
    t.recyclerView = null;
  }
}
