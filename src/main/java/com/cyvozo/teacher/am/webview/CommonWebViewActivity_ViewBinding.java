/*
 * Extends the base activity binder: after the base views are bound, it looks up the toolbar, the
 * title TextView and the header view and assigns them to the activity. The lookup root defaults to
 * the window's decor view. Every lookup is required and throws if the view is missing. unbind()
 * nulls these three fields before delegating to the base unbind, and throws IllegalStateException
 * if called twice.
 */
package com.cyvozo.teacher.am.webview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class CommonWebViewActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
    private CommonWebViewActivity target;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = (Toolbar)Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = (TextView)Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.vHeader = Utils.findRequiredView(source, 2131296818, "field 'vHeader'");
    }

    @Override
    public void unbind() {
        CommonWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.textViewTitle = null;
            target.vHeader = null;
            super.unbind();
        }
    }
}
