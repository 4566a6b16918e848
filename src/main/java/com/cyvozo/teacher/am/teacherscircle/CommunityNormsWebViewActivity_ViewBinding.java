/*
 * Butter Knife binding for CommunityNormsWebViewActivity. The constructors look up each annotated
 * view in a source view and store it in the activity's field, and unbind clears those fields.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

public class CommunityNormsWebViewActivity_ViewBinding implements Unbinder {
    private CommunityNormsWebViewActivity target;

    @UiThread
    public CommunityNormsWebViewActivity_ViewBinding(CommunityNormsWebViewActivity target) {
        // Without an explicit source, views are searched in the window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityNormsWebViewActivity_ViewBinding(CommunityNormsWebViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.progressBar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
        target.tvCircleContract = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_circle_contract, "field 'tvCircleContract'", TextView.class);
        target.errorView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityNormsWebViewActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.webView = null;
        target.tvCircleContract = null;
        target.errorView = null;
    }
}
