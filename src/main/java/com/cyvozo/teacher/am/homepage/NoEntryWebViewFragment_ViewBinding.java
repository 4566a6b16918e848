package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.webview.BaseWebViewFragment_ViewBinding;

public class NoEntryWebViewFragment_ViewBinding extends BaseWebViewFragment_ViewBinding {
    private NoEntryWebViewFragment target3;

    @UiThread
    public NoEntryWebViewFragment_ViewBinding(NoEntryWebViewFragment paramNoEntryWebViewFragment, View paramView) {
        super(paramNoEntryWebViewFragment, paramView);
        this.target3 = paramNoEntryWebViewFragment;
        paramNoEntryWebViewFragment.message = Utils.findRequiredViewAsType(paramView, R.id.message, "field 'message'", TextView.class);
        paramNoEntryWebViewFragment.loadingView = Utils.findRequiredView(paramView, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
        paramNoEntryWebViewFragment.rlEntryInfoPercent = Utils.findRequiredViewAsType(paramView, R.id.rlEntryInfoPercent, "field 'rlEntryInfoPercent'", RelativeLayout.class);
        paramNoEntryWebViewFragment.textViewPercent = Utils.findRequiredViewAsType(paramView, R.id.textViewPercent, "field 'textViewPercent'", TextView.class);
    }


    @Override
    public void unbind() {
        NoEntryWebViewFragment localNoEntryWebViewFragment = this.target3;
        if (localNoEntryWebViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;
        localNoEntryWebViewFragment.message = null;
        localNoEntryWebViewFragment.loadingView = null;
        localNoEntryWebViewFragment.rlEntryInfoPercent = null;
        localNoEntryWebViewFragment.textViewPercent = null;
        super.unbind();
    }
}
