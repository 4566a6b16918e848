/*
 * Binds the search activity's view fields to views found under a root view, and clears them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor resolves each id with findRequiredViewAsType, which throws if a view is absent or
 * has the wrong type. unbind nulls the target and every bound field.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class SearchStudentActivity_ViewBinding implements Unbinder {
    private SearchStudentActivity target;

    @UiThread
    public SearchStudentActivity_ViewBinding(SearchStudentActivity target){
        // Passing the decor view makes the lookups cover the activity's whole window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStudentActivity_ViewBinding(SearchStudentActivity target, View source){
        this.target = target;

        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.editTextSearchContent = Utils.findRequiredViewAsType(source, R.id.editTextSearchContent, "field 'editTextSearchContent'", EditText.class);
        target.textViewSearch = Utils.findRequiredViewAsType(source, R.id.textViewSearch, "field 'textViewSearch'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imageViewClear = Utils.findRequiredViewAsType(source, R.id.imageViewClear, "field 'imageViewClear'", ImageView.class);
        // The loading overlay must be a RelativeLayout, matching the field type in the activity.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        SearchStudentActivity target = this.target;
        // The target is null after the first unbind, so a repeat call throws instead of silently
        // clearing nothing.
        if(null == target){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference to the activity is dropped before its fields are cleared.
        this.target = null;
        target.imageViewBack = null;
        target.editTextSearchContent = null;
        target.textViewSearch = null;
        target.recyclerView = null;
        target.imageViewClear = null;
        target.loading = null;
    }
}
