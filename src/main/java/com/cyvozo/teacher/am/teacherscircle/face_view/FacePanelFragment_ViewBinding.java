/*
 * Binds the fragment's recyclerView field to the view with that id in the given root view, and
 * clears the field again on unbind.
 */
package com.cyvozo.teacher.am.teacherscircle.face_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class FacePanelFragment_ViewBinding implements Unbinder {
  private FacePanelFragment target;

  @UiThread
  public FacePanelFragment_ViewBinding(FacePanelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a RecyclerView, so the
    // layout must contain one under this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePanelFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
