/*
 * Butter Knife view binding for the draft activity: the constructor looks up each bound view by id
 * in the source view and assigns it to the matching activity field. findRequiredViewAsType fails
 * at binding time if a view is missing or has the wrong type, naming the field in its message.
 * unbind nulls the same fields, and calling it a second time throws IllegalStateException.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TopicDraftActivity_ViewBinding implements Unbinder {
    private TopicDraftActivity target;

    @UiThread
    public TopicDraftActivity_ViewBinding(TopicDraftActivity target)
    {
        // Binding the activity alone uses its window's decor view as the source, so the whole
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDraftActivity_ViewBinding(TopicDraftActivity target, View source)
    {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.linearLayoutEdit, "field 'linearLayoutEdit'", RelativeLayout.class);
        target.textViewSelectAll = Utils.findRequiredViewAsType(source, R.id.textViewSelectAll, "field 'textViewSelectAll'", TextView.class);
        target.textViewDelete = Utils.findRequiredViewAsType(source, R.id.textViewDelete, "field 'textViewDelete'", TextView.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.linearLayoutPostOk = Utils.findRequiredViewAsType(source, R.id.linearLayoutPostOk, "field 'linearLayoutPostOk'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind()
    {
        TopicDraftActivity target = this.target;
        // Clearing target first makes any later unbind call fail rather than null the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewRight = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.linearLayoutEdit = null;
        target.textViewSelectAll = null;
        target.textViewDelete = null;
        target.loadingActionView = null;
        target.linearLayoutPostOk = null;
    }
}
