/*
 * Binds the views of PrepareCourseWareFragment's layout into its fields and clears them again: the
 * constructor looks each id up under the given root view and assigns it, and unbind nulls every
 * field and drops the fragment, so a binding can be unbound only once.
 */
package com.cyvozo.teacher.am.prepare_lesson;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;

public class PrepareCourseWareFragment_ViewBinding implements Unbinder {
    private PrepareCourseWareFragment target;

    @UiThread
    public PrepareCourseWareFragment_ViewBinding(PrepareCourseWareFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing under
        // source or the view has the wrong type, so layout and fields must stay in step.
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
        target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tvRecent, "field 'tvRecent'", TextView.class);
        target.prepareCourseWareView = Utils.findRequiredViewAsType(source, R.id.prepareCourseWareView, "field 'prepareCourseWareView'", PrepareCourseWareView.class);
        target.vCursor = Utils.findRequiredView(source, R.id.vCursor, "field 'vCursor'");
        target.rlTabs = Utils.findRequiredViewAsType(source, R.id.rlTabs, "field 'rlTabs'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareCourseWareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above.
        this.target = null;

        target.tvAll = null;
        target.tvMine = null;
        target.tvRecent = null;
        target.prepareCourseWareView = null;
        target.vCursor = null;
        target.rlTabs = null;
        target.loadingView = null;
    }
}
