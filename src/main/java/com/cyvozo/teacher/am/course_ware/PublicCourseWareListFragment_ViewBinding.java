/*
 * Binds the fragment's view fields to views in the inflated layout. The constructor looks up each
 * id in the source view and assigns the result to the matching field on the target. unbind clears
 * the target and nulls every field, after which the fragment's bound views read as null.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class PublicCourseWareListFragment_ViewBinding implements Unbinder {
  private PublicCourseWareListFragment target;

  @UiThread
  public PublicCourseWareListFragment_ViewBinding(PublicCourseWareListFragment target,
      View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw if an id is missing or has the wrong type, and the
    // quoted field name appears in that error message.
    target.rlMyCourseWare = Utils.findRequiredViewAsType(source, R.id.rlMyCourseWare, "field 'rlMyCourseWare'", RelativeLayout.class);
    target.tvMyCourseWareNum = Utils.findRequiredViewAsType(source, R.id.tvMyCourseWareNum, "field 'tvMyCourseWareNum'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.rvSmallestFilter = Utils.findRequiredViewAsType(source, R.id.rvSmallestFilter, "field 'rvSmallestFilter'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    // This lookup is not cast to a specific type because the field is declared as a plain View.
    target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rlFilter, "field 'rlFilter'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicCourseWareListFragment target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyCourseWare = null;
    target.tvMyCourseWareNum = null;
    target.tvFilter = null;
    target.ivSearch = null;
    target.rvSmallestFilter = null;
    target.recyclerView = null;
    target.contentView = null;
    target.loadingActionView = null;
    target.rlFilter = null;
    target.errorView = null;
  }
}
