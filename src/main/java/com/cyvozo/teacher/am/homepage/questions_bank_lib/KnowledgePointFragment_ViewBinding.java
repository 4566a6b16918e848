/*
 * Binds the fragment's grade label and list view from the inflated layout, and clears them again
 * on unbind. The constructor looks up each view by id and type and fails if either view is absent
 * or has another type. unbind nulls both fields and the stored target, so a second unbind throws.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class KnowledgePointFragment_ViewBinding implements Unbinder {
  private KnowledgePointFragment target;

  @UiThread
  public KnowledgePointFragment_ViewBinding(KnowledgePointFragment target, View source) {
    this.target = target;

    target.textViewGrade = Utils.findRequiredViewAsType(source, R.id.textViewGrade, "field 'textViewGrade'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewGrade = null;
    target.recyclerView = null;
  }
}
