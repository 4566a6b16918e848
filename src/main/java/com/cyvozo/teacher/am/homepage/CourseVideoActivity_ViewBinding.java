/*
 * Binds CourseVideoActivity's webView field to the BridgeWebView with id webView, found under the
 * window decor view or a given root. unbind nulls the field, and calling unbind a second time
 * throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class CourseVideoActivity_ViewBinding implements Unbinder {
  private CourseVideoActivity target;

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
