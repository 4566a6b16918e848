/*
 * Fills ChangeHomeworkActivity's view fields from a root view and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root. unbind can run only once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ChangeHomeworkActivity_ViewBinding implements Unbinder {
    private ChangeHomeworkActivity target;

    @UiThread
    public ChangeHomeworkActivity_ViewBinding(ChangeHomeworkActivity target) {
        // Delegating with the decor view lets every lookup search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeHomeworkActivity_ViewBinding(ChangeHomeworkActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view has another
        // type. A layout lacking any of these views therefore fails here, at construction, rather
        // than at first use.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.viewDivider = Utils.findRequiredView(source, 2131299515, "field 'viewDivider'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.textViewCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'textViewCommit'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297539, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, 2131297260, "field 'llBottom'", LinearLayout.class);
        target.textViewSelectedHomework = Utils.findRequiredViewAsType(source, R.id.tvHomework, "field 'textViewSelectedHomework'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, 2131298988, "field 'tvTip'", TextView.class);
        target.imageViewIcon = Utils.findRequiredViewAsType(source, 2131296890, "field 'imageViewIcon'", ImageView.class);
        target.llSelectHw = Utils.findRequiredViewAsType(source, R.id.llSelectHw, "field 'llSelectHw'", LinearLayout.class);
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target goes into a local and the field is cleared before any view is nulled, so a
        // repeated call sees null and throws instead of clearing twice.
        ChangeHomeworkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to the bound views.
        target.toolbar = null;
        target.viewDivider = null;
        target.textViewTitle = null;
        target.textViewCommit = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.textViewSelectedHomework = null;
        target.tvTip = null;
        target.imageViewIcon = null;
        target.llSelectHw = null;
        target.loadingActionView = null;
    }
}
