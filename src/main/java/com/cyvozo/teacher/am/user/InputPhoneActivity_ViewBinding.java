/*
 * Binds the activity's view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the view is
 * missing or has another type, naming the field in its message. unbind nulls every field it set
 * and can run only once.
 */
package com.cyvozo.teacher.am.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.cyvozo.teacher.am.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {

    private InputPhoneActivity target;

    @UiThread
    public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
        // Delegates to the two-argument constructor, using the window's decor view as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPhoneActivity_ViewBinding(InputPhoneActivity target, View source) {
        // The target is kept so that unbind can null the same fields later.
        this.target = target;

        target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
        target.llLoginArea = Utils.findRequiredViewAsType(source, R.id.llLoginArea, "field 'llLoginArea'", LinearLayout.class);
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'editTextPhone'", EditText.class);
        target.imageViewPhoneClear = Utils.findRequiredViewAsType(source, R.id.img_phone_clear, "field 'imageViewPhoneClear'", ImageView.class);
        target.textViewNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'textViewNext'", TextView.class);
        target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.imageViewSelect = Utils.findRequiredViewAsType(source, R.id.imageViewSelect, "field 'imageViewSelect'", ImageView.class);
        target.textViewServicePrivacy = Utils.findRequiredViewAsType(source, R.id.textViewServicePrivacy, "field 'textViewServicePrivacy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPhoneActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity holds no view references after unbind.
        target.llBanner = null;
        target.banner = null;
        target.indicator = null;
        target.llLoginArea = null;
        target.editTextPhone = null;
        target.imageViewPhoneClear = null;
        target.textViewNext = null;
        target.llPolicy = null;
        target.loadingActionView = null;
        target.imageViewSelect = null;
        target.textViewServicePrivacy = null;
    }
}
