/*
 * Binds AccountLoginActivity's six view fields to views found by id under a root view, and sets
 * them to null again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind() may run only once, because a second call throws.
 */
package com.cyvozo.teacher.am.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be
    // inflated for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the field
    // name in the message, instead of leaving the field null.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageViewBack'", ImageView.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'mEditTextPassword'", EditText.class);
    target.imageViewPwdState = Utils.findRequiredViewAsType(source, R.id.img_pwd_state, "field 'imageViewPwdState'", ImageView.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLogin, "field 'mButtonLogin'", Button.class);
    target.mTextForgetPassWord = Utils.findRequiredViewAsType(source, R.id.textForgetPassWord, "field 'mTextForgetPassWord'", TextView.class);
    // The overlay id comes from the thirdparty library's R class, not the app's.
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // The target field doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbinding.
    target.imageViewBack = null;
    target.mEditTextPassword = null;
    target.imageViewPwdState = null;
    target.mButtonLogin = null;
    target.mTextForgetPassWord = null;
    target.loadingView = null;
  }
}
