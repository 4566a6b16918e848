/*
 * Binds the activity's view fields to views found under a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time instead of leaving a
 * null field. unbind nulls the target and all eight fields.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;

public class ChildBUCourseWareSearchActivity_ViewBinding implements Unbinder {

    private ChildBUCourseWareSearchActivity target;

    @UiThread
    public ChildBUCourseWareSearchActivity_ViewBinding(ChildBUCourseWareSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildBUCourseWareSearchActivity_ViewBinding(ChildBUCourseWareSearchActivity target, View source) {
        this.target = target;

        // Each lookup names its field so that a failure message points to the field that could not
        // be bound.
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
        target.textViewCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
        target.textViewSearchTip = Utils.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'textViewSearchTip'", TextView.class);
        target.searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'searchResult'", FrameLayout.class);
        // This id comes from another module's R class, so the layout must include that module's
        // view.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'recyclerView'", RecyclerView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerView'");
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
        target.prepareCourseWareView = Utils.findRequiredViewAsType(source, R.id.selectedCourseWareView, "field 'prepareCourseWareView'", PrepareCourseWareView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildBUCourseWareSearchActivity target = this.target;
        // A second unbind throws, because the target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.editTextSearch = null;
        target.textViewCancel = null;
        target.textViewSearchTip = null;
        target.searchResult = null;
        target.recyclerView = null;
        target.dividerView = null;
        target.llFilter = null;
        target.prepareCourseWareView = null;
    }
}
