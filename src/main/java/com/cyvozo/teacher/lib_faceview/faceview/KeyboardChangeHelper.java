package com.cyvozo.teacher.lib_faceview.faceview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起: the window's visible frame shrinks by the keyboard's height while it shows.
 */
public class KeyboardChangeHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private KeyboardChangeListener listener;
    private boolean visible;

    public KeyboardChangeHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getHeight() - frame.bottom;
        // A frame shorter by more than a quarter of the window means the keyboard is up.
        boolean nowVisible = height > rootView.getHeight() / 4;
        if (nowVisible != visible) {
            visible = nowVisible;
            if (listener != null) {
                listener.onKeyboardChange(visible, visible ? height : 0);
            }
        }
    }

    public interface KeyboardChangeListener {
        void onKeyboardChange(boolean visible, int height);
    }
}
