/*
 * Binds the activity's five view fields by resource id under a root view and sets them back to
 * null on unbind. Every lookup is required, so a missing view fails at binding time.
 */
package com.cyvozo.teacher.am.teaching_data;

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

public class QuestionBankWebViewActivity_ViewBinding implements Unbinder {
    private QuestionBankWebViewActivity target;

    @UiThread
    public QuestionBankWebViewActivity_ViewBinding(QuestionBankWebViewActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionBankWebViewActivity_ViewBinding(QuestionBankWebViewActivity target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, 2131297511, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.errorView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionBankWebViewActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewTitle = null;
        target.progressBar = null;
        target.webView = null;
        target.toolbar = null;
        target.errorView = null;
    }
}
