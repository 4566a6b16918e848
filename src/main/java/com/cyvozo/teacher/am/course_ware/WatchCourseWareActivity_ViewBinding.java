/*
 * Binds the activity's six views by id, then clears them again when unbind runs. Each lookup
 * throws if the view is missing or has a different type, so the layout must contain all six ids.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.cyvozo.teacher.am.R;

public class WatchCourseWareActivity_ViewBinding implements Unbinder {
    private WatchCourseWareActivity target;

    @UiThread
    public WatchCourseWareActivity_ViewBinding(WatchCourseWareActivity target) {
        // With no root view given, the lookups search the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchCourseWareActivity_ViewBinding(WatchCourseWareActivity target, View source) {
        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        target.rflStatus = Utils.findRequiredViewAsType(source, R.id.rflStatus, "field 'rflStatus'", RadiusFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchCourseWareActivity target = this.target;
        // Clearing target first makes a second unbind fail loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.ivBack = null;
        target.ivStatus = null;
        target.loadingActionView = null;
        target.rlParent = null;
        target.rflStatus = null;
    }
}
