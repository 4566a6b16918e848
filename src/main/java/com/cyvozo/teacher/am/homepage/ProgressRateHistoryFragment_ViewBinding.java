/*
 * Binds the history fragment's recycler view from the given root view and clears it in unbind. The
 * lookup is required, so a layout without that id fails at bind time. A second unbind throws
 * IllegalStateException because target is nulled on the first call.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ProgressRateHistoryFragment_ViewBinding implements Unbinder {
    private ProgressRateHistoryFragment target;

    @UiThread
    public ProgressRateHistoryFragment_ViewBinding(ProgressRateHistoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressRateHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
