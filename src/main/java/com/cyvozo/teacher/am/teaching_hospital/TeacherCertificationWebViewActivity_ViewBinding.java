/*
 * Copies each view from the layout into the activity's fields by id, and clears them again on
 * unbind. The single-argument constructor binds against the activity window's decor view, so the
 * content view must already be set. Every lookup is required: a missing id or a view of another
 * type throws at bind time, naming the field in the message.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.CustomWebView;

public class TeacherCertificationWebViewActivity_ViewBinding implements Unbinder {
  private TeacherCertificationWebViewActivity target;

  @UiThread
  public TeacherCertificationWebViewActivity_ViewBinding(TeacherCertificationWebViewActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCertificationWebViewActivity_ViewBinding(TeacherCertificationWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.message = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.message, "field 'message'", TextView.class);
    // The loadingView and errorView ids come from the library's R rather than this module's, and
    // both must be present in the inflated layout.
    target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
    target.errorView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCertificationWebViewActivity target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.progressBar = null;
    target.message = null;
    target.loadingView = null;
    target.errorView = null;
  }
}
