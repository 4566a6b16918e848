/*
 * Sets HaveSummaryFragment's recyclerView to the view with id R.id.recyclerView under the given
 * source, and fails if that view is absent or is not a RecyclerView. unbind nulls both that field
 * and its own target, so a second unbind throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class HaveSummaryFragment_ViewBinding implements Unbinder {

    private HaveSummaryFragment target;

    @UiThread
    public HaveSummaryFragment_ViewBinding(HaveSummaryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaveSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
