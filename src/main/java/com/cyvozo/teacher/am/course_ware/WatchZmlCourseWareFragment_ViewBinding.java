/*
 * Binds the fragment's progress bar and two frame layouts from the inflated view and clears those
 * fields again on unbind. The progress bar id comes from the third-party library's R class, and
 * the layouts come from the app's R class.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;

public class WatchZmlCourseWareFragment_ViewBinding implements Unbinder {
    private WatchZmlCourseWareFragment target;

    @UiThread
    public WatchZmlCourseWareFragment_ViewBinding(WatchZmlCourseWareFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
        target.flParent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.fl_parent, "field 'flParent'", FrameLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchZmlCourseWareFragment target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.flParent = null;
        target.flContent = null;
    }
}
