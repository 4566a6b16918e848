/*
 * Assigns the eight @BindView fields of CourseEvaluateActivity by looking up each id under a root
 * view, and unbind sets them back to null. The one-argument constructor uses the activity window's
 * decor view as that root. A binding can be released only once: a second unbind throws.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RatingBarView;

public class CourseEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private CourseEvaluateActivity target;

  @UiThread
  public CourseEvaluateActivity_ViewBinding(CourseEvaluateActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseEvaluateActivity_ViewBinding(CourseEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and its error names the field through the description string.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBarView.class);
    target.textViewQuestionEvaluate = Utils.findRequiredViewAsType(source, R.id.textViewQuestionEvaluate, "field 'textViewQuestionEvaluate'", TextView.class);
    target.textViewEvaluateDesc = Utils.findRequiredViewAsType(source, R.id.textViewEvaluateDesc, "field 'textViewEvaluateDesc'", TextView.class);
    target.textViewQuestionLeavingMessage = Utils.findRequiredViewAsType(source, R.id.textViewQuestionLeavingMessage, "field 'textViewQuestionLeavingMessage'", TextView.class);
    target.textViewLeavingMessageDesc = Utils.findRequiredViewAsType(source, R.id.textViewLeavingMessageDesc, "field 'textViewLeavingMessageDesc'", TextView.class);
    target.textViewQuestionSatisfaction = Utils.findRequiredViewAsType(source, R.id.textViewQuestionSatisfaction, "field 'textViewQuestionSatisfaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluateActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding views after release, and any
    // later use fails right away with a NullPointerException.
    target.textViewTitle = null;
    target.toolbar = null;
    target.ratingBar = null;
    target.textViewQuestionEvaluate = null;
    target.textViewEvaluateDesc = null;
    target.textViewQuestionLeavingMessage = null;
    target.textViewLeavingMessageDesc = null;
    target.textViewQuestionSatisfaction = null;
  }
}
