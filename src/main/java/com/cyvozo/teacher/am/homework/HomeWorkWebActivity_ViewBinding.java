/*
 * Fills HomeWorkWebActivity's header, title, progress bar, web view, toolbar, right-hand text
 * button and loading view, and wires that button to onViewClicked. The button gets a debouncing
 * listener, so a burst of taps yields a single call. The button is also kept in rightClickView so
 * unbind can detach its listener. unbind nulls the target before anything else and throws if
 * called again.
 */
package com.cyvozo.teacher.am.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

public class HomeWorkWebActivity_ViewBinding implements Unbinder {
    private HomeWorkWebActivity target;

    private View rightClickView;

    @UiThread
    public HomeWorkWebActivity_ViewBinding(HomeWorkWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkWebActivity_ViewBinding(final HomeWorkWebActivity target, View source) {
        this.target = target;

        target.llHeader = Utils.findRequiredViewAsType(source, R.id.head, "field 'llHeader'", LinearLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, 2131297511, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        // A single lookup serves both the field and the click binding; castView then checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, 2131298565, "field 'textViewRight' and method 'onViewClicked'");
        target.textViewRight = Utils.castView(view, 2131298565, "field 'textViewRight'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // This id comes from the thirdparty library's R class, so the layout must contain the view
        // under that library's id.
        target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHeader = null;
        target.textViewTitle = null;
        target.progressBar = null;
        target.webView = null;
        target.toolbar = null;
        target.textViewRight = null;
        target.loadingView = null;

        // Detaching the listener stops a later tap from calling onViewClicked on an activity that
        // is no longer bound.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
