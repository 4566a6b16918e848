/*
 * Fills the ten TextView fields of TeachRecordFragment by looking up their ids in a given root
 * view, and nulls them again on unbind. The constructor must run before the fragment reads those
 * fields. Each binding can be unbound only once.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TeachRecordFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected.
     */
    private TeachRecordFragment target;

    /**
     * Each lookup needs the id to exist under source as a TextView. Otherwise the lookup fails
     * with an exception that names the quoted field.
     */
    @UiThread
    public TeachRecordFragment_ViewBinding(TeachRecordFragment target, View source) {
        this.target = target;

        target.textViewClassHourNumTotal = Utils.findRequiredViewAsType(source, R.id.textViewClassHourNumTotal, "field 'textViewClassHourNumTotal'", TextView.class);
        target.textViewClassHourNumNormal = Utils.findRequiredViewAsType(source, R.id.textViewClassHourNumNormal, "field 'textViewClassHourNumNormal'", TextView.class);
        target.textViewTakeClassNumNormal = Utils.findRequiredViewAsType(source, R.id.textViewTakeClassNumNormal, "field 'textViewTakeClassNumNormal'", TextView.class);
        target.textViewTutorStuNumNormal = Utils.findRequiredViewAsType(source, R.id.textViewTutorStuNumNormal, "field 'textViewTutorStuNumNormal'", TextView.class);
        target.textViewStuEnjoyRate = Utils.findRequiredViewAsType(source, R.id.textViewStuEnjoyRate, "field 'textViewStuEnjoyRate'", TextView.class);
        target.textViewFinishClassHourNumTest = Utils.findRequiredViewAsType(source, R.id.textViewFinishClassHourNumTest, "field 'textViewFinishClassHourNumTest'", TextView.class);
        target.textViewTakeClassNumTest = Utils.findRequiredViewAsType(source, R.id.textViewTakeClassNumTest, "field 'textViewTakeClassNumTest'", TextView.class);
        target.textViewTransformSuccess = Utils.findRequiredViewAsType(source, R.id.textViewTransformSuccess, "field 'textViewTransformSuccess'", TextView.class);
        target.textViewTransformRate = Utils.findRequiredViewAsType(source, R.id.textViewTransformRate, "field 'textViewTransformRate'", TextView.class);
        target.textViewLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdateTime, "field 'textViewLastUpdateTime'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException. The target reference is dropped before the
     * fields are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeachRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, so setData must not run once the binding
        // has been cleared.
        target.textViewClassHourNumTotal = null;
        target.textViewClassHourNumNormal = null;
        target.textViewTakeClassNumNormal = null;
        target.textViewTutorStuNumNormal = null;
        target.textViewStuEnjoyRate = null;
        target.textViewFinishClassHourNumTest = null;
        target.textViewTakeClassNumTest = null;
        target.textViewTransformSuccess = null;
        target.textViewTransformRate = null;
        target.textViewLastUpdateTime = null;
    }
}
