/*
 * Connects ModifyAddressActivity's annotated fields to views in its layout. The constructor looks
 * up each view id in source, which defaults to the window's decor view, and assigns the result to
 * the matching field. unbind later sets every field and the stored target to null.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RichEditText;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // The single-argument form searches the whole window, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextReceiverName = Utils.findRequiredViewAsType(source, R.id.editTextReceiverName, "field 'editTextReceiverName'", EditText.class);
    target.editTextReceiverPhone = Utils.findRequiredViewAsType(source, R.id.editTextReceiverPhone, "field 'editTextReceiverPhone'", EditText.class);
    target.textViewReceiverAddressOuter = Utils.findRequiredViewAsType(source, R.id.textViewReceiverAddressOuter, "field 'textViewReceiverAddressOuter'", TextView.class);
    target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.rlAddressSelect, "field 'rlAddressSelect'", RelativeLayout.class);
    target.editTextReceiverAddress = Utils.findRequiredViewAsType(source, R.id.editTextReceiverAddress, "field 'editTextReceiverAddress'", RichEditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
    target.textViewDelete = Utils.findRequiredViewAsType(source, R.id.textViewDelete, "field 'textViewDelete'", TextView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so any later call fails at the check
    // above.
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.editTextReceiverName = null;
    target.editTextReceiverPhone = null;
    target.textViewReceiverAddressOuter = null;
    target.rlAddressSelect = null;
    target.editTextReceiverAddress = null;
    target.switchBtn = null;
    target.textViewDelete = null;
    target.loadingActionView = null;
  }
}
