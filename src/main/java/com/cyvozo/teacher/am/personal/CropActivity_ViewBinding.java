/*
 * Fills CropActivity's six bound view fields by looking each id up under a root view, and sets
 * them back to null in unbind. Five lookups are checked against their declared type; viewDivider
 * is taken as a plain View.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oginotihiro.cropview.CropView;
import com.cyvozo.teacher.am.R;

public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    @UiThread
    public CropActivity_ViewBinding(CropActivity target) {
        // Without an explicit root, the window's decor view is searched, so binding has to come
        // after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropActivity_ViewBinding(CropActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the view is missing, and the field name in quotes goes
        // into the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCropView'", CropView.class);
        target.textViewCancel = Utils.findRequiredViewAsType(source, R.id.tv_crop_cancel, "field 'textViewCancel'", TextView.class);
        target.textViewCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'textViewCrop'", TextView.class);
        target.rlTv = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlTv'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewDivider = null;
        target.mCropView = null;
        target.textViewCancel = null;
        target.textViewCrop = null;
        target.rlTv = null;
    }
}
