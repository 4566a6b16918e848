/*
 * Binds the activity's @BindView fields to the views with matching ids under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each id with Utils.findRequiredView or findRequiredViewAsType,
 * which fail when a view is missing or, for the typed form, of the wrong class. unbind nulls every
 * bound field and the stored target once; a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateClassAdviserActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields were set; it is nulled by unbind so that a repeated unbind can be
     * detected.
     */
    private EvaluateClassAdviserActivity target;

    @UiThread
    public EvaluateClassAdviserActivity_ViewBinding(EvaluateClassAdviserActivity target) {
        // Uses the decor view, so every id must be somewhere in the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateClassAdviserActivity_ViewBinding(EvaluateClassAdviserActivity target, View source) {
        this.target = target;

        // The description string names the field, so a failed lookup says which binding broke.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This lookup has no type check because the field is a plain View.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewEvaluationTip = Utils.findRequiredViewAsType(source, R.id.textViewEvaluationTip, "field 'textViewEvaluationTip'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.textViewCourseTime = Utils.findRequiredViewAsType(source, R.id.textViewCourseTime, "field 'textViewCourseTime'", TextView.class);
        target.textViewStudent = Utils.findRequiredViewAsType(source, R.id.textViewStudent, "field 'textViewStudent'", TextView.class);
        target.textViewClassAdviser = Utils.findRequiredViewAsType(source, R.id.textViewClassAdviser, "field 'textViewClassAdviser'", TextView.class);
        target.llEvaluationStart = Utils.findRequiredViewAsType(source, R.id.llEvaluationStart, "field 'llEvaluationStart'", LinearLayout.class);
        target.rlEvaluationBad = Utils.findRequiredViewAsType(source, R.id.rlEvaluationBad, "field 'rlEvaluationBad'", RelativeLayout.class);
        target.rlEvaluationGood = Utils.findRequiredViewAsType(source, R.id.rlEvaluationGood, "field 'rlEvaluationGood'", RelativeLayout.class);
        target.textViewBad = Utils.findRequiredViewAsType(source, R.id.textViewBad, "field 'textViewBad'", RadiusTextView.class);
        target.textViewGood = Utils.findRequiredViewAsType(source, R.id.textViewGood, "field 'textViewGood'", RadiusTextView.class);
        target.flowLayoutTag = Utils.findRequiredViewAsType(source, R.id.flowLayoutTag, "field 'flowLayoutTag'", TagFlowLayout.class);
        target.rlEditTextContainer = Utils.findRequiredViewAsType(source, R.id.rlEditTextContainer, "field 'rlEditTextContainer'", RelativeLayout.class);
        target.editTextEvaluation = Utils.findRequiredViewAsType(source, R.id.editTextEvaluation, "field 'editTextEvaluation'", RadiusEditText.class);
        target.llEvaluationResult = Utils.findRequiredViewAsType(source, R.id.llEvaluationResult, "field 'llEvaluationResult'", LinearLayout.class);
        target.textViewEvaluationOverAll = Utils.findRequiredViewAsType(source, R.id.textViewEvaluationOverAll, "field 'textViewEvaluationOverAll'", TextView.class);
        target.textViewEvaluationDesc = Utils.findRequiredViewAsType(source, R.id.textViewEvaluationDesc, "field 'textViewEvaluationDesc'", TextView.class);
        target.flowLayoutTagResult = Utils.findRequiredViewAsType(source, R.id.flowLayoutTagResult, "field 'flowLayoutTagResult'", TagFlowLayout.class);
        target.textViewNumShow = Utils.findRequiredViewAsType(source, R.id.textViewNumShow, "field 'textViewNumShow'", TextView.class);
        target.textViewSubmit = Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateClassAdviserActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the state counts as unbound from this point
        // on.
        this.target = null;

        // Every field set in the constructor is nulled here, so the views are no longer reachable
        // through the activity after unbinding.
        target.toolbar = null;
        target.viewDivider = null;
        target.textViewTitle = null;
        target.textViewEvaluationTip = null;
        target.llContainer = null;
        target.textViewCourseTime = null;
        target.textViewStudent = null;
        target.textViewClassAdviser = null;
        target.llEvaluationStart = null;
        target.rlEvaluationBad = null;
        target.rlEvaluationGood = null;
        target.textViewBad = null;
        target.textViewGood = null;
        target.flowLayoutTag = null;
        target.rlEditTextContainer = null;
        target.editTextEvaluation = null;
        target.llEvaluationResult = null;
        target.textViewEvaluationOverAll = null;
        target.textViewEvaluationDesc = null;
        target.flowLayoutTagResult = null;
        target.textViewNumShow = null;
        target.textViewSubmit = null;
    }
}
