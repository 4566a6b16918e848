/*
 * Fills MyStudentFragment's annotated view fields from a root view supplied by the caller, and
 * clears them in unbind. Each lookup fails with an error naming the field when the id is missing
 * or the view has the wrong type. Unlike the activity binding, no constructor picks the root
 * itself, so the fragment's inflated view must be passed in.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyStudentFragment_ViewBinding implements Unbinder {
  private MyStudentFragment target;

  @UiThread
  public MyStudentFragment_ViewBinding(MyStudentFragment target, View source) {
    this.target = target;

    target.llMyStudentGuide = Utils.findRequiredViewAsType(source, R.id.ll_my_student_guide, "field 'llMyStudentGuide'", LinearLayout.class);
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    // Looked up as a plain View with no type check, matching the field's declared type.
    target.commonListParent = Utils.findRequiredView(source, R.id.commonListParent, "field 'commonListParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyStudentGuide = null;
    target.tvIKnow = null;
    target.recyclerView = null;
    target.loadingActionView = null;
    target.commonListParent = null;
  }
}
