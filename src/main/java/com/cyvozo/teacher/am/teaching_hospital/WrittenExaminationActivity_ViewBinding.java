/*
 * Binds the activity's view fields to the views found by id in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root and casts it to the field's declared type, so
 * a missing id or a wrong type fails at bind time rather than later. unbind works only once: it
 * drops the reference to the activity and nulls every field, and a second call throws.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class WrittenExaminationActivity_ViewBinding implements Unbinder {
  private WrittenExaminationActivity target;

  @UiThread
  public WrittenExaminationActivity_ViewBinding(WrittenExaminationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrittenExaminationActivity_ViewBinding(WrittenExaminationActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so an error points at the field that
    // could not be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.text_view_right, "field 'textViewRight'", TextView.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'tvPhase'", TextView.class);
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tab_scroll_view, "field 'tabScrollView'", HorizontalScrollView.class);
    target.rlBaseStudy = Utils.findRequiredViewAsType(source, R.id.rl_base_study, "field 'rlBaseStudy'", RelativeLayout.class);
    target.rlExamPaper = Utils.findRequiredViewAsType(source, R.id.rl_exam_paper, "field 'rlExamPaper'", RelativeLayout.class);
    target.rlSprintCourse = Utils.findRequiredViewAsType(source, R.id.rl_sprint_course, "field 'rlSprintCourse'", RelativeLayout.class);
    target.rlSpecialPromotion = Utils.findRequiredViewAsType(source, R.id.rl_special_promotion, "field 'rlSpecialPromotion'", RelativeLayout.class);
    target.imgLocationOne = Utils.findRequiredViewAsType(source, R.id.img_location_one, "field 'imgLocationOne'", ImageView.class);
    target.imgLocationTwo = Utils.findRequiredViewAsType(source, R.id.img_location_two, "field 'imgLocationTwo'", ImageView.class);
    target.imgLocationThree = Utils.findRequiredViewAsType(source, R.id.img_location_three, "field 'imgLocationThree'", ImageView.class);
    target.imgLocationFour = Utils.findRequiredViewAsType(source, R.id.img_location_four, "field 'imgLocationFour'", ImageView.class);
    target.tvBaseStudy = Utils.findRequiredViewAsType(source, R.id.tv_base_study, "field 'tvBaseStudy'", TextView.class);
    target.tvExamPaper = Utils.findRequiredViewAsType(source, R.id.tv_exam_paper, "field 'tvExamPaper'", TextView.class);
    target.tvSprintCourse = Utils.findRequiredViewAsType(source, R.id.tv_sprint_course, "field 'tvSprintCourse'", TextView.class);
    target.tvSpecialPromotion = Utils.findRequiredViewAsType(source, R.id.tv_special_promotion, "field 'tvSpecialPromotion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // commonListParent is declared as a plain View, so it is fetched without a type cast.
    target.commonListParent = Utils.findRequiredView(source, R.id.commonListParent, "field 'commonListParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WrittenExaminationActivity target = this.target;
    // A null target means unbind has already run; throwing here reports the repeated call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, which marks the binding as spent.
    this.target = null;

    // After this, the activity's view fields are null, so any later use fails with a
    // NullPointerException instead of reaching views from the old layout.
    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewRight = null;
    target.tvPhase = null;
    target.tabScrollView = null;
    target.rlBaseStudy = null;
    target.rlExamPaper = null;
    target.rlSprintCourse = null;
    target.rlSpecialPromotion = null;
    target.imgLocationOne = null;
    target.imgLocationTwo = null;
    target.imgLocationThree = null;
    target.imgLocationFour = null;
    target.tvBaseStudy = null;
    target.tvExamPaper = null;
    target.tvSprintCourse = null;
    target.tvSpecialPromotion = null;
    target.recyclerView = null;
    target.commonListParent = null;
  }
}
