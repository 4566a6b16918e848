/*
 * Wires the comment-detail screen's views into fields of a CommentDetailActivity and clears them
 * again, following Butter Knife's Unbinder contract. A constructor looks up each view by resource
 * id under a root view and assigns it directly into the activity's fields, so those fields must be
 * reachable from this package. unbind later nulls the same fields so the activity stops holding
 * them. The binding must exist before the activity touches any of these fields, and unbind may run
 * only once.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomEditText;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private CommentDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below will fail.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the stated
   * class. The quoted field name appears in that error.
   */
  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewEditNum = Utils.findRequiredViewAsType(source, R.id.textViewEditNum, "field 'textViewEditNum'", TextView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", CustomEditText.class);
    target.imageViewFace = Utils.findRequiredViewAsType(source, R.id.imageViewFace, "field 'imageViewFace'", ImageView.class);
    target.imageViewSubmit = Utils.findRequiredViewAsType(source, R.id.imageViewSubmit, "field 'imageViewSubmit'", ImageView.class);
    target.llPublishComment = Utils.findRequiredViewAsType(source, R.id.llPublishComment, "field 'llPublishComment'", LinearLayout.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.llViewPager, "field 'llViewPager'", LinearLayout.class);
    // This id comes from the common library module's resource class rather than the app's, so the
    // layout must declare the pager with that library's id.
    target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", LinearLayout.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", LinearLayout.class);
    target.customEmojiButton = Utils.findRequiredViewAsType(source, R.id.customEmojiButton, "field 'customEmojiButton'", RadiusLinearLayout.class);
    target.systemEmojiButton = Utils.findRequiredViewAsType(source, R.id.systemEmojiButton, "field 'systemEmojiButton'", RadiusLinearLayout.class);
  }

  /**
   * Reads and clears target first, so a repeat call hits the null check and throws instead of
   * quietly nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewRight = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.textViewEditNum = null;
    target.editTextComment = null;
    target.imageViewFace = null;
    target.imageViewSubmit = null;
    target.llPublishComment = null;
    target.llViewPager = null;
    target.viewPager = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.customEmojiButton = null;
    target.systemEmojiButton = null;
  }
}
