/*
 * Binds ForgetPasswordActivity's nine view fields, including the toolbar and its title and action,
 * to views found by id under a root view, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the root. unbind() may run only once.
 */
package com.cyvozo.teacher.am.user;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the root of the whole window, so the layout must already be inflated for
    // the required lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of the wrong type throws here, with the
    // field name in the message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", EditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.textViewSendSMSCode = Utils.findRequiredViewAsType(source, R.id.textViewSendSMSCode, "field 'textViewSendSMSCode'", TextView.class);
    // The overlay id comes from the thirdparty library's R class, not the app's.
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so the activity keeps no view references after unbinding.
    target.textViewTitle = null;
    target.toolbar = null;
    target.editTextPhone = null;
    target.editTextCode = null;
    target.editTextNewPassword = null;
    target.editTextConfirmPassword = null;
    target.textViewRight = null;
    target.textViewSendSMSCode = null;
    target.loadingView = null;
  }
}
