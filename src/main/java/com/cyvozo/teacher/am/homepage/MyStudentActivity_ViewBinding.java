/*
 * Looks up each bound view of MyStudentActivity by id, stores it in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's layout must be set before binding. Unbind can run only once.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyStudentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and also marks whether the binding is still active.
   */
  private MyStudentActivity target;

  @UiThread
  public MyStudentActivity_ViewBinding(MyStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudentActivity_ViewBinding(MyStudentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, so the
    // layout and the field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewSearch = Utils.findRequiredViewAsType(source, R.id.imageViewSearch, "field 'imageViewSearch'", ImageView.class);
    target.llMyStudentGuide = Utils.findRequiredViewAsType(source, R.id.ll_my_student_guide, "field 'llMyStudentGuide'", LinearLayout.class);
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    // Bound as a plain View, so only the view's presence is checked, not its type.
    target.commonListParent = Utils.findRequiredView(source, R.id.commonListParent, "field 'commonListParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewTitle = null;
    target.imageViewSearch = null;
    target.llMyStudentGuide = null;
    target.tvIKnow = null;
    target.recyclerView = null;
    target.loadingActionView = null;
    target.commonListParent = null;
  }
}
