/*
 * Finds the six views the picture preview screen uses inside a root view, assigns them to that
 * activity's fields, and clears them again on unbind. A missing id or wrong class throws an
 * exception that names the field.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
    private PicturePreviewActivity target;

    /**
     * Uses the window's decor view as the search root, so it must be called after the activity's
     * content view is set.
     */
    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
        this.target = target;

        // The literal ids for the toolbar and the divider are the same numbers used in
        // PicturePreviewActivity's @BindView annotations. The layout must give those views exactly
        // these ids.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.viewDivider = Utils.findRequiredView(source, 2131299515, "field 'viewDivider'");
        target.imageViewPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imageViewPreview'", ImageView.class);
        target.textViewCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'textViewCrop'", TextView.class);
        target.textViewUsePhoto = Utils.findRequiredViewAsType(source, R.id.tv_use_photo, "field 'textViewUsePhoto'", TextView.class);
        target.rlTv = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlTv'", RelativeLayout.class);
    }

    /**
     * Can be called once. A second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PicturePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, which makes any later call fail the check above.
        this.target = null;

        target.toolbar = null;
        target.viewDivider = null;
        target.imageViewPreview = null;
        target.textViewCrop = null;
        target.textViewUsePhoto = null;
        target.rlTv = null;
    }
}
