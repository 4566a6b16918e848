// Stand-in for shaohui BottomDialog: a bottom dialog built from a layout and a callback that wires its views.
package me.shaohui.bottomdialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public class BottomDialog extends BaseBottomDialog {
    private int layoutRes;
    private ViewListener viewListener;

    /** The manager is given again to show(FragmentManager). */
    public static BottomDialog create(FragmentManager manager) {
        return new BottomDialog();
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        if (viewListener != null) viewListener.bindView(v);
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
