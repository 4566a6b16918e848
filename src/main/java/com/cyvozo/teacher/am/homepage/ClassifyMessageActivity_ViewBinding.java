/*
 * Binds the five views of ClassifyMessageActivity with Butter Knife. The constructor looks up each
 * view by id under a source view and assigns it to the activity's field. unbind releases these
 * fields exactly once.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * 类名：ClassifyMessageActivity_ViewBinding.java
 */

public class ClassifyMessageActivity_ViewBinding implements Unbinder {
    private ClassifyMessageActivity target;

    @UiThread
    public ClassifyMessageActivity_ViewBinding(ClassifyMessageActivity target) {
        // With no source view given, the lookups search the window's decor view, which holds the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyMessageActivity_ViewBinding(ClassifyMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message. A layout that lacks any of these ids therefore fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The contentView and loadingActionView ids come from the thirdparty R class, and the
        // others come from the app's own R class.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingActionView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyMessageActivity target = this.target;
        // A second call throws, since the first call cleared target. After unbind the activity
        // sees null in all five fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.contentView = null;
        target.textViewTitle = null;
        target.toolbar = null;
        target.loadingActionView = null;
    }
}
