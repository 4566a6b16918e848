/*
 * Butter Knife binding that finds the six report views under a root view and stores them in the
 * activity's package-private fields. Each lookup fails at once if its id is missing or the view
 * has the wrong type. The one-argument constructor uses the window's decor view as the root.
 * unbind sets the same six fields back to null so the activity stops holding its views.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluationClassReportActivity_ViewBinding implements Unbinder {
    private EvaluationClassReportActivity target;

    @UiThread
    public EvaluationClassReportActivity_ViewBinding(EvaluationClassReportActivity target) {
        // The decor view is the root, so every id must exist somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationClassReportActivity_ViewBinding(EvaluationClassReportActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error that is thrown when the view cannot be
        // found or cast.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.knowledgePoint = Utils.findRequiredViewAsType(source, R.id.knowledgePoint, "field 'knowledgePoint'", TagFlowLayout.class);
        target.textViewNotKnowledge = Utils.findRequiredViewAsType(source, R.id.textViewNotKnowledge, "field 'textViewNotKnowledge'", TextView.class);
        target.textViewTeacherEvaluate = Utils.findRequiredViewAsType(source, R.id.textViewTeacherEvaluate, "field 'textViewTeacherEvaluate'", TextView.class);
        target.textViewTeacherNoEvaluate = Utils.findRequiredViewAsType(source, R.id.textViewTeacherNoEvaluate, "field 'textViewTeacherNoEvaluate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationClassReportActivity target = this.target;
        // A second unbind throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the views be collected, and any later use of them in the
        // activity hits a null reference.
        target.textViewTitle = null;
        target.toolbar = null;
        target.knowledgePoint = null;
        target.textViewNotKnowledge = null;
        target.textViewTeacherEvaluate = null;
        target.textViewTeacherNoEvaluate = null;
    }
}
