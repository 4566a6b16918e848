/*
 * PostActivity gets seventeen view fields set. The one-argument constructor searches the window's
 * decor view, while the two-argument one does the lookups in any subtree. unbind sets those same
 * fields back to null and may run only once per binding.
 */
package com.cyvozo.teacher.am.teacherscircle;

import com.cyvozo.teacher.lib_faceview.faceview.FacePanelView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.cyvozo.teacher.am.widget.RichEditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

/**
 * Binds the activity's view fields by id and clears them again in unbind. Every lookup is
 * required, so a missing id or a view of another type throws while this binding is being built.
 */
public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Null marks a binding already cleared.
   */
  private PostActivity target;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    // The decor view covers the whole window, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(PostActivity target, View source) {
    // Stored before the lookups. If one throws, the constructor fails and no binding is returned.
    this.target = target;

    // Fields are assigned in order, so a throw partway through leaves the earlier fields set on
    // the target.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewNext = Utils.findRequiredViewAsType(source, R.id.textViewNext, "field 'textViewNext'", TextView.class);
    target.textViewPostWordsNumber = Utils.findRequiredViewAsType(source, R.id.textViewPostWordsNumber, "field 'textViewPostWordsNumber'", TextView.class);
    target.textViewPictureDesc = Utils.findRequiredViewAsType(source, R.id.textViewPictureDesc, "field 'textViewPictureDesc'", TextView.class);
    target.imageViewExpression = Utils.findRequiredViewAsType(source, R.id.imageViewExpression, "field 'imageViewExpression'", ImageView.class);
    target.imageViewSelectPicture = Utils.findRequiredViewAsType(source, R.id.imageViewSelectPicture, "field 'imageViewSelectPicture'", ImageView.class);
    target.imageViewLabel = Utils.findRequiredViewAsType(source, R.id.imageViewLabel, "field 'imageViewLabel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.facePanelView = Utils.findRequiredViewAsType(source, R.id.facePanelView, "field 'facePanelView'", FacePanelView.class);
    target.editTextPostContent = Utils.findRequiredViewAsType(source, R.id.editTextPostContent, "field 'editTextPostContent'", RichEditText.class);
    target.imageViewGuide = Utils.findRequiredViewAsType(source, R.id.imageViewGuide, "field 'imageViewGuide'", ImageView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.llStep, "field 'llStep'", LinearLayout.class);
    target.linearLayoutPicture = Utils.findRequiredViewAsType(source, R.id.linearLayoutPicture, "field 'linearLayoutPicture'", LinearLayout.class);
    // This id belongs to the thirdparty library's resources, so the layout has to contain that
    // library's view.
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    // Bound as a plain View, with no type check.
    target.viewSelectPictureCount = Utils.findRequiredView(source, R.id.viewSelectPictureCount, "field 'viewSelectPictureCount'");
    target.textViewSelectPictureCount = Utils.findRequiredViewAsType(source, R.id.textViewSelectPictureCount, "field 'textViewSelectPictureCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that the null check and the clearing both act on the same target.
    PostActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity release its views after unbinding.
    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewNext = null;
    target.textViewPostWordsNumber = null;
    target.textViewPictureDesc = null;
    target.imageViewExpression = null;
    target.imageViewSelectPicture = null;
    target.imageViewLabel = null;
    target.recyclerView = null;
    target.facePanelView = null;
    target.editTextPostContent = null;
    target.imageViewGuide = null;
    target.llStep = null;
    target.linearLayoutPicture = null;
    target.loadingView = null;
    target.viewSelectPictureCount = null;
    target.textViewSelectPictureCount = null;
  }
}
