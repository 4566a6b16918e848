/*
 * Finds the activity's toolbar, divider, title and list views by id under a root view and assigns
 * them to its fields, then clears them all on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class WrongTopicShowActivity_ViewBinding implements Unbinder {
    private WrongTopicShowActivity target;

    @UiThread
    public WrongTopicShowActivity_ViewBinding(WrongTopicShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrongTopicShowActivity_ViewBinding(WrongTopicShowActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // viewDivider is a plain View, so it is looked up without a type check.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongTopicShowActivity target = this.target;
        // Unbind works once; a repeated call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.viewDivider = null;
        target.textViewTitle = null;
        target.recyclerView = null;
    }
}
