/*
 * Binds the toolbar, title TextView and header view of CompanyLinkWebViewActivity on top of the
 * base activity bindings. These lookups are optional: a layout lacking any of the ids leaves that
 * field null instead of throwing, and the header uses a plain findViewById. unbind() nulls the
 * three fields, then calls the base unbind; a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.webview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public final class CompanyLinkWebViewActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
    private CompanyLinkWebViewActivity target;

    @UiThread
    public CompanyLinkWebViewActivity_ViewBinding(CompanyLinkWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyLinkWebViewActivity_ViewBinding(CompanyLinkWebViewActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = (Toolbar)Utils.findOptionalViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = (TextView)Utils.findOptionalViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.header = source.findViewById(2131296818);
    }

    @Override
    public void unbind() {
        CompanyLinkWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.textViewTitle = null;
            target.header = null;
            super.unbind();
        }
    }
}
