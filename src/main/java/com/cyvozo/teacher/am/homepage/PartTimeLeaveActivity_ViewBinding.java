/*
 * Binds eight views of PartTimeLeaveActivity by id into its package-visible fields, using the
 * Butter Knife Unbinder contract. The one-argument constructor searches the activity's decor view.
 * Each lookup uses findOptionalViewAsType, so a view that is missing from the layout leaves its
 * field null rather than failing here. unbind clears the same eight fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cyvozo.teacher.am.R;

public class PartTimeLeaveActivity_ViewBinding implements Unbinder {
  private PartTimeLeaveActivity target;

  @UiThread
  public PartTimeLeaveActivity_ViewBinding(PartTimeLeaveActivity leaveActivity) {
    this(leaveActivity, leaveActivity.getWindow().getDecorView());
  }

  @UiThread
  public PartTimeLeaveActivity_ViewBinding(PartTimeLeaveActivity leaveActivity, View view) {
    this.target=leaveActivity;
    // The string names the field for error messages when a view has the wrong type.
    leaveActivity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    leaveActivity.textViewRight = Utils.findOptionalViewAsType(view, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    leaveActivity.recyclerView = Utils.findOptionalViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    leaveActivity.calendarView = Utils.findOptionalViewAsType(view, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    leaveActivity.textViewTitle = Utils.findOptionalViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    leaveActivity.tvToday = Utils.findOptionalViewAsType(view, R.id.textViewToday, "field 'tvToday'", TextView.class);
    leaveActivity.buttonCommit = Utils.findOptionalViewAsType(view, R.id.buttonCommit, "field 'buttonCommit'", Button.class);
    leaveActivity.loading = Utils.findOptionalViewAsType(view, R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so any later unbind call reaches the IllegalStateException above.
    PartTimeLeaveActivity leaveActivity = target;
    if (leaveActivity==null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target=null;
    leaveActivity.toolbar = null;
    leaveActivity.textViewRight = null;
    leaveActivity.recyclerView = null;
    leaveActivity.calendarView = null;
    leaveActivity.textViewTitle = null;
    leaveActivity.tvToday = null;
    leaveActivity.buttonCommit = null;
    leaveActivity.loading = null;
  }
}
