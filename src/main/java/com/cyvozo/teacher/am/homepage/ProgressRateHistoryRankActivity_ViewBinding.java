/*
 * Binds the history ranking activity's arrows, title, rule icon, toolbar, tab layout and view
 * pager, and clears them in unbind. The one-argument constructor uses the window's decor view as
 * the root, so the activity's content view must already be set. The two-argument form accepts any
 * root view. The view pager id comes from the third-party library's R class rather than the app's.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.teacher.am.R;

public class ProgressRateHistoryRankActivity_ViewBinding implements Unbinder {
    private ProgressRateHistoryRankActivity target;

    @UiThread
    public ProgressRateHistoryRankActivity_ViewBinding(ProgressRateHistoryRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressRateHistoryRankActivity_ViewBinding(ProgressRateHistoryRankActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here at bind
        // time rather than later.
        target.imageViewArrowLeft = Utils.findRequiredViewAsType(source, R.id.imageViewArrowLeft, "field 'imageViewArrowLeft'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewArrowRight = Utils.findRequiredViewAsType(source, R.id.imageViewArrowRight, "field 'imageViewArrowRight'", ImageView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressRateHistoryRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind throw instead of silently
        // repeating.
        this.target = null;

        target.imageViewArrowLeft = null;
        target.textViewTitle = null;
        target.imageViewArrowRight = null;
        target.imageViewRight = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.contentView = null;
    }
}
