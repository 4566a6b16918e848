/*
 * Binds a fragment's message text, loading view, percent layout and percent label to views found
 * in a source view, on top of the base web-view bindings, then nulls those fields on unbind. Each
 * lookup is required, so a missing id makes construction fail.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.webview.BaseWebViewFragment_ViewBinding;

public class NoEntryWebViewFragment_ViewBinding extends BaseWebViewFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind; null means the bindings are already cleared.
     */
    private NoEntryWebViewFragment target3;

    @UiThread
    public NoEntryWebViewFragment_ViewBinding(NoEntryWebViewFragment target, View source) {
        // Base bindings are set up before this subclass's fields.
        super(target, source);
        this.target3 = target;
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        // This id comes from the third-party library's resources, not this app's.
        target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
        target.rlEntryInfoPercent = Utils.findRequiredViewAsType(source, R.id.rlEntryInfoPercent, "field 'rlEntryInfoPercent'", RelativeLayout.class);
        target.textViewPercent = Utils.findRequiredViewAsType(source, R.id.textViewPercent, "field 'textViewPercent'", TextView.class);
    }


    @Override
    public void unbind() {
        NoEntryWebViewFragment target = this.target3;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind throw.
        this.target3 = null;
        target.message = null;
        target.loadingView = null;
        target.rlEntryInfoPercent = null;
        target.textViewPercent = null;
        // The base unbind runs last, reversing the constructor's order.
        super.unbind();
    }
}
