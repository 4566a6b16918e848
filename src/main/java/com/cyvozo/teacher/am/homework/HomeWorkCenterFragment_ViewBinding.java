/*
 * Fills HomeWorkCenterFragment's list and loading overlay fields from the root view it is given,
 * and nulls them on unbind. There is no window-based constructor, so the caller must supply the
 * root.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class HomeWorkCenterFragment_ViewBinding implements Unbinder {
    private HomeWorkCenterFragment target;

    @UiThread
    public HomeWorkCenterFragment_ViewBinding(HomeWorkCenterFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297539, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkCenterFragment target = this.target;
        // Because the target is cleared first, unbind runs once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading = null;
    }
}
