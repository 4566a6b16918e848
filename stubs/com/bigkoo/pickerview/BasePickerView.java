// Stand-in for Android-PickerView: the part its pickers share (the caller's layout shown over the activity, or as a dialog).
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final FrameLayout rootView;
    private final ViewGroup decorView;
    private Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, int backgroundColor, ViewGroup decorView, boolean isDialog) {
        this.context = context;
        this.decorView = decorView;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(backgroundColor);
        rootView.setOnClickListener(v -> dismiss());
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, params);
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
        }
        if (customListener != null) customListener.customLayout(contentView);
    }

    /** The wheel of the caller's layout with this id name, or null. */
    protected WheelView wheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : contentView.findViewById(id);
        return view instanceof WheelView ? (WheelView) view : null;
    }

    /**
     * The picker appears and goes at once in this stub, with no animation, unlike
     * Android-PickerView, which animates the picker in on show and out on dismiss.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        ViewGroup parent = decorView != null ? decorView : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (rootView.getParent() == null) parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }
}
