/*
 * Butter Knife view binding for TopicSelectActivity. The constructor finds each of the six
 * annotated views by id under the given root and stores it in the activity's field. The required
 * lookups throw if a view is missing or has the wrong type. unbind clears those fields and the
 * target, so the binding can be released only once.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TopicSelectActivity_ViewBinding implements Unbinder {
    private TopicSelectActivity target;


    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target) {
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.sectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'sectionRecyclerView'", RecyclerView.class);
        target.textViewPublish = Utils.findRequiredViewAsType(source, R.id.textViewPublish, "field 'textViewPublish'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSelectActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.toolbar = null;
        target.viewDivider = null;
        target.sectionRecyclerView = null;
        target.textViewPublish = null;
        target.loading = null;
    }
}
