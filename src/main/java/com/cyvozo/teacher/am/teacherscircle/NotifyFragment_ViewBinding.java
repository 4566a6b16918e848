/*
 * Butter Knife binding for NotifyFragment. The constructor finds the list and refresh layout in
 * the given source view and stores them in the fragment's fields, and unbind clears them.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class NotifyFragment_ViewBinding implements Unbinder {
    private NotifyFragment target;

    @UiThread
    public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyFragment target = this.target;
        if (target == null) {
            // A second unbind throws because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.contentView = null;
    }
}
