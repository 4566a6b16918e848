/*
 * Fills eight view fields of TimeListFragment by id when constructed, and nulls them on unbind.
 * vCursor is fetched as a plain View; each other field is checked against its declared type. The
 * header views created in initView are not bound here.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class TimeListFragment_ViewBinding implements Unbinder {
  private TimeListFragment target;

  /**
   * Each id must exist under source, or the lookup fails with an exception that names the quoted
   * field.
   */
  @UiThread
  public TimeListFragment_ViewBinding(TimeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vCursor = Utils.findRequiredView(source, R.id.vCursor, "field 'vCursor'");
    target.flTotal = Utils.findRequiredViewAsType(source, R.id.flTotal, "field 'flTotal'", FrameLayout.class);
    target.flPersonal = Utils.findRequiredViewAsType(source, R.id.flPersonal, "field 'flPersonal'", FrameLayout.class);
    target.flGroup = Utils.findRequiredViewAsType(source, R.id.flGroup, "field 'flGroup'", FrameLayout.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.llTabs, "field 'llTabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeListFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment methods such as showTimeListPage must not run.
    target.recyclerView = null;
    target.vCursor = null;
    target.flTotal = null;
    target.flPersonal = null;
    target.flGroup = null;
    target.tvPersonal = null;
    target.tvGroup = null;
    target.llTabs = null;
  }
}
