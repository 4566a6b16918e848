/*
 * Connects the FirstModifyWithdrawalsPwdActivity fields annotated with BindView to views in its
 * layout, and clears them again in unbind. The constructor looks up each view by id under a root
 * view and assigns it with its expected type. unbind nulls every field and forgets the target, so
 * it can run only once.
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

public class FirstModifyWithdrawalsPwdActivity_ViewBinding implements Unbinder {
    private FirstModifyWithdrawalsPwdActivity target;

    @UiThread
    public FirstModifyWithdrawalsPwdActivity_ViewBinding(FirstModifyWithdrawalsPwdActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstModifyWithdrawalsPwdActivity_ViewBinding(FirstModifyWithdrawalsPwdActivity target, View source) {
        this.target = target;

        // Ids come from the app's R, except loadingView, which comes from the imported library R.
        // A missing view, or one of another type, makes findRequiredViewAsType throw
        // IllegalStateException.
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewRight, "field 'textViewRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.editTextVerificationCode = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextVerificationCode, "field 'editTextVerificationCode'", EditText.class);
        target.textViewReservedMobile = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewReservedMobile, "field 'textViewReservedMobile'", TextView.class);
        target.textViewSendSMSCode = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewSendSMSCode, "field 'textViewSendSMSCode'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FirstModifyWithdrawalsPwdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference means the activity no longer holds its views once bindings
        // are cleared.
        target.textViewTitle = null;
        target.textViewRight = null;
        target.toolbar = null;
        target.loadingView = null;
        target.editTextVerificationCode = null;
        target.textViewReservedMobile = null;
        target.textViewSendSMSCode = null;

    }
}
