/*
 * Looks up the toolbar, title text and divider views for MyCourseWareFolderActivity and writes
 * them into its package-visible fields; unbind nulls them again and can run only once per binding.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyCourseWareFolderActivity_ViewBinding implements Unbinder {

    private MyCourseWareFolderActivity target;

    @UiThread
    public MyCourseWareFolderActivity_ViewBinding(MyCourseWareFolderActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseWareFolderActivity_ViewBinding(MyCourseWareFolderActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequired helpers throw IllegalStateException when an id is absent
        // from the layout, so binding fails at once rather than leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseWareFolderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.view_divider = null;
    }
}
