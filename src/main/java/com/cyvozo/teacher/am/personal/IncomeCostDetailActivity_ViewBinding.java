/*
 * Binds the activity's title, toolbar and list fields by view id from a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. The
 * activity reference is kept only so unbind can null its fields, and unbind works once.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Butter Knife binder
 */

public class IncomeCostDetailActivity_ViewBinding implements Unbinder {

    private IncomeCostDetailActivity activity;

    @UiThread
    public IncomeCostDetailActivity_ViewBinding(IncomeCostDetailActivity activity) {
        // The decor view is the window's top view, so the id lookups search the whole screen.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IncomeCostDetailActivity_ViewBinding(IncomeCostDetailActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or has another type; the field name
        // is used in the error message.
        activity.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeCostDetailActivity activity = this.activity;
        // A second unbind finds the reference already cleared and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first is what makes any later unbind call fail.
        this.activity = null;

        activity.textViewTitle = null;
        activity.toolbar = null;
        activity.recyclerView = null;
    }
}
