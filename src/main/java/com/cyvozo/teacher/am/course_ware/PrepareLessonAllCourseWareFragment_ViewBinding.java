/*
 * Connects the four bound view fields of PrepareLessonAllCourseWareFragment to views found in a
 * root view, and later clears them. The constructor does every lookup at once, and unbind releases
 * both the target and its view fields.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class PrepareLessonAllCourseWareFragment_ViewBinding implements Unbinder{
    private PrepareLessonAllCourseWareFragment target;

    @UiThread
    public PrepareLessonAllCourseWareFragment_ViewBinding(PrepareLessonAllCourseWareFragment target,
                                        View source) {
        this.target = target;

        // Each lookup is required, so a missing id or wrong view type fails here with a message
        // that names the field. contentView uses the library R class and the other fields use the
        // app R class, matching the fragment's annotations.
        target.ivSearch = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
        target.actionLoadingView = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.actionLoadingView, "field 'actionLoadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareLessonAllCourseWareFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled so this binder no longer
        // holds the fragment.
        this.target = null;

        target.ivSearch = null;
        target.recyclerView = null;
        target.contentView = null;
        target.actionLoadingView = null;
    }
}
