/*
 * Finds the five views of InputKnowledgePointActivity by id and stores them in its fields. unbind
 * sets them back to null. The single-argument constructor searches the window's decor view, so the
 * layout must already be inflated when it runs.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class InputKnowledgePointActivity_ViewBinding implements Unbinder {
  private InputKnowledgePointActivity target;

  @UiThread
  public InputKnowledgePointActivity_ViewBinding(InputKnowledgePointActivity target) {
    // The window's whole view tree is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputKnowledgePointActivity_ViewBinding(InputKnowledgePointActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view's type differs.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etKnowledge = Utils.findRequiredViewAsType(source, R.id.etKnowledge, "field 'etKnowledge'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputKnowledgePointActivity target = this.target;
    // A second unbind throws because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.etKnowledge = null;
    target.ivClear = null;
  }
}
