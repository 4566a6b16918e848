/*
 * Binds the views of PrepareLessonActivity's layout into its @BindView fields and clears them
 * again. The one-argument constructor searches the activity's window decor view, so it must run
 * after the content view is set; unbind nulls all thirteen fields and may be called only once per
 * binding.
 */
package com.cyvozo.teacher.am.prepare_lesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.SlideViewPager;

public class PrepareLessonActivity_ViewBinding implements Unbinder {
    private PrepareLessonActivity target;

    @UiThread
    public PrepareLessonActivity_ViewBinding(PrepareLessonActivity target) {
        // Uses the whole window decor view as the search root, so any view set as content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepareLessonActivity_ViewBinding(PrepareLessonActivity target, View source) {
        this.target = target;

        // Each required lookup fails fast with the field name in the message when the id is absent
        // or the view is not of the expected type.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolDivider = Utils.findRequiredView(source, R.id.toolDivider, "field 'toolDivider'");
        target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tvKnowledge, "field 'tvKnowledge'", TextView.class);
        target.tvCourseWare = Utils.findRequiredViewAsType(source, R.id.tvCourseWare, "field 'tvCourseWare'", TextView.class);
        target.tvHomework = Utils.findRequiredViewAsType(source, R.id.tvHomework, "field 'tvHomework'", TextView.class);
        // viewPager and loadingView are looked up by ids from two library R classes, so those ids
        // must exist in the layout the activity inflates, or the lookup throws
        // IllegalStateException naming the field.
        target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.viewPager, "field 'viewPager'", SlideViewPager.class);
        target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
        target.vMask = Utils.findRequiredView(source, R.id.vMask, "field 'vMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareLessonActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes a repeated unbind throw instead of
        // touching the activity again.
        this.target = null;

        target.textViewTitle = null;
        target.toolbar = null;
        target.toolDivider = null;
        target.tvKnowledge = null;
        target.tvCourseWare = null;
        target.tvHomework = null;
        target.viewPager = null;
        target.loadingView = null;
        target.tvError = null;
        target.rlError = null;
        target.rlParent = null;
        target.head = null;
        target.vMask = null;
    }
}
