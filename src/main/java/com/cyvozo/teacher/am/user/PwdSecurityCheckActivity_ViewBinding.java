/*
 * Binds the views of PwdSecurityCheckActivity by id into its package-visible fields and clears
 * those fields again on unbind.
 */
package com.cyvozo.teacher.am.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class PwdSecurityCheckActivity_ViewBinding implements Unbinder
{
    private PwdSecurityCheckActivity target;

    @UiThread
    public PwdSecurityCheckActivity_ViewBinding(PwdSecurityCheckActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs or the ids are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdSecurityCheckActivity_ViewBinding(PwdSecurityCheckActivity target, View source)
    {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if an id is missing or the view
        // has another type, so a layout change that drops or retypes one of these views fails here
        // at bind time.
        target.editTextNewPwd = Utils.findRequiredViewAsType(source, R.id.editTextNewPwd, "field 'editTextNewPwd'", EditText.class);
        target.editTextConfirmPwd = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPwd, "field 'editTextConfirmPwd'", EditText.class);
        target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_modify, "field 'textViewConfirm'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local and the field nulled before clearing, so a second unbind
        // finds null and throws instead of clearing twice.
        PwdSecurityCheckActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editTextNewPwd = null;
        target.editTextConfirmPwd = null;
        target.textViewConfirm = null;
        target.loadingView = null;
    }
}
