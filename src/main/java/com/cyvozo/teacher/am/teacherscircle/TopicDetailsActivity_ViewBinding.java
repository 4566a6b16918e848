/*
 * Wires nineteen view fields of TopicDetailsActivity to views found under a root view. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root; both fill every field before returning. unbind nulls those same fields and the
 * binding's own reference, so the activity no longer holds the views after it runs.
 */
package com.cyvozo.teacher.am.teacherscircle;

import de.hdodenhof.circleimageview.CircleImageView;
import com.cyvozo.teacher.am.widget.CustomEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Binds the activity's view fields by id and clears them again in unbind. Every lookup is
 * required, so a missing id or a view of another type throws while this binding is being built.
 */
public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TopicDetailsActivity target;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Searches the whole window, so it can only succeed once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    // Each call looks up one id under source, casts the view to the given class and stores it in
    // the field; the quoted name identifies the field in the error when a lookup fails.
    target.customEmojiButton = Utils.findRequiredViewAsType(source, R.id.customEmojiButton, "field 'customEmojiButton'", RadiusLinearLayout.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", CustomEditText.class);
    target.imageViewCollection = Utils.findRequiredViewAsType(source, R.id.imageViewCollection, "field 'imageViewCollection'", ImageView.class);
    target.imageViewFace = Utils.findRequiredViewAsType(source, R.id.imageViewFace, "field 'imageViewFace'", ImageView.class);
    target.imageViewMore = Utils.findRequiredViewAsType(source, R.id.imageViewMore, "field 'imageViewMore'", ImageView.class);
    target.imageViewNavigationHead = Utils.findRequiredViewAsType(source, R.id.imageViewNavigationHead, "field 'imageViewNavigationHead'", CircleImageView.class);
    target.imageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'imageViewShare'", ImageView.class);
    target.imageViewSubmit = Utils.findRequiredViewAsType(source, R.id.imageViewSubmit, "field 'imageViewSubmit'", ImageView.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", LinearLayout.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", LinearLayout.class);
    target.llPublishComment = Utils.findRequiredViewAsType(source, R.id.llPublishComment, "field 'llPublishComment'", LinearLayout.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.llViewPager, "field 'llViewPager'", LinearLayout.class);
    target.loadingAction = Utils.findRequiredViewAsType(source, R.id.loadingAction, "field 'loadingAction'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.systemEmojiButton = Utils.findRequiredViewAsType(source, R.id.systemEmojiButton, "field 'systemEmojiButton'", RadiusLinearLayout.class);
    target.textViewEditNum = Utils.findRequiredViewAsType(source, R.id.textViewEditNum, "field 'textViewEditNum'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This id comes from the common library's R class rather than the app's, so the layout must
    // declare the pager with that library id.
    target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled below.
    TopicDetailsActivity target = this.target;
    // A second unbind finds target already null and fails with IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new binding needs a line in
    // both places.
    target.customEmojiButton = null;
    target.editTextComment = null;
    target.imageViewCollection = null;
    target.imageViewFace = null;
    target.imageViewMore = null;
    target.imageViewNavigationHead = null;
    target.imageViewShare = null;
    target.imageViewSubmit = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.llPublishComment = null;
    target.llViewPager = null;
    target.loadingAction = null;
    target.recyclerView = null;
    target.systemEmojiButton = null;
    target.textViewEditNum = null;
    target.textViewTitle = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
