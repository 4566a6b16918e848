/*
 * Binds BaseWebViewFragment's errorView, progressBar and webView from a root view by id, throwing
 * if any view is missing or has the wrong type. unbind() nulls the three fields and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.webview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
    private BaseWebViewFragment target;

    /**
     * Each lookup is required, so the layout must contain all three views.
     */
    @UiThread
    public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
        this.target = target;
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        target.progressBar = (ProgressBar)Utils.findRequiredViewAsType(source, 2131297511, "field 'progressBar'", ProgressBar.class);
        target.webView = (CustomWebView)Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.webView, "field 'webView'", CustomWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after the
        // binder's own reference is cleared.
        BaseWebViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.errorView = null;
            target.progressBar = null;
            target.webView = null;
        }
    }
}
