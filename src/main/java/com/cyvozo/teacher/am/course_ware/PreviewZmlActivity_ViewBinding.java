/*
 * Looks up the preview activity's views by resource id under a root view and stores each in the
 * matching activity field, then nulls those fields again on unbind. The one-argument constructor
 * searches the activity's whole window. Binding must run after the layout is set, because every
 * lookup is required and throws when its id is absent. unbind may run only once per binding.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.widget.ZmlCourseWareContainerView;

public class PreviewZmlActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private PreviewZmlActivity target;

    @UiThread
    public PreviewZmlActivity_ViewBinding(PreviewZmlActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the
        // activity's entire layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewZmlActivity_ViewBinding(PreviewZmlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field text only feeds that error message. Binding therefore fails at the
        // first missing view instead of leaving a null field.
        target.zmlView = Utils.findRequiredViewAsType(source, R.id.zmlView, "field 'zmlView'", ZmlCourseWareContainerView.class);
        target.tvFullScreen = Utils.findRequiredViewAsType(source, R.id.tvFullScreen, "field 'tvFullScreen'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // loadingActionView and statusBar are bound as plain View, so a view of any type with
        // those ids is accepted.
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.ivBack2, "field 'ivBack2'", ImageView.class);
        target.rflStatus = Utils.findRequiredViewAsType(source, R.id.rflStatus, "field 'rflStatus'", RadiusFrameLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.rtvVScreenUse = Utils.findRequiredViewAsType(source, R.id.rtvVScreenUse, "field 'rtvVScreenUse'", RadiusTextView.class);
        target.tvVScreenCollect = Utils.findRequiredViewAsType(source, R.id.tvVScreenCollect, "field 'tvVScreenCollect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewZmlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields makes a second unbind hit the exception
        // above.
        this.target = null;

        // After this, the activity holds no references to the bound views, and code that reads
        // these fields will get null.
        target.zmlView = null;
        target.tvFullScreen = null;
        target.tvStatus = null;
        target.llFooter = null;
        target.ivBack = null;
        target.rlHeader = null;
        target.tvTitle = null;
        target.loadingActionView = null;
        target.ivBack2 = null;
        target.rflStatus = null;
        target.ivStatus = null;
        target.rlParent = null;
        target.statusBar = null;
        target.rtvVScreenUse = null;
        target.tvVScreenCollect = null;
    }
}
