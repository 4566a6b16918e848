/*
 * Assigns WebViewActivity's title bar, back and right controls, progress bar, web view and
 * containers from views found by id, and sets those fields back to null in unbind. The
 * one-argument constructor searches the activity's decor view, so it needs a window with content
 * already set. Unbind may run only once; afterwards the binding no longer refers to the activity.
 */
package com.cyvozo.teacher.am;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.widget.CustomWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error. The nine fields are filled in this fixed order.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.linearLayoutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutContainer, "field 'linearLayoutContainer'", LinearLayout.class);
    target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageView_right, "field 'imageViewRight'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call fails here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views after unbind.
    target.textViewTitle = null;
    target.imageViewBack = null;
    target.progressBar = null;
    target.webView = null;
    target.linearLayoutContainer = null;
    target.imageViewRight = null;
    target.llImage = null;
    target.tvRight = null;
    target.llTopBar = null;
  }
}
