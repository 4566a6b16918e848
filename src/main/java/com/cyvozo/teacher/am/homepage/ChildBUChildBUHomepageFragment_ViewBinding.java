/*
 * Binds the views of ChildBUChildBUHomepageFragment's root view to its fields, and clears them
 * again under ButterKnife's Unbinder contract. There is only a root-view constructor, so the
 * caller passes the fragment's inflated layout after inflation. Each lookup is required and typed,
 * so binding fails at once if an id is missing or holds another widget class. unbind must follow
 * binding exactly once: it drops the target and then nulls every field, so a second call throws.
 * The fields cover skin images, the app bar, a banner, two view stubs, the calendar header and
 * calendar, the action icons, and a loading overlay.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarView;
import com.ms.banner.Banner;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;

public class ChildBUChildBUHomepageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private ChildBUChildBUHomepageFragment target;

  @UiThread
  public ChildBUChildBUHomepageFragment_ViewBinding(ChildBUChildBUHomepageFragment target,
      View source) {
    this.target = target;

    target.ivMainSkin = Utils.findRequiredViewAsType(source, R.id.iv_main_skin, "field 'ivMainSkin'", ImageView.class);
    target.ivBarSkin = Utils.findRequiredViewAsType(source, R.id.iv_bar_skin, "field 'ivBarSkin'", ImageView.class);
    // Bound as an untyped View, because only its generic View behaviour is needed for this field.
    target.statusBarHolder = Utils.findRequiredView(source, R.id.status_bar_holder, "field 'statusBarHolder'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // These fields hold the ViewStub placeholders themselves, not the layouts they inflate into,
    // so code that inflates them must keep the returned view separately.
    target.vsChildButtons = Utils.findRequiredViewAsType(source, R.id.vsChildButtons, "field 'vsChildButtons'", ViewStub.class);
    target.vsCoursePush = Utils.findRequiredViewAsType(source, R.id.vsCoursePush, "field 'vsCoursePush'", ViewStub.class);
    target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonth, "field 'tvYearAndMonth'", TextView.class);
    // RadiusTextView and the other library widgets below must appear with exactly these classes in
    // the layout, or the typed lookup throws.
    target.rtvReturnToday = Utils.findRequiredViewAsType(source, R.id.rtvReturnToday, "field 'rtvReturnToday'", RadiusTextView.class);
    target.tvToCourseCalendar = Utils.findRequiredViewAsType(source, R.id.tvToCourseCalendar, "field 'tvToCourseCalendar'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // Cast to the SVGA player's image view, so this id has to name that animated view in the
    // layout.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", SVGAImageView.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.ivTask, "field 'ivTask'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.rtvMsgNum = Utils.findRequiredViewAsType(source, R.id.rtvMsgNum, "field 'rtvMsgNum'", RadiusTextView.class);
    target.ivStartCourse = Utils.findRequiredViewAsType(source, R.id.ivStartCourse, "field 'ivStartCourse'", ImageView.class);
    target.tvNewCourseTip = Utils.findRequiredViewAsType(source, R.id.tvNewCourseTip, "field 'tvNewCourseTip'", TextView.class);
    target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
    target.tvCurDay = Utils.findRequiredViewAsType(source, R.id.tvCurDay, "field 'tvCurDay'", TextView.class);
    target.textViewFreeTimeSet = Utils.findRequiredViewAsType(source, R.id.textViewFreeTimeSet, "field 'textViewFreeTimeSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildBUChildBUHomepageFragment target = this.target;
    // The guard turns a repeated unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the guard stays accurate even if something below fails.
    this.target = null;

    // Nulling these fields releases the fragment's hold on its old view tree, whose lifetime can
    // end before the fragment's own.
    target.ivMainSkin = null;
    target.ivBarSkin = null;
    target.statusBarHolder = null;
    target.appBar = null;
    target.banner = null;
    target.vsChildButtons = null;
    target.vsCoursePush = null;
    target.tvYearAndMonth = null;
    target.rtvReturnToday = null;
    target.tvToCourseCalendar = null;
    target.calendarView = null;
    target.ivSign = null;
    target.ivTask = null;
    target.ivMsg = null;
    target.ivGift = null;
    target.rtvMsgNum = null;
    target.ivStartCourse = null;
    target.tvNewCourseTip = null;
    target.loadingActionView = null;
    target.tvCurDay = null;
    target.textViewFreeTimeSet = null;
  }
}
