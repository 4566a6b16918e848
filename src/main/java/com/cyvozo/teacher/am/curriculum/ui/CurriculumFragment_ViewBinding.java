/*
 * Binds and clears the view fields of CurriculumFragment for ButterKnife. The constructor looks up
 * each field's view by id in source and assigns it, failing when a view is missing or has another
 * type. unbind nulls every field and the stored target, so the fragment keeps no views once its
 * layout is gone. A second unbind call throws, because the target has already been cleared.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
    private CurriculumFragment target;

    @UiThread
    public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
        this.target = target;

        // The description strings only name the field in the error raised when a lookup fails.
        target.weekButton = Utils.findRequiredViewAsType(source, R.id.weekButton, "field 'weekButton'", com.aries.ui.view.radius.RadiusTextView.class);
        target.monthButton = Utils.findRequiredViewAsType(source, R.id.monthButton, "field 'monthButton'", com.aries.ui.view.radius.RadiusTextView.class);
        target.imageViewLeft = Utils.findRequiredViewAsType(source, R.id.imageViewLeft, "field 'imageViewLeft'", ImageView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
        target.dvAddLesson = Utils.findRequiredViewAsType(source, R.id.dvAddLesson, "field 'dvAddLesson'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);


        target.rlSVGAImageView = Utils.findRequiredViewAsType(source, R.id.rlSVGAImageView, "field 'rlSVGAImageView'", RelativeLayout.class);
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CurriculumFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.weekButton = null;
        target.monthButton = null;
        target.imageViewLeft = null;
        target.imageViewRight = null;
        target.dvAddLesson = null;
        target.ivBack = null;

        target.rlSVGAImageView = null;
        target.svgaImageView = null;
    }
}
