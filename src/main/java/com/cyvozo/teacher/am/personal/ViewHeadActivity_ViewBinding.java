/*
 * Binds three views of a ViewHeadActivity into its fields and later clears them. The constructor
 * looks up each view by id and casts it. unbind must then be called once to drop the references.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

import uk.co.senab.photoview.PhotoView;

public class ViewHeadActivity_ViewBinding implements Unbinder {
  private ViewHeadActivity target;

  @UiThread
  public ViewHeadActivity_ViewBinding(ViewHeadActivity target) {
    // The one-argument form searches the activity's window decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewHeadActivity_ViewBinding(ViewHeadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.ivViewHead = Utils.findRequiredViewAsType(source, R.id.iv_view_head, "field 'ivViewHead'", PhotoView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHeadActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewHead = null;
    target.rlRoot = null;
    target.loading = null;
  }
}
