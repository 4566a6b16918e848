/*
 * Binds the subsidy form's title, toolbar, date, amount, remark, apply button, loading overlay,
 * form label, photo count, picture picker and rule text to the activity's fields, and clears them
 * all again in unbind.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.PicturePicker;

public class MakeupSubsidyActivity_ViewBinding implements Unbinder {
    private MakeupSubsidyActivity target;

    @UiThread
    public MakeupSubsidyActivity_ViewBinding(MakeupSubsidyActivity target) {
        // Searches the window's decor view, so every bound view must be in the activity's inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeupSubsidyActivity_ViewBinding(MakeupSubsidyActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the message, so a layout change fails here rather than later.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.editTextAmount = Utils.findRequiredViewAsType(source, R.id.editTextAmount, "field 'editTextAmount'", EditText.class);
        target.editTextRemarks = Utils.findRequiredViewAsType(source, R.id.editTextRemarks, "field 'editTextRemarks'", EditText.class);
        target.textViewApply = Utils.findRequiredViewAsType(source, R.id.textViewApply, "field 'textViewApply'", TextView.class);
        // The loading overlay's id comes from another library's R class, so that library's layout
        // must be part of this screen.
        target.loadingView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
        target.textViewForm = Utils.findRequiredViewAsType(source, R.id.textViewForm, "field 'textViewForm'", TextView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.picturePicker = Utils.findRequiredViewAsType(source, R.id.picture_picker, "field 'picturePicker'", PicturePicker.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeupSubsidyActivity target = this.target;
        if (target == null) {
            // Unbinding twice fails, because the first call already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is set back to null, so the activity no longer refers to the views
        // after unbinding.
        target.textViewTitle = null;
        target.toolbar = null;
        target.textViewDate = null;
        target.editTextAmount = null;
        target.editTextRemarks = null;
        target.textViewApply = null;
        target.loadingView = null;
        target.textViewForm = null;
        target.tvPhotoCount = null;
        target.picturePicker = null;
        target.tvRule = null;
    }
}
