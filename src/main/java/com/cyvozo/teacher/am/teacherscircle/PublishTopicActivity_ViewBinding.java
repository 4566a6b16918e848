/*
 * PublishTopicActivity gets twenty-three view fields set. The one-argument constructor searches
 * the window's decor view, while the two-argument one does the lookups in any given subtree.
 * unbind sets exactly those fields back to null and works only once per binding.
 */
package com.cyvozo.teacher.am.teacherscircle;

import com.cyvozo.teacher.am.widget.CustomEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
public class PublishTopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Null marks the binding as cleared.
   */
  private PublishTopicActivity target;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Uses the whole window, so setContentView must have run already, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
    // Stored first. A lookup that throws aborts construction, so no binding exists to unbind.
    this.target = target;

    // Assignments run top to bottom, so a failure partway through leaves the earlier fields on the
    // target set.
    target.customEmojiButton = Utils.findRequiredViewAsType(source, R.id.customEmojiButton, "field 'customEmojiButton'", RadiusLinearLayout.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editTextContent, "field 'editTextContent'", CustomEditText.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.imageViewExpression = Utils.findRequiredViewAsType(source, R.id.imageViewExpression, "field 'imageViewExpression'", ImageView.class);
    target.imageViewLabel = Utils.findRequiredViewAsType(source, R.id.imageViewLabel, "field 'imageViewLabel'", ImageView.class);
    target.imageViewSelectPicture = Utils.findRequiredViewAsType(source, R.id.imageViewSelectPicture, "field 'imageViewSelectPicture'", ImageView.class);
    target.imageViewVideo = Utils.findRequiredViewAsType(source, R.id.imageViewVideo, "field 'imageViewVideo'", ImageView.class);
    target.imageViewVideoDelete = Utils.findRequiredViewAsType(source, R.id.imageViewVideoDelete, "field 'imageViewVideoDelete'", ImageView.class);
    // indicator1 and indicator2 are separate fields, each bound to its own id.
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", LinearLayout.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", LinearLayout.class);
    target.linearLayoutPicture = Utils.findRequiredViewAsType(source, R.id.linearLayoutPicture, "field 'linearLayoutPicture'", LinearLayout.class);
    // This layout's loading field is loadingActionView, bound from this module's resources.
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'rlVideoContainer'", RelativeLayout.class);
    target.systemEmojiButton = Utils.findRequiredViewAsType(source, R.id.systemEmojiButton, "field 'systemEmojiButton'", RadiusLinearLayout.class);
    // The viewPager id comes from the common library's resources, not this module's.
    target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.llViewPager, "field 'llViewPager'", LinearLayout.class);
    target.llSelectionAction = Utils.findRequiredViewAsType(source, R.id.llSelectionAction, "field 'llSelectionAction'", LinearLayout.class);
    target.textViewSelect = Utils.findRequiredViewAsType(source, R.id.textViewSelect, "field 'textViewSelect'", TextView.class);
    target.textViewWordNum = Utils.findRequiredViewAsType(source, R.id.textViewWordNum, "field 'textViewWordNum'", TextView.class);
    // Requires a RadiusTextView. A plain TextView with this id fails the type check.
    target.textViewPublish = Utils.findRequiredViewAsType(source, R.id.textViewPublish, "field 'textViewPublish'", RadiusTextView.class);
    target.recyclerViewCircle = Utils.findRequiredViewAsType(source, R.id.recyclerViewCircle, "field 'recyclerViewCircle'", RecyclerView.class);
    target.teacherClassifyView = Utils.findRequiredViewAsType(source, R.id.teacherClassifyView, "field 'teacherClassifyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and the clearing act on one target.
    PublishTopicActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even while the fields are being
    // reset.
    this.target = null;

    // Each field bound in the constructor is set to null here, so none of them keeps a view after
    // unbinding.
    target.customEmojiButton = null;
    target.editTextContent = null;
    target.imageViewBack = null;
    target.imageViewExpression = null;
    target.imageViewLabel = null;
    target.imageViewSelectPicture = null;
    target.imageViewVideo = null;
    target.imageViewVideoDelete = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.linearLayoutPicture = null;
    target.loadingActionView = null;
    target.recyclerView = null;
    target.rlVideoContainer = null;
    target.systemEmojiButton = null;
    target.viewPager = null;
    target.llViewPager = null;
    target.llSelectionAction = null;
    target.textViewSelect = null;
    target.textViewWordNum = null;
    target.textViewPublish = null;
    target.recyclerViewCircle = null;
    target.teacherClassifyView = null;
  }
}
