/*
 * Connects the ForgetWithdrawalsPwdActivity fields annotated with BindView to views in its layout,
 * and clears them in unbind. The constructor finds each view by id under a root view and assigns
 * it with its expected type. unbind nulls all nine fields and forgets the target, so it works once
 * per binding.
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

import com.cyvozo.teacher.am.R;

public class ForgetWithdrawalsPwdActivity_ViewBinding implements Unbinder {
    private ForgetWithdrawalsPwdActivity target;

    @UiThread
    public ForgetWithdrawalsPwdActivity_ViewBinding(ForgetWithdrawalsPwdActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetWithdrawalsPwdActivity_ViewBinding(ForgetWithdrawalsPwdActivity target, View source) {
        this.target = target;

        // All ids come from the app's R except loadingView, which is taken from the library R. A
        // missing view, or one of another type, makes findRequiredViewAsType throw
        // IllegalStateException.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", EditText.class);
        target.editTextWithdrawalsPwd = Utils.findRequiredViewAsType(source, R.id.editTextWithdrawalsPwd, "field 'editTextWithdrawalsPwd'", EditText.class);
        target.editTextConfirmWithdrawalsPwd = Utils.findRequiredViewAsType(source, R.id.editTextConfirmWithdrawalsPwd, "field 'editTextConfirmWithdrawalsPwd'", EditText.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
        target.textViewSendSMSCode = Utils.findRequiredViewAsType(source, R.id.textViewSendSMSCode, "field 'textViewSendSMSCode'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.textViewReservedMobile = Utils.findRequiredViewAsType(source, R.id.textViewReservedMobile, "field 'textViewReservedMobile'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetWithdrawalsPwdActivity target = this.target;
        // Guards against a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each reference means the activity no longer holds its views after unbinding.
        target.textViewTitle = null;
        target.toolbar = null;
        target.editTextCode = null;
        target.editTextWithdrawalsPwd = null;
        target.editTextConfirmWithdrawalsPwd = null;
        target.textViewRight = null;
        target.textViewSendSMSCode = null;
        target.loadingView = null;
        target.textViewReservedMobile = null;

    }
}
