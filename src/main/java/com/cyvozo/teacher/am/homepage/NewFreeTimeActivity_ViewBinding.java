/*
 * Binds the head container, title text and toolbar of NewFreeTimeActivity on top of the web-view
 * bindings made by the superclass, and nulls them again on unbind.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.webview.BaseWebViewActivity_ViewBinding;

public class NewFreeTimeActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
    private NewFreeTimeActivity target2;

    /**
     * Uses the activity window's decor view as the root for every lookup, so the activity's
     * content view must already be set when this runs.
     */
    @UiThread
    public NewFreeTimeActivity_ViewBinding(NewFreeTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFreeTimeActivity_ViewBinding(NewFreeTimeActivity target, View source) {
        super(target, source);
        this.target2 = target;
        target.llHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'llHead'", LinearLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NewFreeTimeActivity target = this.target2;
        // The target reference is dropped on the first unbind, so a second call throws instead of
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;
        target.llHead = null;
        target.textViewTitle = null;
        target.toolbar = null;
        // This class clears its own fields first, and then the superclass clears the web-view
        // bindings.
        super.unbind();
    }
}
