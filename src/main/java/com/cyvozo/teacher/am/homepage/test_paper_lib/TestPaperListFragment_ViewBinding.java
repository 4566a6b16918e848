/*
 * Binds the fragment's three @BindView fields by finding each required view in the given root, and
 * sets them back to null on unbind.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TestPaperListFragment_ViewBinding implements Unbinder {
  private TestPaperListFragment target;

  @UiThread
  public TestPaperListFragment_ViewBinding(TestPaperListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recyclerView = null;
    target.loadingActionView = null;
  }
}
