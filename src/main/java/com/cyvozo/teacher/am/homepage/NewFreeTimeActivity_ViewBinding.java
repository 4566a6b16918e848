package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.webview.BaseWebViewActivity_ViewBinding;

public class NewFreeTimeActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
    private NewFreeTimeActivity target2;

    @UiThread
    public NewFreeTimeActivity_ViewBinding(NewFreeTimeActivity paramNewFreeTimeActivity) {
        this(paramNewFreeTimeActivity, paramNewFreeTimeActivity.getWindow().getDecorView());
    }

    @UiThread
    public NewFreeTimeActivity_ViewBinding(NewFreeTimeActivity paramNewFreeTimeActivity, View paramView) {
        super(paramNewFreeTimeActivity, paramView);
        this.target2 = paramNewFreeTimeActivity;
        paramNewFreeTimeActivity.llHead = Utils.findRequiredViewAsType(paramView, R.id.head, "field 'llHead'", LinearLayout.class);
        paramNewFreeTimeActivity.textViewTitle = Utils.findRequiredViewAsType(paramView, R.id.item_tv_title, "field 'textViewTitle'", TextView.class);
        paramNewFreeTimeActivity.toolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NewFreeTimeActivity localNewFreeTimeActivity = this.target2;
        if (localNewFreeTimeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;
        localNewFreeTimeActivity.llHead = null;
        localNewFreeTimeActivity.textViewTitle = null;
        localNewFreeTimeActivity.toolbar = null;
        super.unbind();
    }
}
