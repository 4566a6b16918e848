/*
 * Finds the fragment's seven views by id under the given root, stores them in its fields, and
 * nulls them all again on unbind. A second unbind throws IllegalStateException.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class SelectMyCourseWareFragment_ViewBinding implements Unbinder {
    private SelectMyCourseWareFragment target;

    @UiThread
    public SelectMyCourseWareFragment_ViewBinding(SelectMyCourseWareFragment target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        // contentView's id comes from the thirdparty library's R class, which matches the R the
        // fragment imports for that field; the other ids use the app's R.
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.rtvSearchMyCourseWare = Utils.findRequiredViewAsType(source, R.id.rtvSearchMyCourseWare, "field 'rtvSearchMyCourseWare'", RadiusTextView.class);
        target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rvDirectory, "field 'rvDirectory'", RecyclerView.class);
        // vLine is bound as a plain View, so any view type with that id is accepted.
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMyCourseWareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a later unbind fail at the check above.
        this.target = null;

        target.rlContent = null;
        target.recyclerView = null;
        target.contentView = null;
        target.loadingActionView = null;
        target.rtvSearchMyCourseWare = null;
        target.rvDirectory = null;
        target.vLine = null;
    }
}
