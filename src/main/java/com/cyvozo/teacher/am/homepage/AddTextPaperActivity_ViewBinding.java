/*
 * Binds the views of an AddTextPaperActivity to its fields by resource id and clears them again.
 * The constructor looks each view up under a root view and assigns it, and unbind nulls the same
 * fields and drops the activity reference. Utils.findRequiredViewAsType throws when an id is
 * missing or the view has another type, and quotes the field name in the message. The binding
 * keeps the activity reachable until unbind runs, and unbind works only once.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Callers keep this object as an Unbinder and call unbind when the activity's views go away.
 */
public class AddTextPaperActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  private AddTextPaperActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the first
   * lookup fails.
   */
  @UiThread
  public AddTextPaperActivity_ViewBinding(AddTextPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTextPaperActivity_ViewBinding(AddTextPaperActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure throws, leaving the earlier fields set and
    // the later ones unassigned.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTestSubject = Utils.findRequiredViewAsType(source, R.id.tv_test_subject, "field 'tvTestSubject'", TextView.class);
    target.rlTestSubject = Utils.findRequiredViewAsType(source, R.id.rl_test_subject, "field 'rlTestSubject'", RelativeLayout.class);
    target.tvTestType = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'tvTestType'", TextView.class);
    target.rlTestType = Utils.findRequiredViewAsType(source, R.id.rl_test_type, "field 'rlTestType'", RelativeLayout.class);
    target.tvTestDate = Utils.findRequiredViewAsType(source, R.id.tv_test_date, "field 'tvTestDate'", TextView.class);
    target.rlTestDate = Utils.findRequiredViewAsType(source, R.id.rl_test_date, "field 'rlTestDate'", RelativeLayout.class);
    target.tvTestFullScore = Utils.findRequiredViewAsType(source, R.id.tv_test_full_score, "field 'tvTestFullScore'", TextView.class);
    target.rlTestFullScore = Utils.findRequiredViewAsType(source, R.id.rl_test_full_score, "field 'rlTestFullScore'", RelativeLayout.class);
    // Score and rank inputs are bound as EditText; a plain TextView at these ids would fail the
    // type check.
    target.etCurrentScore = Utils.findRequiredViewAsType(source, R.id.et_current_score, "field 'etCurrentScore'", EditText.class);
    target.tvBookVersion = Utils.findRequiredViewAsType(source, R.id.tv_book_version, "field 'tvBookVersion'", TextView.class);
    target.rlBookVersion = Utils.findRequiredViewAsType(source, R.id.rl_book_version, "field 'rlBookVersion'", RelativeLayout.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.rlBookType = Utils.findRequiredViewAsType(source, R.id.rl_book_type, "field 'rlBookType'", RelativeLayout.class);
    target.etClassRank = Utils.findRequiredViewAsType(source, R.id.et_class_rank, "field 'etClassRank'", EditText.class);
    target.etSchoolRank = Utils.findRequiredViewAsType(source, R.id.et_school_rank, "field 'etSchoolRank'", EditText.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.rvAddTest = Utils.findRequiredViewAsType(source, R.id.rv_add_test, "field 'rvAddTest'", RecyclerView.class);
    target.etAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.et_additional_info, "field 'etAdditionalInfo'", EditText.class);
    // The view at this id must be a Button or a subclass of it; a plain TextView there fails the
    // type check.
    target.textViewConfirm = Utils.findRequiredViewAsType(source, R.id.textViewConfirm, "field 'textViewConfirm'", Button.class);
    target.llKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_points, "field 'llKnowledgePoints'", LinearLayout.class);
    // This id comes from the com.cyvozo R class, not the app's own R.
    target.scrollView = Utils.findRequiredViewAsType(source, com.cyvozo.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the fields below can still be reached after the
    // member is cleared.
    AddTextPaperActivity t = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected; a field added to the constructor must be
    // added here too, or the activity keeps that view after unbind.
    t.textViewTitle = null;
    t.toolbar = null;
    t.tvTestSubject = null;
    t.rlTestSubject = null;
    t.tvTestType = null;
    t.rlTestType = null;
    t.tvTestDate = null;
    t.rlTestDate = null;
    t.tvTestFullScore = null;
    t.rlTestFullScore = null;
    t.etCurrentScore = null;
    t.tvBookVersion = null;
    t.rlBookVersion = null;
    t.tvBookType = null;
    t.rlBookType = null;
    t.etClassRank = null;
    t.etSchoolRank = null;
    t.tagFlowLayout = null;
    t.rvAddTest = null;
    t.etAdditionalInfo = null;
    t.textViewConfirm = null;
    t.llKnowledgePoints = null;
    t.scrollView = null;
    t.tvPoints = null;
    t.loading = null;
  }
}
