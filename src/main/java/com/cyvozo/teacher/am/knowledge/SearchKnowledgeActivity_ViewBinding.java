/*
 * Binds the activity's view fields to the views in its layout and clears them again on unbind,
 * using ButterKnife's binding contract.
 */
package com.cyvozo.teacher.am.knowledge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class SearchKnowledgeActivity_ViewBinding implements Unbinder {
  private SearchKnowledgeActivity target;

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or has the wrong type.
    // contentView and loadingView use ids from the thirdparty R class.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.rvKnowledge = Utils.findRequiredViewAsType(source, R.id.rvKnowledge, "field 'rvKnowledge'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.retSearch = Utils.findRequiredViewAsType(source, R.id.retSearch, "field 'retSearch'", RadiusEditText.class);
    target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKnowledgeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rlHeader = null;
    target.tvCommit = null;
    target.rvKnowledge = null;
    target.contentView = null;
    target.retSearch = null;
    target.loadingView = null;
  }
}
