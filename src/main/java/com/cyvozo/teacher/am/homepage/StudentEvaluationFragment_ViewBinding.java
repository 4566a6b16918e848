/*
 * Binds the fragment's RecyclerView field by looking it up under the given root view, and clears
 * it again on unbind.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * @core fragment学生评价列表
 */
public class StudentEvaluationFragment_ViewBinding implements Unbinder {

    private StudentEvaluationFragment target;

    @UiThread
    public StudentEvaluationFragment_ViewBinding(StudentEvaluationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentEvaluationFragment target = this.target;
        // A second unbind throws, because the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
