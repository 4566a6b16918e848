/*
 * Binds InterviewActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup throws, naming the
 * field, if the id is absent or the view has a different type. unbind nulls every field and the
 * stored target, so calling it a second time throws.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class InterviewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the bindings as cleared.
   */
  private InterviewActivity target;

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with a compatible type. The quoted field description
    // appears in the exception message when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tvPhase, "field 'tvPhase'", TextView.class);
    target.llInterviewSwitch = Utils.findRequiredViewAsType(source, R.id.ll_interview__switch, "field 'llInterviewSwitch'", LinearLayout.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base_study, "field 'rlBase'", RelativeLayout.class);
    target.rlSprintCourse = Utils.findRequiredViewAsType(source, R.id.rl_sprint_course, "field 'rlSprintCourse'", RelativeLayout.class);
    target.rlSpecial = Utils.findRequiredViewAsType(source, R.id.rl_special_promotion, "field 'rlSpecial'", RelativeLayout.class);
    target.textViewBase = Utils.findRequiredViewAsType(source, R.id.tv_base_study, "field 'textViewBase'", TextView.class);
    target.textViewSprint = Utils.findRequiredViewAsType(source, R.id.tv_sprint_course, "field 'textViewSprint'", TextView.class);
    target.textViewSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special_promotion, "field 'textViewSpecial'", TextView.class);
    target.imgLocationOne = Utils.findRequiredViewAsType(source, R.id.img_location_one, "field 'imgLocationOne'", ImageView.class);
    target.imgLocationTwo = Utils.findRequiredViewAsType(source, R.id.img_location_two, "field 'imgLocationTwo'", ImageView.class);
    target.imgLocationThree = Utils.findRequiredViewAsType(source, R.id.img_location_three, "field 'imgLocationThree'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail fast.
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.tvPhase = null;
    target.llInterviewSwitch = null;
    target.rlBase = null;
    target.rlSprintCourse = null;
    target.rlSpecial = null;
    target.textViewBase = null;
    target.textViewSprint = null;
    target.textViewSpecial = null;
    target.imgLocationOne = null;
    target.imgLocationTwo = null;
    target.imgLocationThree = null;
    target.recyclerView = null;
  }
}
