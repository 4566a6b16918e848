/*
 * Connects HomeCourseManageActivity's seven view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given view. findRequiredViewAsType fails when a view is
 * missing or has another type, so the layout and the field types must agree.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

public class HomeCourseManageActivity_ViewBinding implements Unbinder {

    private com.cyvozo.teacher.am.homepage.HomeCourseManageActivity target;

    @UiThread
    public HomeCourseManageActivity_ViewBinding(com.cyvozo.teacher.am.homepage.HomeCourseManageActivity target) {
        // Searches the window's decor view, so every bound id must already be in the activity's
        // window when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCourseManageActivity_ViewBinding(com.cyvozo.teacher.am.homepage.HomeCourseManageActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textView_right, "field 'textViewRight'", TextView.class);
        target.rllTab = Utils.findRequiredViewAsType(source, R.id.rllTab, "field 'rllTab'", RadiusLinearLayout.class);
        target.smallCourseButton = Utils.findRequiredViewAsType(source, R.id.smallCourseButton, "field 'smallCourseButton'", RadiusTextView.class);
        target.oneByOneCourseButton = Utils.findRequiredViewAsType(source, R.id.oneByOneCourseButton, "field 'oneByOneCourseButton'", RadiusTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.cyvozo.teacher.am.homepage.HomeCourseManageActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so this binder holds no
        // reference to the activity afterwards.
        this.target = null;

        target.ivBack = null;
        target.textViewTitle = null;
        target.textViewRight = null;
        target.rllTab = null;
        target.smallCourseButton = null;
        target.oneByOneCourseButton = null;
        target.tvTitle = null;
    }
}
