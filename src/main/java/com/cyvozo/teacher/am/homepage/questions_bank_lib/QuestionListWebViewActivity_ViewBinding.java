/*
 * Binds the page's loading view onto the activity's loadingView field, on top of the base web-view
 * bindings. It clears that field again on unbind.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.webview.BaseWebViewActivity_ViewBinding;

public class QuestionListWebViewActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private QuestionListWebViewActivity target4;

  @UiThread
  public QuestionListWebViewActivity_ViewBinding(QuestionListWebViewActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListWebViewActivity_ViewBinding(QuestionListWebViewActivity target,
      View source) {
    super(target, source);

    this.target4 = target;

    // Throws if the layout has no view with this id.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    QuestionListWebViewActivity target = this.target4;
    // A second unbind throws. target4 is nulled first, so the check applies to every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.loadingView = null;

    // The base bindings are cleared after this class's own field.
    super.unbind();
  }
}
