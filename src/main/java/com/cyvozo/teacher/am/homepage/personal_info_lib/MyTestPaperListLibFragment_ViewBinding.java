/*
 * Binds the fragment's recycler view field from its inflated layout and clears it again on unbind.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.teacher.am.R;

public class MyTestPaperListLibFragment_ViewBinding implements Unbinder {
    private MyTestPaperListLibFragment target;

    @UiThread
    public MyTestPaperListLibFragment_ViewBinding(MyTestPaperListLibFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, if the layout lacks this id or holds
        // another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyTestPaperListLibFragment target = this.target;
        // A second unbind throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
