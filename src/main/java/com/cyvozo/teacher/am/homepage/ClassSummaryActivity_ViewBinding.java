/*
 * Binds the four views of ClassSummaryActivity with Butter Knife. The constructor looks up each id
 * under a source view and writes the result into the activity's field. unbind clears those fields
 * and can run only once.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.thirdparty.R;

/**
 * 类名：ClassSummaryActivity_ViewBinding.java
 */

public class ClassSummaryActivity_ViewBinding implements Unbinder {
    private ClassSummaryActivity target;

    @UiThread
    public ClassSummaryActivity_ViewBinding(ClassSummaryActivity target) {
        // With no source view given, the lookups search the window's decor view, which holds the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassSummaryActivity_ViewBinding(ClassSummaryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        // Unlike the other three, this id comes from the thirdparty library's R class.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassSummaryActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.tabLayout = null;
        target.contentView = null;
    }
}
