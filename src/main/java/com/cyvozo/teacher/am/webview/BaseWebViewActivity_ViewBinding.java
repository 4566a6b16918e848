/*
 * Butter Knife binding that fills the activity's errorView, progressBar and webView fields from
 * its layout and clears them again on unbind.
 */
package com.cyvozo.teacher.am.webview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

/** Binds the error view, progress bar and web view that every BaseWebViewActivity layout has. */
public class BaseWebViewActivity_ViewBinding implements Unbinder {
    private BaseWebViewActivity target;

    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
        // With no root given, the views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
        this.target = target;
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        // These required lookups throw when an id is missing or the view has another type, naming
        // the field in the message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseWebViewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the binding no longer holds the activity.
        this.target = null;
        target.errorView = null;
        target.progressBar = null;
        target.webView = null;
    }
}
