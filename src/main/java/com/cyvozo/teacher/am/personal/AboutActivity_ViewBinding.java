/*
 * Binds AboutActivity's eight view fields to views found in a source view, and clears them again
 * on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the id is
 * missing or the view has another type. The field name string is used only in that error message.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'textViewVersion'", TextView.class);
    target.textViewCheckUpdate = Utils.findRequiredViewAsType(source, R.id.textViewCheckUpdate, "field 'textViewCheckUpdate'", TextView.class);
    // Looked up with the library's R id, matching the @BindView on the field, not the app's R
    // class imported above.
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the fields are nulled, so the binder holds no reference to the
    // activity afterwards.
    this.target = null;

    target.textViewTitle = null;
    target.toolbar = null;
    target.textViewVersion = null;
    target.textViewCheckUpdate = null;
    target.loadingView = null;
    target.tvProtocol = null;
    target.tvService = null;
    target.tvPolicy = null;
  }
}
