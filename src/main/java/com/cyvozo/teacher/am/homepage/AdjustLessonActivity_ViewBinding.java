/*
 * Butter Knife binding that finds rg, toolbar and vp under a root view and writes them into the
 * activity's package-private fields; unbind sets the same three fields back to null. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class AdjustLessonActivity_ViewBinding implements Unbinder {
    private AdjustLessonActivity target;

    @UiThread
    public AdjustLessonActivity_ViewBinding(AdjustLessonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdjustLessonActivity_ViewBinding(AdjustLessonActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdjustLessonActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg = null;
        target.toolbar = null;
        target.vp = null;
    }
}
