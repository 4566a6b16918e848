/*
 * Binds ThematicListActivity's title, toolbar, list and refresh layout by id into the activity's
 * fields, and nulls them on unbind. The contentView id comes from com.cyvozo.lib.thirdparty's R,
 * and the other ids come from the app's R.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class ThematicListActivity_ViewBinding implements Unbinder {
    private ThematicListActivity target;

    @UiThread
    public ThematicListActivity_ViewBinding(ThematicListActivity target) {
        // The decor view covers the whole window, so the layout must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThematicListActivity_ViewBinding(ThematicListActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // field name appears in the error.
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textView_title, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThematicListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Views are cleared after the target is nulled. Activity code that uses them after this
        // sees null.
        target.textViewTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.contentView = null;
    }
}
