/*
 * Connects the two bound view fields of PrepareLessonRecentCourseWareFragment to views found in a
 * root view, and clears them again in unbind.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class PrepareLessonRecentCourseWareFragment_ViewBinding implements Unbinder{
    private PrepareLessonRecentCourseWareFragment target;

    @UiThread
    public PrepareLessonRecentCourseWareFragment_ViewBinding(PrepareLessonRecentCourseWareFragment target,
                                        View source) {
        this.target = target;

        // Both lookups are required, so a missing id or wrong view type fails here with a message
        // naming the field; contentView comes from the library R class.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareLessonRecentCourseWareFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is released before its fields are nulled.
        this.target = null;

        target.recyclerView = null;
        target.contentView = null;
    }
}
