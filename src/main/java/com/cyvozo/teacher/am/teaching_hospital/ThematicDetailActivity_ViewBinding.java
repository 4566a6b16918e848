/*
 * Binds the views of ThematicDetailActivity's layout to that activity's fields and clears them
 * again on unbind. Construction looks up each of the seventeen views by id and assigns it directly
 * to the activity's field. Those lookups use one root view, which is either the given source or,
 * in the one-argument form, the window's decor view. unbind may run only once, because it nulls
 * both the stored target and every field it filled.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class ThematicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. It is null after unbind, and that null is how a
     * second unbind call is detected.
     */
    private ThematicDetailActivity target;

    @UiThread
    public ThematicDetailActivity_ViewBinding(ThematicDetailActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set on the
        // activity, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThematicDetailActivity_ViewBinding(ThematicDetailActivity target, View source) {
        // The target is stored before any lookup so that unbind can later reach the same activity.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error. Ids come from two R classes: the app's, and
        // com.cyvozo.lib.thirdparty for errorView and contentView.
        target.tvDescription = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.ivBack1 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBack1, "field 'ivBack1'", ImageView.class);
        target.tvTitle0 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvTitle0, "field 'tvTitle0'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.ivBack0 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBack0, "field 'ivBack0'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
        target.ivBeforeSprint = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBeforeSprint, "field 'ivBeforeSprint'", ImageView.class);
        target.rflContent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rflContent, "field 'rflContent'", RadiusFrameLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.ivErrorBack = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivErrorBack, "field 'ivErrorBack'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_error, "field 'tvError'", TextView.class);
        target.ivBgMask = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBgMask, "field 'ivBgMask'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local because the field is nulled before the views are
        // cleared.
        ThematicDetailActivity target = this.target;
        if (target == null) {
            // A second unbind fails here, not silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first marks these bindings as cleared, even while the views below are
        // still being reset.
        this.target = null;

        // After this, the activity's view fields are null, so any activity code that touches them
        // after unbind gets a NullPointerException.
        target.tvDescription = null;
        target.errorView = null;
        target.recyclerView = null;
        target.contentView = null;
        target.tvTitle1 = null;
        target.appBar = null;
        target.ivBack1 = null;
        target.tvTitle0 = null;
        target.rlTop = null;
        target.ivBack0 = null;
        target.rlBg = null;
        target.ivBeforeSprint = null;
        target.rflContent = null;
        target.rlError = null;
        target.ivErrorBack = null;
        target.tvError = null;
        target.ivBgMask = null;
    }
}
