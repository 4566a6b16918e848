/*
 * Binds the activity's toolbar, title text, tab layout and pager to their fields by looking them
 * up under a root view, and clears those fields again on unbind.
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
 * @core 学生评价列表页面
 */
public class StudentEvaluationActivity_ViewBinding implements Unbinder {

    private StudentEvaluationActivity target;

    @UiThread
    public StudentEvaluationActivity_ViewBinding(StudentEvaluationActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentEvaluationActivity_ViewBinding(StudentEvaluationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has another type, naming the
        // field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentEvaluationActivity target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.tabLayout = null;
        target.contentView = null;
    }
}
