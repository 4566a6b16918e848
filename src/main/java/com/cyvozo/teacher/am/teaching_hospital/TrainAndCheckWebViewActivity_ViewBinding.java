/*
 * Connects TrainAndCheckWebViewActivity's four view fields to views in its window and disconnects
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind nulls the fields and can succeed only once.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

public class TrainAndCheckWebViewActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private TrainAndCheckWebViewActivity target;

    @UiThread
    public TrainAndCheckWebViewActivity_ViewBinding(TrainAndCheckWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainAndCheckWebViewActivity_ViewBinding(TrainAndCheckWebViewActivity target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The member is nulled before the fields, so a second unbind throws IllegalStateException
        // instead of clearing again.
        TrainAndCheckWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.toolbar = null;
        target.progressBar = null;
        target.webView = null;
    }
}
