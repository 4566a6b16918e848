/*
 * ButterKnife binding for PrepareCourseWareView: the constructor finds each bound id under the
 * source view and assigns it to the matching field, and unbind sets those fields back to null.
 * ButterKnife.bind(this) in PrepareCourseWareView.initView creates it. The ids, field names and
 * types here must match the @BindView annotations, or the lookups fail at runtime.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;

public class PrepareCourseWareView_ViewBinding extends Object implements Unbinder {
	private PrepareCourseWareView target;

	@UiThread
	public PrepareCourseWareView_ViewBinding(PrepareCourseWareView target) {
		// The target view also serves as the root that lookups search.
		this(target, target);
	}

	@UiThread
	public PrepareCourseWareView_ViewBinding(PrepareCourseWareView target, View source) {
		this.target = target;

		// findRequiredView fails with the quoted field description when the id is absent; the
		// typed variant also checks the view's class, e.g. ivDrawer must be an SVGAImageView.
		target.vMask = Utils.findRequiredView(source, R.id.vMask, "field 'vMask'");
		target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
		target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
		target.rvSelectedCourseWares = Utils.findRequiredViewAsType(source, R.id.rvSelectedCourseWares, "field 'rvSelectedCourseWares'", RecyclerView.class);
		target.rllSelectedView = Utils.findRequiredViewAsType(source, R.id.rllSelectedView, "field 'rllSelectedView'", RadiusLinearLayout.class);
		target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.ivDrawer, "field 'ivDrawer'", SVGAImageView.class);
		target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", RadiusTextView.class);
		target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tvSelectedNum, "field 'tvSelectedNum'", TextView.class);
		target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
		target.llSelectedNum = Utils.findRequiredViewAsType(source, R.id.llSelectedNum, "field 'llSelectedNum'", LinearLayout.class);
		target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rlSelected, "field 'rlSelected'", RelativeLayout.class);
		target.tvSelectCourseWare = Utils.findRequiredViewAsType(source, R.id.tv_select_course_ware, "field 'tvSelectCourseWare'", TextView.class);
		// This id comes from the common library's R class, as in the annotation on tvHint.
		target.tvHint = Utils.findRequiredViewAsType(source, com.cyvozo.lib.common.R.id.tv_hint, "field 'tvHint'", TextView.class);
		target.ilaHint = Utils.findRequiredView(source, R.id.ila_hint, "field 'ilaHint'");
	}

	@Override
	@CallSuper
	public void unbind() {
		PrepareCourseWareView target = this.target;
		// A second unbind throws rather than passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is cleared first, so afterwards this object holds no reference to
		// the view.
		this.target = null;

		target.vMask = null;
		target.ivClose = null;
		target.tvClear = null;
		target.rvSelectedCourseWares = null;
		target.rllSelectedView = null;
		target.ivDrawer = null;
		target.tvCommit = null;
		target.tvSelectedNum = null;
		target.rlParent = null;
		target.llSelectedNum = null;
		target.rlSelected = null;
		target.tvSelectCourseWare = null;
		target.tvHint = null;
		target.ilaHint = null;
	}
}
