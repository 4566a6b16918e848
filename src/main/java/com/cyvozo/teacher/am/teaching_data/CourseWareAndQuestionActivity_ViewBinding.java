/*
 * Fills the activity's annotated view fields by looking up each view id under a source view, which
 * by default is the window's decor view. unbind clears those fields again. Every lookup is
 * required, so a missing view or one of the wrong type makes the binding fail rather than leave a
 * field null.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.R;

/**
 * Description: CourseWareAndQuestionActivity的控件绑定类。
 */

public class CourseWareAndQuestionActivity_ViewBinding implements Unbinder {
    private CourseWareAndQuestionActivity target;

    @UiThread
    public CourseWareAndQuestionActivity_ViewBinding(CourseWareAndQuestionActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseWareAndQuestionActivity_ViewBinding(CourseWareAndQuestionActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // These two ids come from the app's own resources, and the others come from the imported
        // common-library R.
        target.tvCourseWare = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvCourseWare, "field 'tvCourseWare'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.rtvCursor = Utils.findRequiredViewAsType(source, R.id.rtvCursor, "field 'rtvCursor'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseWareAndQuestionActivity target = this.target;
        // A second unbind throws instead of doing nothing. The target reference is dropped before
        // the fields are cleared, so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.textViewTitle = null;
        target.ivBack = null;
        target.tvCourseWare = null;
        target.tvQuestion = null;
        target.rtvCursor = null;
    }
}
