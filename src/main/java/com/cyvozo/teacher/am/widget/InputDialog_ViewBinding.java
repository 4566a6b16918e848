/*
 * ButterKnife binding for InputDialog: the constructor looks up five views by id in a given root,
 * by default the dialog window's decor view, and writes them into InputDialog's package-visible
 * fields. unbind clears those fields, and it may be called only once.
 */
package com.cyvozo.teacher.am.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.cyvozo.teacher.am.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // The decor view holds the content only after setContentView, so InputDialog binds after
    // setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    // A view that is missing or of another type fails here with a message naming the field.
    target.retName = Utils.findRequiredViewAsType(source, R.id.retName, "field 'retName'", RadiusEditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.tvTextLen = Utils.findRequiredViewAsType(source, R.id.tvTextLen, "field 'tvTextLen'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tvPositive, "field 'tvPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so later calls fail at the check above.
    this.target = null;

    // Dropping the view references lets the views be released even while the dialog object lives
    // on.
    target.retName = null;
    target.ivClear = null;
    target.tvTextLen = null;
    target.tvCancel = null;
    target.tvPositive = null;
  }
}
