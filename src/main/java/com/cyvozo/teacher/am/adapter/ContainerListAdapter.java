/*
 * Inflates one view per list item straight into an existing ViewGroup, with no recycling, so each
 * populate call rebuilds the whole list. Subclasses fill each inflated view in bindItem, while the
 * adapter holds the container, the items, the layout id and the click listener. Callers supply
 * items through a constructor or setItems and then call populate. Changing the items later does
 * not change the views until populate runs again, but clicks look up positions in whatever list is
 * current at the time.
 */
package com.cyvozo.teacher.am.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.adapter.callback.OnPositionClickListener;
import com.cyvozo.teacher.am.adapter.callback.OnPositionSelectListener;

import java.util.List;

public abstract class ContainerListAdapter<Model> {

    private Activity activity;
    private ViewGroup container;
    private List<Model> items;
    @LayoutRes
    private int layoutId;
    private OnPositionClickListener clickListener;

    private OnPositionSelectListener changeListener;

    @NonNull
    public ViewGroup getContainer() {
        return container;
    }

    public OnPositionSelectListener getChangeListener() {
        return changeListener;
    }

    @Nullable
    public List<Model> getItems() {
        return items;
    }

    @Nullable
    public OnPositionClickListener getClickListener() {
        return clickListener;
    }

    public ContainerListAdapter(@NonNull Activity activity, @NonNull ViewGroup container, @LayoutRes int layoutId) {
        this(activity, container, layoutId, null);
    }

    /**
     * Clears the container first, so repeated calls replace views instead of appending them; a
     * null or empty list leaves the container empty.
     */
    public final void populate() {
        this.container.removeAllViews();
        if (items == null || items.size() < 1) {
            return;
        }
        final LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        for (final Model model : this.items) {
            // Passing the container with attachToRoot false gives the view the container's layout
            // params, while the explicit addView below does the attaching.
            final View view = layoutInflater.inflate(this.layoutId, this.container, false);
            view.setTag(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the list are read when the click happens, so a listener set
                    // after populate still works; indexOf returns the first equal item, so
                    // duplicates report the earlier position and a model no longer in the list
                    // reports -1.
                    if (clickListener != null)
                        clickListener.onPositionClick(items.indexOf(model));
                }
            });
            this.container.addView(view);
            // bindItem runs only after the view is already attached to the container.
            this.bindItem(model, view);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * @param activity    ViewGroup所在的Activity
     * @param container   要填入内容的ViewGroup
     * @param layoutId    内容的布局
     * @param items       要填入的数据
     *
     */
    public ContainerListAdapter(@NonNull Activity activity, @NonNull ViewGroup container, @LayoutRes int layoutId, @Nullable List<Model> items) {
        this.activity = activity;
        this.container = container;
        // Rejects a null container even though the parameter is marked non-null.
        if (container == null)
            throw new IllegalArgumentException("Cannot find view with the containerId");
        this.layoutId = layoutId;
        this.items = items;
    }

    public void setItems(@Nullable List<Model> items) {
        this.items = items;
    }

    public void setClickListener(@Nullable OnPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChangeListener(OnPositionSelectListener changeListener) {
        this.changeListener = changeListener;
    }

    public abstract void bindItem(@Nullable Model model, @NonNull View itemView);

    public ContainerListAdapter(@NonNull Activity activity, @IdRes int containerId, @LayoutRes int layoutId) {
        this(activity, containerId, layoutId, null);
    }

    public ContainerListAdapter(@NonNull Activity activity, @IdRes int containerId, @LayoutRes int layoutId, @Nullable List<Model> items) {
        this.activity = activity;
        // findViewById searches the activity's current content view, so setContentView must
        // already have run; an id that is not found throws here instead of leaving a null
        // container.
        this.container = (ViewGroup) activity.findViewById(containerId);
        if (this.container == null)
            throw new IllegalArgumentException("Cannot find view with the containerId");
        this.layoutId = layoutId;
        this.items = items;
    }
}
