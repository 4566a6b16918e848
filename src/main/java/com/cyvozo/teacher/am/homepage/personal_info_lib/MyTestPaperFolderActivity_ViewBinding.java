/*
 * Binds MyTestPaperFolderActivity's toolbar, title and divider fields to their views by id, and
 * clears them in unbind. The one-argument constructor uses the activity window's decor view as the
 * root, so the views must already be in the window. A missing id fails at bind time. A second
 * unbind throws, because target is nulled on the first call.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyTestPaperFolderActivity_ViewBinding implements Unbinder {
  private MyTestPaperFolderActivity target;

  @UiThread
  public MyTestPaperFolderActivity_ViewBinding(MyTestPaperFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTestPaperFolderActivity_ViewBinding(MyTestPaperFolderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestPaperFolderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.view_divider = null;
  }
}
