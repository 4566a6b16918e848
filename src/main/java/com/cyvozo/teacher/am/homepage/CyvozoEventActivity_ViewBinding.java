/*
 * Binds the four annotated views of CyvozoEventActivity to its fields by id. With only the
 * activity given, it searches the window's decor view. Each lookup throws if the view is missing
 * or has the wrong type, and the quoted field name appears in that error. unbind nulls the fields
 * and may be called only once.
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

public class CyvozoEventActivity_ViewBinding implements Unbinder {
    @UiThread
    public CyvozoEventActivity_ViewBinding(CyvozoEventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CyvozoEventActivity_ViewBinding(CyvozoEventActivity target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CyvozoEventActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewRight = null;
        target.toolbar = null;
        target.recyclerView = null;
    }

    /**
     * Non-null from construction until unbind. unbind uses it to detect a repeated call.
     */
    private CyvozoEventActivity target;
}
