/*
 * Binds the seven views of SecondModifyWithdrawalsPwdActivity and sets them back to null on
 * unbind. This file imports the library module's R, so loadingView takes its id from there, while
 * every other id is written out against the app's R. Changing that import changes which
 * loadingView id is looked up. Each lookup fails at once if the view is missing or of another
 * type, and unbind throws IllegalStateException on a second call.
 */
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

import com.cyvozo.lib.thirdparty.R;

public class SecondModifyWithdrawalsPwdActivity_ViewBinding implements Unbinder {
  private SecondModifyWithdrawalsPwdActivity target;

  @UiThread
  public SecondModifyWithdrawalsPwdActivity_ViewBinding(SecondModifyWithdrawalsPwdActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondModifyWithdrawalsPwdActivity_ViewBinding(SecondModifyWithdrawalsPwdActivity target,
      View source) {
    this.target = target;

    // The app's R is written out in full here because the short name R refers to the library
    // module's R.
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.editTextCurrentPwd = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextCurrentPwd, "field 'editTextCurrentPwd'", EditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondModifyWithdrawalsPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the null check above.
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.loadingView = null;
    target.editTextCurrentPwd = null;
    target.editTextNewPassword = null;
    target.editTextConfirmPassword = null;
  }
}
