/*
 * Connects twenty fields of WriteSummaryActivity to views found by id under a root view, and sets
 * them all back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so every id must exist in the activity's layout. Each lookup throws an
 * exception naming the field when its view is missing or of the wrong type, so binding stops at
 * the first such field.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.ColumnarView;

public class WriteSummaryActivity_ViewBinding implements Unbinder {
    private WriteSummaryActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set.
     */
    @UiThread
    public WriteSummaryActivity_ViewBinding(WriteSummaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteSummaryActivity_ViewBinding(WriteSummaryActivity target, View source) {
        // The target is stored first so that unbind later clears fields on the same activity.
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editTextContent, "field 'editTextContent'", EditText.class);
        target.buttonCommit = Utils.findRequiredViewAsType(source, R.id.buttonCommit, "field 'buttonCommit'", Button.class);
        target.loadingActionView = Utils.findRequiredViewAsType(source, R.id.loadingActionView, "field 'loadingActionView'", RelativeLayout.class);
        target.tvHoldDown = Utils.findRequiredViewAsType(source, R.id.tvHoldDown, "field 'tvHoldDown'", TextView.class);
        target.rrlHoldDown = Utils.findRequiredViewAsType(source, R.id.rrlHoldDown, "field 'rrlHoldDown'", RadiusRelativeLayout.class);
        // ColumnarView comes from this app's widget package, so the view with this id must be of
        // that type.
        target.columnarView = Utils.findRequiredViewAsType(source, R.id.columnarView, "field 'columnarView'", ColumnarView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvRetake = Utils.findRequiredViewAsType(source, R.id.tvRetake, "field 'tvRetake'", TextView.class);
        target.llPlayRecord = Utils.findRequiredViewAsType(source, R.id.llPlayRecord, "field 'llPlayRecord'", LinearLayout.class);
        // The field name differs from the view id: recordIvPlay is bound to ivPlay.
        target.recordIvPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'recordIvPlay'", ImageView.class);
        target.tvColorful = Utils.findRequiredViewAsType(source, R.id.tvColorful, "field 'tvColorful'", TextView.class);
        // list_view is the same id the other homepage screens bind to their recyclerView fields.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        // The five SVGAImageView fields are bound in order, imageViewClick1 through
        // imageViewClick5, each to the view with the matching id.
        target.imageViewClick1 = Utils.findRequiredViewAsType(source, R.id.imageViewClick1, "field 'imageViewClick1'", SVGAImageView.class);
        target.imageViewClick2 = Utils.findRequiredViewAsType(source, R.id.imageViewClick2, "field 'imageViewClick2'", SVGAImageView.class);
        target.imageViewClick3 = Utils.findRequiredViewAsType(source, R.id.imageViewClick3, "field 'imageViewClick3'", SVGAImageView.class);
        target.imageViewClick4 = Utils.findRequiredViewAsType(source, R.id.imageViewClick4, "field 'imageViewClick4'", SVGAImageView.class);
        target.imageViewClick5 = Utils.findRequiredViewAsType(source, R.id.imageViewClick5, "field 'imageViewClick5'", SVGAImageView.class);
        target.textViewRemark = Utils.findRequiredViewAsType(source, R.id.textViewRemark, "field 'textViewRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // again.
        WriteSummaryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field leaves the activity holding no references to its views after
        // unbind.
        target.textViewTitle = null;
        target.toolbar = null;
        target.editTextContent = null;
        target.buttonCommit = null;
        target.loadingActionView = null;
        target.tvHoldDown = null;
        target.rrlHoldDown = null;
        target.columnarView = null;
        target.tvDuration = null;
        target.tvRetake = null;
        target.llPlayRecord = null;
        target.recordIvPlay = null;
        target.tvColorful = null;
        target.recyclerView = null;
        target.imageViewClick1 = null;
        target.imageViewClick2 = null;
        target.imageViewClick3 = null;
        target.imageViewClick4 = null;
        target.imageViewClick5 = null;
        target.textViewRemark = null;
    }
}
