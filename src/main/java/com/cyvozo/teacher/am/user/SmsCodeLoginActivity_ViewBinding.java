/*
 * Looks up the views of SmsCodeLoginActivity by id, assigns them to its package-visible fields,
 * and nulls them again on unbind.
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

public class SmsCodeLoginActivity_ViewBinding implements Unbinder
{
    private SmsCodeLoginActivity target;

    @UiThread
    public SmsCodeLoginActivity_ViewBinding(SmsCodeLoginActivity target)
    {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsCodeLoginActivity_ViewBinding(SmsCodeLoginActivity target, View source)
    {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the given class, so a
        // mismatch between layout and fields fails at bind time rather than at first use.
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageViewBack'", ImageView.class);
        target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'editTextCode'", EditText.class);
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
        target.textViewCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'textViewCountDown'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is taken into a local and the field cleared first, so a repeated unbind
        // throws instead of nulling fields twice. After this the activity's view fields are null,
        // which the countdown callbacks check for.
        SmsCodeLoginActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageViewBack = null;
        target.editTextCode = null;
        target.buttonLogin = null;
        target.textViewCountDown = null;
        target.loadingView = null;
    }
}
