/*
 * Binds the fragment's recyclerView field to the list_view view found under the given root, and
 * clears it again on unbind.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class WithoutSummaryFragment_ViewBinding implements Unbinder {
    private WithoutSummaryFragment target;

    @UiThread
    public WithoutSummaryFragment_ViewBinding(WithoutSummaryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithoutSummaryFragment target = this.target;
        // Unbind works once; a second call throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
