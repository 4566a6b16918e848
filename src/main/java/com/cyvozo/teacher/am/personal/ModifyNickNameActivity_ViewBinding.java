/*
 * Connects ModifyNickNameActivity's annotated view fields to the views in its layout and releases
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any given root and assigns each field, and unbind sets all seven fields
 * back to null.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, so the
    // layout and the field types must stay in step.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextNickName = Utils.findRequiredViewAsType(source, R.id.editTextNickName, "field 'editTextNickName'", EditText.class);
    target.imageViewClear = Utils.findRequiredViewAsType(source, R.id.imageViewClear, "field 'imageViewClear'", ImageView.class);
    // The loading overlay id comes from the third-party library's R class rather than this
    // module's, matching the activity's @BindView.
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewRight = null;
    target.toolbar = null;
    target.editTextNickName = null;
    target.imageViewClear = null;
    target.loadingView = null;
    target.dividerLine = null;
  }
}
