/*
 * Binds ModifyPwdActivity's toolbar, title and two menu rows from a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both rows must exist as LinearLayouts in the layout even though the activity hides one; a
    // missing id or a view of another type throws during lookup.
    target.linearLayoutModifyLoginPwd = Utils.findRequiredViewAsType(source, R.id.linearLayoutModifyLoginPwd, "field 'linearLayoutModifyLoginPwd'", LinearLayout.class);
    target.linearLayoutWithdrawalsPwd = Utils.findRequiredViewAsType(source, R.id.linearLayoutWithdrawalsPwd, "field 'linearLayoutWithdrawalsPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Guards against a double unbind: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.linearLayoutModifyLoginPwd = null;
    target.linearLayoutWithdrawalsPwd = null;
  }
}
