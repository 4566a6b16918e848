/*
 * ButterKnife binder for PhotoClipActivity. The constructor finds the four annotated views by id
 * under a source view and assigns them to the activity's fields, and unbind sets those fields back
 * to null. findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
 * field in its message.
 */
package com.cyvozo.teacher.am.photopicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.photopicker.widget.ClipImageLayout;

public class PhotoClipActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind, which uses it to detect a repeated call.
     */
    private PhotoClipActivity target;

    @UiThread
    public PhotoClipActivity_ViewBinding(PhotoClipActivity target) {
        // With no source given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoClipActivity_ViewBinding(PhotoClipActivity target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textView_right, "field 'textViewRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    }

    /**
     * Overriding subclasses must call this version, because it is what clears the fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhotoClipActivity target = this.target;
        // unbind works once: a second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call fails the check above.
        this.target = null;

        // Nulling these drops the activity's references to its views.
        target.textViewTitle = null;
        target.textViewRight = null;
        target.toolbar = null;
        target.clipImageLayout = null;
    }
}
