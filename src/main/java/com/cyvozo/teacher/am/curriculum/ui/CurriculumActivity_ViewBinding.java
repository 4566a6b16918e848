/*
 * Looks up the toolbar, the week and month buttons and the right-hand image in the activity's
 * layout, stores them in its fields, and nulls them again on unbind. Each lookup throws if the id
 * is missing or the view has another type, so the layout and these fields must change together.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

public class CurriculumActivity_ViewBinding implements Unbinder {
    private CurriculumActivity target;

    @UiThread
    public CurriculumActivity_ViewBinding(CurriculumActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurriculumActivity_ViewBinding(CurriculumActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.weekButton = Utils.findRequiredViewAsType(source, R.id.weekButton, "field 'weekButton'", RadiusTextView.class);
        target.monthButton = Utils.findRequiredViewAsType(source, R.id.monthButton, "field 'monthButton'", RadiusTextView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurriculumActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.weekButton = null;
        target.monthButton = null;
        target.imageViewRight = null;
    }
}
