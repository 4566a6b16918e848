/*
 * Connects the activity's view fields to views found by id in a source view, the decor view by
 * default, and clears them again on unbind. Each field is looked up as optional and left null when
 * its id is absent, except dividerView, which is required, so a layout without the divider fails
 * at binding time.
 */
package com.cyvozo.teacher.am.course_ware;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class CourseWareSearchActivity_ViewBinding implements Unbinder {
    private CourseWareSearchActivity target;

    @UiThread
    public CourseWareSearchActivity_ViewBinding(CourseWareSearchActivity target) {
        // With no explicit source, lookups search the activity's whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseWareSearchActivity_ViewBinding(CourseWareSearchActivity target, View source) {
        this.target = target;

        // The field description passed with each lookup appears only in the error raised when the
        // found view has the wrong class.
        target.editTextSearch = Utils.findOptionalViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
        target.textViewCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'textViewCancel'", TextView.class);
        target.textViewSearchTip = Utils.findOptionalViewAsType(source, R.id.tv_search_tip, "field 'textViewSearchTip'", TextView.class);
        target.searchResult = Utils.findOptionalViewAsType(source, R.id.search_result, "field 'searchResult'", FrameLayout.class);
        target.errorView = Utils.findOptionalViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findOptionalViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.prepareCourseWareView = Utils.findOptionalViewAsType(source, R.id.selectedCourseWareView, "field 'prepareCourseWareView'", PrepareCourseWareView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseWareSearchActivity target = this.target;
        // unbind may run once: clearing target first makes a second call find null and throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each field so the activity holds no views after unbinding.
        target.editTextSearch = null;
        target.textViewCancel = null;
        target.textViewSearchTip = null;
        target.searchResult = null;
        target.errorView = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.prepareCourseWareView = null;
        target.dividerView = null;
    }
}
