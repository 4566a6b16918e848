/*
 * Finds the five views of the push setting screen inside a root view, assigns them to
 * PushSettingActivity's fields, and clears them on unbind. A missing id or a view of the wrong
 * class throws an exception that names the field. Fields bound before that point stay set.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null once unbind runs.
     */
    private PushSettingActivity target;

    /**
     * Searches from the window's decor view, so it needs the activity's content view to be set
     * first.
     */
    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
        this.target = target;

        // These literal ids are the same numbers given in PushSettingActivity's @BindView
        // annotations for the title and toolbar.
        target.textViewTitle = Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.rvPushSetting = Utils.findRequiredViewAsType(source, R.id.rvPushSetting, "field 'rvPushSetting'", RecyclerView.class);
        // The loading view's id is read from com.cyvozo.lib.thirdparty.R, so the layout must
        // contain a view with that library id.
        target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    }

    /**
     * Can run only once. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PushSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call fails the null check.
        this.target = null;

        target.textViewTitle = null;
        target.toolbar = null;
        target.rvPushSetting = null;
        target.loadingView = null;
        target.content = null;
    }
}
