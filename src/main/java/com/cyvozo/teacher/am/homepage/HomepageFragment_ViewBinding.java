/*
 * Binds the home page layout's views into the fragment's fields and nulls them all on unbind.
 * These range from the skin images and app bar to the banner, calendar, action icons, to-do
 * counters and their rows. Each lookup is required: a missing id or a view of another type throws,
 * so a layout change that drops or retypes one of these views fails at bind time rather than
 * later. The three stubs are bound as stubs, so whatever they inflate is not among these fields.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomepageFragment_ViewBinding implements Unbinder {
    private HomepageFragment target;

    @UiThread
    public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
        this.target = target;

        target.ivMainSkin = Utils.findRequiredViewAsType(source, R.id.iv_main_skin, "field 'ivMainSkin'", ImageView.class);
        target.ivBarSkin = Utils.findRequiredViewAsType(source, R.id.iv_bar_skin, "field 'ivBarSkin'", ImageView.class);
        // This view is taken as a plain View with no cast, so any view type under this id is
        // accepted.
        target.statusBarHolder = Utils.findRequiredView(source, R.id.status_bar_holder, "field 'statusBarHolder'");
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // These are ViewStub placeholders. Once one is inflated it leaves the hierarchy, but the
        // field still refers to the stub, not to the inflated content.
        target.vsChildButtons = Utils.findRequiredViewAsType(source, R.id.vsChildButtons, "field 'vsChildButtons'", ViewStub.class);
        target.vsOneByOneButtons = Utils.findRequiredViewAsType(source, R.id.vsOneByOneButtons, "field 'vsOneByOneButtons'", ViewStub.class);
        target.vsCoursePush = Utils.findRequiredViewAsType(source, R.id.vsCoursePush, "field 'vsCoursePush'", ViewStub.class);
        target.tvYearAndMonth = Utils.findRequiredViewAsType(source, R.id.tvYearAndMonth, "field 'tvYearAndMonth'", TextView.class);
        target.rtvReturnToday = Utils.findRequiredViewAsType(source, R.id.rtvReturnToday, "field 'rtvReturnToday'", RadiusTextView.class);
        target.tvToCourseCalendar = Utils.findRequiredViewAsType(source, R.id.tvToCourseCalendar, "field 'tvToCourseCalendar'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        // The layout must declare this id with the SVGA image view class, or the typed lookup
        // throws.
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", SVGAImageView.class);
        target.ivTask = Utils.findRequiredViewAsType(source, R.id.ivTask, "field 'ivTask'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
        target.rtvMsgNum = Utils.findRequiredViewAsType(source, R.id.rtvMsgNum, "field 'rtvMsgNum'", RadiusTextView.class);
        target.ivStartCourse = Utils.findRequiredViewAsType(source, R.id.ivStartCourse, "field 'ivStartCourse'", ImageView.class);
        target.tvNewCourseTip = Utils.findRequiredViewAsType(source, R.id.tvNewCourseTip, "field 'tvNewCourseTip'", TextView.class);
        // This view must be a RelativeLayout; changing its type in the layout makes binding throw.
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.tvCurDay = Utils.findRequiredViewAsType(source, R.id.tvCurDay, "field 'tvCurDay'", TextView.class);
        target.tvUnPrepareNum = Utils.findRequiredViewAsType(source, R.id.tvUnPrepareNum, "field 'tvUnPrepareNum'", TextView.class);
        // From here to llTodo, each count text is followed by its LinearLayout row.
        target.llPrepareCourse = Utils.findRequiredViewAsType(source, R.id.llPrepareCourse, "field 'llPrepareCourse'", LinearLayout.class);
        target.tvWaitSummaryNum = Utils.findRequiredViewAsType(source, R.id.tvWaitSummaryNum, "field 'tvWaitSummaryNum'", TextView.class);
        target.llWaitSummary = Utils.findRequiredViewAsType(source, R.id.llWaitSummary, "field 'llWaitSummary'", LinearLayout.class);
        target.tvWaitArrangeNum = Utils.findRequiredViewAsType(source, R.id.tvWaitArrangeNum, "field 'tvWaitArrangeNum'", TextView.class);
        target.llWaitArrange = Utils.findRequiredViewAsType(source, R.id.llWaitArrange, "field 'llWaitArrange'", LinearLayout.class);
        target.tvWaitCorrectNum = Utils.findRequiredViewAsType(source, R.id.tvWaitCorrectNum, "field 'tvWaitCorrectNum'", TextView.class);
        target.llWaitCorrect = Utils.findRequiredViewAsType(source, R.id.llWaitCorrect, "field 'llWaitCorrect'", LinearLayout.class);
        target.llTodo = Utils.findRequiredViewAsType(source, R.id.llTodo, "field 'llTodo'", LinearLayout.class);
        target.textViewFreeTimeSet = Utils.findRequiredViewAsType(source, R.id.textViewFreeTimeSet, "field 'textViewFreeTimeSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageFragment target = this.target;
        // This check stops a second unbind from running on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        // Nulling each field lets the old views be collected while the fragment itself stays
        // alive. This list must match the constructor's lookups one for one.
        target.ivMainSkin = null;
        target.ivBarSkin = null;
        target.statusBarHolder = null;
        target.appBar = null;
        target.banner = null;
        target.vsChildButtons = null;
        target.vsOneByOneButtons = null;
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
        target.tvUnPrepareNum = null;
        target.llPrepareCourse = null;
        target.tvWaitSummaryNum = null;
        target.llWaitSummary = null;
        target.tvWaitArrangeNum = null;
        target.llWaitArrange = null;
        target.tvWaitCorrectNum = null;
        target.llWaitCorrect = null;
        target.llTodo = null;
        // This is the last field; any view added to the constructor needs its own null here too.
        target.textViewFreeTimeSet = null;
    }
}
