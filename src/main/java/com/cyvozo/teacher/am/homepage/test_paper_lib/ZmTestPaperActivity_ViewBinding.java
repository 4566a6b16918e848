/*
 * Connects ZmTestPaperActivity's view fields to views looked up by id under a source view, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view. Each
 * lookup uses a required find, so a missing id fails at bind time rather than leaving a null
 * field. unbind may succeed once; a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Used by ButterKnife.
 */

public class ZmTestPaperActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private ZmTestPaperActivity target;

    @UiThread
    public ZmTestPaperActivity_ViewBinding(ZmTestPaperActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZmTestPaperActivity_ViewBinding(ZmTestPaperActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
        target.textViewCancel = Utils.findRequiredViewAsType(source, R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
        // view_divider and searchResultView are declared as plain View, so they are looked up
        // without a type check.
        target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
        target.searchResultView = Utils.findRequiredView(source, R.id.searchResultView, "field 'searchResultView'");
        target.imageViewPersonalInfoLib = Utils.findRequiredViewAsType(source, R.id.imageViewPersonalInfoLib, "field 'imageViewPersonalInfoLib'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZmTestPaperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.imageViewRight = null;
        target.llSearch = null;
        target.editTextSearch = null;
        target.textViewCancel = null;
        target.view_divider = null;
        target.searchResultView = null;
        target.imageViewPersonalInfoLib = null;
    }
}
