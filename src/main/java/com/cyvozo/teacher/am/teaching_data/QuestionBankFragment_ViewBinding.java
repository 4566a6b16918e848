/*
 * Assigns the fragment's thirteen annotated view fields from its inflated layout and nulls all of
 * them in unbind. The ids for errorView, contentView and loadingView come from the
 * com.cyvozo.lib.thirdparty R class rather than the app's own, so the layout must contain views
 * with those library ids. dividerLine and dividerBlock are looked up as plain Views without a type
 * check.
 */
package com.cyvozo.teacher.am.teaching_data;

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
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  private QuestionBankFragment target;

  @UiThread
  public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
    this.target = target;

    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tvFilter1, "field 'tvFilter1'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tvFilter2, "field 'tvFilter2'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.rlDivider, "field 'rlDivider'", RelativeLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.dividerBlock = Utils.findRequiredView(source, R.id.dividerBlock, "field 'dividerBlock'");
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.rlMy = Utils.findRequiredViewAsType(source, R.id.rlMy, "field 'rlMy'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second call sees null and
    // throws IllegalStateException instead of clearing twice. Afterwards every view field on the
    // fragment is null.
    QuestionBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter1 = null;
    target.tvFilter2 = null;
    target.errorView = null;
    target.recyclerView = null;
    target.contentView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.rlDivider = null;
    target.dividerLine = null;
    target.dividerBlock = null;
    target.llFilter = null;
    target.rlMy = null;
    target.tvNum = null;
  }
}
