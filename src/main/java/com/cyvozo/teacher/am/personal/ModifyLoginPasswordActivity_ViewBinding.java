package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Assigns ModifyLoginPasswordActivity's annotated fields from its layout and clears them again.
 * The constructors look up each required view by id under a root view, check its type, and store
 * it in the field. unbind nulls the fields and the binder's own reference, and fails if called
 * twice.
 */
public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    // Uses the window's decor view, so ids are looked up anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails with an exception naming the quoted field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textView_right, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextCurrentPwd = Utils.findRequiredViewAsType(source, R.id.editTextCurrentPwd, "field 'editTextCurrentPwd'", EditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPasswordActivity target = this.target;
    // This check rejects a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.editTextCurrentPwd = null;
    target.editTextNewPassword = null;
    target.editTextConfirmPassword = null;
    target.loadingView = null;
  }
}
