/*
 * Binds the activity's view fields to views found by id under a source view, and clears them again
 * as a ButterKnife Unbinder. The one-argument constructor uses the window's decor view as the
 * source. The two-argument one fills each field through Utils.findRequiredView or
 * findRequiredViewAsType. unbind nulls the same fields and drops the target.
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

import com.cyvozo.lib.thirdparty.R;

public class GoodLessonVideoActivity_ViewBinding implements Unbinder {
    private GoodLessonVideoActivity target;

    @UiThread
    public GoodLessonVideoActivity_ViewBinding(GoodLessonVideoActivity target) {
        // Binding against the decor view searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodLessonVideoActivity_ViewBinding(GoodLessonVideoActivity target, View source) {
        this.target = target;

        // The required lookups throw if a view is missing, and the typed lookups also throw if the
        // view is of another class. A layout that no longer matches therefore fails at bind time.
        target.toolbar = Utils.findRequiredView(source, 2131298697, "field 'toolbar'");
        // tv_title resolves through the imported library R class; the other named ids are
        // qualified with the app's R.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, 2131297116, "field 'ivLeft'", ImageView.class);
        target.rlFilterSubject = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_filter_subject, "field 'rlFilterSubject'", RelativeLayout.class);
        target.rlFilterCourse = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_filter_course, "field 'rlFilterCourse'", RelativeLayout.class);
        target.textViewSubject = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_subject, "field 'textViewSubject'", TextView.class);
        target.textViewCourse = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_course, "field 'textViewCourse'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297539, "field 'recyclerView'", RecyclerView.class);
        target.rlFilterPhase = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_filter_phase, "field 'rlFilterPhase'", RelativeLayout.class);
        target.tvPhase = Utils.findRequiredViewAsType(source, 2131299259, "field 'tvPhase'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodLessonVideoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to the bound views.
        target.toolbar=null;
        target.textViewTitle = null;
        target.ivLeft = null;
        target.rlFilterSubject = null;
        target.rlFilterCourse = null;
        target.textViewSubject = null;
        target.textViewCourse = null;
        target.recyclerView = null;
        target.rlFilterPhase = null;
        target.tvPhase = null;
    }
}
