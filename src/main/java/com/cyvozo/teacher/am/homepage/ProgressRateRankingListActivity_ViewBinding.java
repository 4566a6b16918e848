/*
 * Binds the ranking activity's view fields to views found under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id with findRequiredViewAsType, which throws when a view is missing or
 * has the wrong type. unbind nulls the stored target and each bound field.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvozo.teacher.am.R;

public class ProgressRateRankingListActivity_ViewBinding implements Unbinder {
    private ProgressRateRankingListActivity target;

    @UiThread
    public ProgressRateRankingListActivity_ViewBinding(ProgressRateRankingListActivity target){
        // The decor view is the root of the whole window, so every id is searched in the full
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressRateRankingListActivity_ViewBinding(ProgressRateRankingListActivity target, View source){
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        // contentView is looked up by the library's R id; the other views use this module's R ids.
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", ViewPager.class);
        target.imageViewRankRule = Utils.findRequiredViewAsType(source, R.id.imageViewRankRule, "field 'imageViewRankRule'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        ProgressRateRankingListActivity target = this.target;
        // A second unbind throws because the first call already set target to null.
        if(null == target){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail, and the field nulls below release the
        // views.
        this.target = null;
        target.textViewTitle = null;
        target.textViewRight = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.contentView = null;
        target.imageViewRankRule = null;
    }
}
