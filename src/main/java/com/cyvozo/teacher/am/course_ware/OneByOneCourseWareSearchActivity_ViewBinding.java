/*
 * Connects OneByOneCourseWareSearchActivity's view fields to views found by id, and unbind sets
 * each field back to null. The one-argument constructor binds against the window's decor view, so
 * the activity's content must already be set, or the required lookups throw. Every lookup throws
 * when its id is missing. Every lookup except dividerView also throws when the view has an
 * unexpected type.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;

public class OneByOneCourseWareSearchActivity_ViewBinding implements Unbinder {
  private OneByOneCourseWareSearchActivity target;

  @UiThread
  public OneByOneCourseWareSearchActivity_ViewBinding(
      OneByOneCourseWareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneByOneCourseWareSearchActivity_ViewBinding(OneByOneCourseWareSearchActivity target,
      View source) {
    this.target = target;

    target.editTextSearch = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    target.textViewCancel = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
    target.searchResult = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.searchResult, "field 'searchResult'", FrameLayout.class);
    // errorView, recyclerView and loadingView use ids from the third-party library's R, and
    // recyclerView is bound to the id named contentView, so that view must be a RecyclerView.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.prepareCourseWareView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.selectedCourseWareView, "field 'prepareCourseWareView'", PrepareCourseWareView.class);
    // dividerView uses findRequiredView, which checks only that the view exists and not its type.
    target.dividerView = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.divider_line, "field 'dividerView'");
    target.llFilter = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.textViewFilter = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewFilter, "field 'textViewFilter'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneByOneCourseWareSearchActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.textViewCancel = null;
    target.searchResult = null;
    target.errorView = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.prepareCourseWareView = null;
    target.dividerView = null;
    target.llFilter = null;
    target.textViewFilter = null;
    target.ll = null;
  }
}
