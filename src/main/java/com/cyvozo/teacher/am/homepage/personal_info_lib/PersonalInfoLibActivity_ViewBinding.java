/*
 * Binds the activity's toolbar, title, divider, tab layout and pager fields to views by id; unbind
 * clears them and throws if called twice.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.CustomViewPager;

/**
 * 个人信息-个人资料库
 */
public class PersonalInfoLibActivity_ViewBinding implements Unbinder {
    private PersonalInfoLibActivity target;

    @UiThread
    public PersonalInfoLibActivity_ViewBinding(PersonalInfoLibActivity target) {
        // With no root given, views are looked up under the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoLibActivity_ViewBinding(PersonalInfoLibActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        // The divider is kept as a plain View, so no type check is made.
        target.view_divider = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.view_divider, "field 'view_divider'");
        target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        // This id comes from the thirdparty R class, as in the activity's own annotation; both
        // must name the same resource.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", CustomViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalInfoLibActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.view_divider = null;
        target.tabLayout = null;
        target.contentView = null;
    }
}
