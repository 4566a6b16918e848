/*
 * Binds the main frame activity's view fields to views found by resource id, and clears them
 * again, using the ButterKnife Unbinder contract. The one-argument constructor looks views up
 * under the window's decor view. The two-argument constructor assigns all eight fields. unbind
 * nulls the same eight fields and may run only once per binding.
 */
package com.cyvozo.teacher.am.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.MainTab;

public class FrameActivity_ViewBinding implements Unbinder {
    private FrameActivity target;

    @UiThread
    public FrameActivity_ViewBinding(FrameActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FrameActivity_ViewBinding(FrameActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted field name goes into that error message.
        target.ivSkin = Utils.findRequiredViewAsType(source, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
        target.tabHomepage = Utils.findRequiredViewAsType(source, R.id.tab_homepage, "field 'tabHomepage'", MainTab.class);
        target.tabCourseTable = Utils.findRequiredViewAsType(source, R.id.tab_course_table, "field 'tabCourseTable'", MainTab.class);
        target.tabCollege = Utils.findRequiredViewAsType(source, R.id.tab_college, "field 'tabCollege'", MainTab.class);
        target.tabCircle = Utils.findRequiredViewAsType(source, R.id.tab_circle, "field 'tabCircle'", MainTab.class);
        target.tabPersonal = Utils.findRequiredViewAsType(source, R.id.tab_personal, "field 'tabPersonal'", MainTab.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        // The loading text comes from the generic id message, not from an id named after the
        // field.
        target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'loadingMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrameActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSkin = null;
        target.tabHomepage = null;
        target.tabCourseTable = null;
        target.tabCollege = null;
        target.tabCircle = null;
        target.tabPersonal = null;
        target.loading = null;
        target.loadingMessage = null;
    }
}
