/*
 * Binds NewMustLearnActivity's view fields to layout views and clears them on unbind. viewDivider
 * is looked up without a type check because its field is a plain View. The other fields are
 * checked against their declared types, and a missing id throws an exception naming the field.
 * After unbind the target reference is null, so a second unbind throws IllegalStateException.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class NewMustLearnActivity_ViewBinding implements Unbinder {
  private NewMustLearnActivity target;

  @UiThread
  public NewMustLearnActivity_ViewBinding(NewMustLearnActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMustLearnActivity_ViewBinding(NewMustLearnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.textViewSectionName = Utils.findRequiredViewAsType(source, R.id.textViewSectionName, "field 'textViewSectionName'", TextView.class);
    target.textViewIntroduce = Utils.findRequiredViewAsType(source, R.id.textViewIntroduce, "field 'textViewIntroduce'", TextView.class);
    target.textViewFinishCount = Utils.findRequiredViewAsType(source, R.id.textViewFinishCount, "field 'textViewFinishCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMustLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.viewDivider = null;
    target.textViewSectionName = null;
    target.textViewIntroduce = null;
    target.textViewFinishCount = null;
    target.recyclerView = null;
  }
}
