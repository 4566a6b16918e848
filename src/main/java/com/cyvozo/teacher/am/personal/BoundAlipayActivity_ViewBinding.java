/*
 * Binds each view field of BoundAlipayActivity to its view by id at construction and sets them
 * back to null in unbind. The single-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any given root, so the layout must already be in place
 * before binding. After unbind the instance can't bind again.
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

public class BoundAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as cleared.
   */
  private BoundAlipayActivity target;

  @UiThread
  public BoundAlipayActivity_ViewBinding(BoundAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundAlipayActivity_ViewBinding(BoundAlipayActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; if it does not, the quoted
    // field description appears in the thrown error.
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // loadingView is the only id taken from the thirdparty R imported here; every other id uses
    // the app's fully qualified R.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextID = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextID, "field 'editTextID'", EditText.class);
    target.editTextAlipayAccount = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextAlipayAccount, "field 'editTextAlipayAccount'", EditText.class);
    target.editTextVerificationCode = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextVerificationCode, "field 'editTextVerificationCode'", EditText.class);
    target.textViewReservedMobile = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewReservedMobile, "field 'textViewReservedMobile'", TextView.class);
    target.textViewSendSMSCode = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewSendSMSCode, "field 'textViewSendSMSCode'", TextView.class);
    target.editTextWithdrawalsPwd = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextWithdrawalsPwd, "field 'editTextWithdrawalsPwd'", EditText.class);
    target.editTextConfirmWithdrawalsPwd = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextConfirmWithdrawalsPwd, "field 'editTextConfirmWithdrawalsPwd'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoundAlipayActivity target = this.target;
    // A second call finds target null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.loadingView = null;
    target.editTextName = null;
    target.editTextID = null;
    target.editTextAlipayAccount = null;
    target.editTextVerificationCode = null;
    target.textViewReservedMobile = null;
    target.textViewSendSMSCode = null;
    target.editTextWithdrawalsPwd = null;
    target.editTextConfirmWithdrawalsPwd = null;
  }
}
