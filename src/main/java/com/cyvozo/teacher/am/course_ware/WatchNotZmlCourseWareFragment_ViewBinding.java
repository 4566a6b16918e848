/*
 * Finds the pager and the counter in the fragment's inflated view and stores them in its fields,
 * then clears those fields on unbind so the views are not held after the view goes away. The pager
 * id comes from the common library's resources, and the counter id from the app's own.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.lib.common.R;

public class WatchNotZmlCourseWareFragment_ViewBinding implements Unbinder {
    private WatchNotZmlCourseWareFragment target;

    @UiThread
    public WatchNotZmlCourseWareFragment_ViewBinding(WatchNotZmlCourseWareFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.rtvNum = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtvNum, "field 'rtvNum'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchNotZmlCourseWareFragment target = this.target;
        // A second unbind fails fast, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rtvNum = null;
    }
}
