/*
 * Attaches a text-book fragment's filter row, filter label and list to its fields, looked up under
 * a root view the caller supplies. unbind clears them. Each lookup is required and type-checked,
 * so a missing id or wrong type throws. A second unbind throws because target is already null.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TextBookFragment_ViewBinding implements Unbinder {
  private TextBookFragment target;

  @UiThread
  public TextBookFragment_ViewBinding(TextBookFragment target, View source) {
    this.target = target;

    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    // The textViewFilter field is bound to the view with id textViewVersionTerm.
    target.textViewFilter = Utils.findRequiredViewAsType(source, R.id.textViewVersionTerm, "field 'textViewFilter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFilter = null;
    target.textViewFilter = null;
    target.recyclerView = null;
  }
}
