/*
 * Assigns the ten @BindView fields of CourseReportActivity by looking up each id under a root
 * view, and unbind sets them back to null. The one-argument constructor uses the activity window's
 * decor view as the root. This includes loadingActionView, which the activity declares among its
 * plain fields. A second unbind throws instead of clearing again.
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

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RatingBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated release is detected.
   */
  private CourseReportActivity target;

  @UiThread
  public CourseReportActivity_ViewBinding(CourseReportActivity target) {
    // The decor view holds the whole window's hierarchy, so ids from the activity's content layout
    // are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseReportActivity_ViewBinding(CourseReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted text
    // names the field in the error.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    target.ratingBarStudent = Utils.findRequiredViewAsType(source, R.id.ratingBarStudent, "field 'ratingBarStudent'", RatingBarView.class);
    // The tag area must be a TagFlowLayout, because setData sets a TagAdapter on it.
    target.tagFlowLayoutEvaluateAnswer1 = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutEvaluateAnswer1, "field 'tagFlowLayoutEvaluateAnswer1'", TagFlowLayout.class);
    target.textViewStudentEvaluateAnswer2 = Utils.findRequiredViewAsType(source, R.id.textViewStudentEvaluateAnswer2, "field 'textViewStudentEvaluateAnswer2'", TextView.class);
    target.textViewStudentEvaluateEmpty = Utils.findRequiredViewAsType(source, R.id.textViewStudentEvaluateEmpty, "field 'textViewStudentEvaluateEmpty'", TextView.class);
    target.linearLayoutTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutTag, "field 'linearLayoutTag'", LinearLayout.class);
    target.linearLayoutSay = Utils.findRequiredViewAsType(source, R.id.linearLayoutSay, "field 'linearLayoutSay'", LinearLayout.class);
    // The loading container must be a RelativeLayout in the layout for this cast to pass.
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseReportActivity target = this.target;
    // Rejects a second release once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds the views, and any use after
    // unbind fails at once.
    target.textViewTitle = null;
    target.toolbar = null;
    target.head = null;
    target.ratingBarStudent = null;
    target.tagFlowLayoutEvaluateAnswer1 = null;
    target.textViewStudentEvaluateAnswer2 = null;
    target.textViewStudentEvaluateEmpty = null;
    target.linearLayoutTag = null;
    target.linearLayoutSay = null;
    target.loadingActionView = null;
  }
}
