/*
 * Binds the fragment's recycler view, add button and not-added text view from the given root view,
 * and clears them again in unbind. Each lookup is required, so a layout missing one of these ids
 * fails at bind time.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class ProgressRateFragment_ViewBinding implements Unbinder {
    private ProgressRateFragment target;

    @UiThread
    public ProgressRateFragment_ViewBinding(ProgressRateFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", Button.class);
        target.textViewNotAdd = Utils.findRequiredViewAsType(source, R.id.textViewNotAdd, "field 'textViewNotAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressRateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind hit the IllegalStateException
        // above instead of repeating.
        this.target = null;

        target.recyclerView = null;
        target.buttonAdd = null;
        target.textViewNotAdd = null;
    }
}
