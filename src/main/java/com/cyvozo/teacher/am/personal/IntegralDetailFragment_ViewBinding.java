/*
 * Binds the fragment's RecyclerView to its field from the given root view and clears that field
 * again in unbind.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
    private IntegralDetailFragment target;

    @UiThread
    public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks recycler_view or it is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailFragment target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
