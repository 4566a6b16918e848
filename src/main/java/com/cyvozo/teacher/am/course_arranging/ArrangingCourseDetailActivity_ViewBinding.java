/*
 * Binds the views of ArrangingCourseDetailActivity's layout to the activity's fields, and later
 * clears them again. The constructor looks up each view by its resource id under a root view and
 * stores it in the matching field of the target. unbind nulls those same fields, so the activity
 * no longer refers to the views. Binding must happen after the layout is in place, and unbind may
 * run only once per instance.
 */
package com.cyvozo.teacher.am.course_arranging;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

public class ArrangingCourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. A null value marks this binding as already cleared.
     */
    private ArrangingCourseDetailActivity target;

    @UiThread
    public ArrangingCourseDetailActivity_ViewBinding(ArrangingCourseDetailActivity target) {
        // Uses the window's decor view as the search root, so every view in the activity's content
        // can be found. The activity's layout must already be set; otherwise the first lookup
        // finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArrangingCourseDetailActivity_ViewBinding(ArrangingCourseDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException, naming the field in its
        // message, when the id is absent under source or the view has another type. A layout
        // change that drops or retypes one of these views therefore fails here at binding time
        // rather than later.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
        target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tvLessonTime, "field 'tvLessonTime'", TextView.class);
        target.tvCourseBaseInfo = Utils.findRequiredViewAsType(source, R.id.tvCourseBaseInfo, "field 'tvCourseBaseInfo'", TextView.class);
        target.tvCourseForm = Utils.findRequiredViewAsType(source, R.id.tvCourseForm, "field 'tvCourseForm'", TextView.class);
        target.tvCourseFrequency = Utils.findRequiredViewAsType(source, R.id.tvCourseFrequency, "field 'tvCourseFrequency'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.rtvStudentSchool = Utils.findRequiredViewAsType(source, R.id.rtvStudentSchool, "field 'rtvStudentSchool'", RadiusTextView.class);
        target.rtvArea = Utils.findRequiredViewAsType(source, R.id.rtvArea, "field 'rtvArea'", RadiusTextView.class);
        target.rtvGrade = Utils.findRequiredViewAsType(source, R.id.rtvGrade, "field 'rtvGrade'", RadiusTextView.class);
        target.tvStudentScore = Utils.findRequiredViewAsType(source, R.id.tvStudentScore, "field 'tvStudentScore'", TextView.class);
        target.tvVoluntarySchool = Utils.findRequiredViewAsType(source, R.id.tvVoluntarySchool, "field 'tvVoluntarySchool'", TextView.class);
        target.tvLearningAttitude = Utils.findRequiredViewAsType(source, R.id.tvLearningAttitude, "field 'tvLearningAttitude'", TextView.class);
        target.rvErrSubject = Utils.findRequiredViewAsType(source, R.id.rvErrSubject, "field 'rvErrSubject'", RecyclerView.class);
        // The field name and the id differ here: tvMessage is filled from R.id.message. Renaming
        // that id in the layout must be matched on this line.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        // No type check is done for this view, and the field receives it as a plain View.
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePoints, "field 'tvKnowledgePoints'", TextView.class);
        target.llCountdown = Utils.findRequiredViewAsType(source, R.id.llCountdown, "field 'llCountdown'", LinearLayout.class);
        target.cdvRemainingTime = Utils.findRequiredViewAsType(source, R.id.cdvRemainingTime, "field 'cdvRemainingTime'", CountdownView.class);
        target.llRefuse = Utils.findRequiredViewAsType(source, R.id.llRefuse, "field 'llRefuse'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared. A second call
        // then sees null and throws instead of silently repeating the work.
        ArrangingCourseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is cleared here. A view field added to the constructor
        // needs a matching line, or the activity keeps holding that view after unbinding.
        target.textViewTitle = null;
        target.toolbar = null;
        target.tvRefuse = null;
        target.tvAccept = null;
        target.tvLessonTime = null;
        target.tvCourseBaseInfo = null;
        target.tvCourseForm = null;
        target.tvCourseFrequency = null;
        target.tvStudentName = null;
        target.rtvStudentSchool = null;
        target.rtvArea = null;
        target.rtvGrade = null;
        target.tvStudentScore = null;
        target.tvVoluntarySchool = null;
        target.tvLearningAttitude = null;
        target.rvErrSubject = null;
        target.tvMessage = null;
        target.loadingActionView = null;
        target.llError = null;
        target.llBottom = null;
        target.ivStatus = null;
        target.tvKnowledgePoints = null;
        target.llCountdown = null;
        target.cdvRemainingTime = null;
        target.llRefuse = null;
    }
}
