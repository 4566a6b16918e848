/*
 * Butter Knife binding for LabelSelectActivity. It finds the toolbar, title, divider and tag list
 * in a source view and stores them in the activity's fields, and unbind sets them back to null.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class LabelSelectActivity_ViewBinding implements Unbinder {
    private LabelSelectActivity target;

    @UiThread
    public LabelSelectActivity_ViewBinding(LabelSelectActivity target) {
        // Uses the window's decor view as the source, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelSelectActivity_ViewBinding(LabelSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view has the wrong type, naming the
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
        target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'labelRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelSelectActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws because target was set to null the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.view_divider = null;
        target.labelRecyclerView = null;
    }
}
