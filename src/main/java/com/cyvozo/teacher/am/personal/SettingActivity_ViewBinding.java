/*
 * Binds the SettingActivity views through ButterKnife. The constructor finds each view under the
 * given root and assigns it to the activity's package-visible field, failing fast if a required
 * view is missing or has the wrong type. unbind releases the activity reference and sets every one
 * of those fields back to null.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.teacher.am.R;

/**
 * 设置页_ViewBinding
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards, which is how a second unbind is detected.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name appears in that error.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.linearLayoutModifyPassword = Utils.findRequiredViewAsType(source, R.id.linearLayoutModifyPassword, "field 'linearLayoutModifyPassword'", LinearLayout.class);
        target.linearLayoutEyeShieldPattern = Utils.findRequiredViewAsType(source, R.id.linearLayoutEyeShieldPattern, "field 'linearLayoutEyeShieldPattern'", LinearLayout.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        target.linearLayoutAbout = Utils.findRequiredViewAsType(source, R.id.linearLayoutAbout, "field 'linearLayoutAbout'", LinearLayout.class);
        target.linearLayoutLogOut = Utils.findRequiredViewAsType(source, R.id.linearLayoutLogOut, "field 'linearLayoutLogOut'", LinearLayout.class);
        target.linearLayoutCommunityNorm = Utils.findRequiredViewAsType(source, R.id.linearLayoutCommunityNorm, "field 'linearLayoutCommunityNorm'", LinearLayout.class);
        target.linearLayoutShieldList = Utils.findRequiredViewAsType(source, R.id.linearLayoutShieldList, "field 'linearLayoutShieldList'", LinearLayout.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.linearLayoutCleanCache = Utils.findRequiredViewAsType(source, R.id.linearLayoutCleanCache, "field 'linearLayoutCleanCache'", LinearLayout.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.linearLayoutNature = Utils.findRequiredViewAsType(source, R.id.linearLayoutNature, "field 'linearLayoutNature'", LinearLayout.class);
        target.linearLayoutAddressManagement = Utils.findRequiredViewAsType(source, R.id.linearLayoutAddressManagement, "field 'linearLayoutAddressManagement'", LinearLayout.class);
        target.textViewNature = Utils.findRequiredViewAsType(source, R.id.textViewNature, "field 'textViewNature'", TextView.class);
        target.linearLayoutPushSet = Utils.findRequiredViewAsType(source, R.id.linearLayoutPushSet, "field 'linearLayoutPushSet'", LinearLayout.class);
        target.linearLayoutApplyLeave = Utils.findRequiredViewAsType(source, R.id.linearLayoutApplyLeave, "field 'linearLayoutApplyLeave'", LinearLayout.class);
        target.linearLayoutEnv = Utils.findRequiredViewAsType(source, R.id.linearLayoutEnv, "field 'linearLayoutEnv'", LinearLayout.class);
        // Bound as a plain View, so only the view's presence is checked, not its type.
        target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    }

    /**
     * A second call throws IllegalStateException. The target reference is cleared first, then
     * every field set in the constructor, so the activity no longer holds those views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.toolbar = null;
        target.linearLayoutModifyPassword = null;
        target.linearLayoutEyeShieldPattern = null;
        target.switchBtn = null;
        target.linearLayoutAbout = null;
        target.linearLayoutLogOut = null;
        target.linearLayoutCommunityNorm = null;
        target.linearLayoutShieldList = null;
        target.tvCacheSize = null;
        target.linearLayoutCleanCache = null;
        target.loadingActionView = null;
        target.linearLayoutNature = null;
        target.linearLayoutAddressManagement = null;
        target.textViewNature = null;
        target.linearLayoutPushSet = null;
        target.linearLayoutApplyLeave = null;
        target.linearLayoutEnv = null;
        target.dividerView = null;
    }
}
