/*
 * Binds the pager and counter views of the image fragment. The pager id comes from the common
 * library's R and the counter id from the app's R. unbind clears both fields and throws if called
 * twice.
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

public class WatchNormalCourseWareFragment_ViewBinding implements Unbinder {
    private WatchNormalCourseWareFragment target;

    @UiThread
    public WatchNormalCourseWareFragment_ViewBinding(WatchNormalCourseWareFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.rtvNum = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtvNum, "field 'rtvNum'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchNormalCourseWareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rtvNum = null;
    }
}
