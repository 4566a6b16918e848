/*
 * Binds MyQuestionBankLibFragment's recyclerView field to the RecyclerView with that id under the
 * given root, and nulls it in unbind. A missing view fails at bind time. A second unbind throws,
 * because target is cleared on the first call.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MyQuestionBankLibFragment_ViewBinding implements Unbinder {
  private MyQuestionBankLibFragment target;

  @UiThread
  public MyQuestionBankLibFragment_ViewBinding(MyQuestionBankLibFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionBankLibFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
