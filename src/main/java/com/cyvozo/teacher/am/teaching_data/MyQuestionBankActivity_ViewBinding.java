/*
 * Fills the activity's title and toolbar fields by looking up their ids in a view tree, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind works only once:
 * a second call finds target null and throws IllegalStateException.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyQuestionBankActivity_ViewBinding implements Unbinder {
  private MyQuestionBankActivity target;

  @UiThread
  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
  }
}
