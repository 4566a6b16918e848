/*
 * Watches the decor view's global layouts to decide whether the soft keyboard is open. Only
 * changes of that state reach the callback given to setCallback. The layout listener is added in
 * the constructor and removed on the owner's ON_DESTROY.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Tells when the soft keyboard opens (and where it covers the window) or closes, until the owner is destroyed. */
public class SoftInputListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardCallback {
        void onKeyboardShown(Rect keyboardArea);

        void onKeyboardHidden();
    }

    private final View decorView;
    private KeyboardCallback callback;
    private boolean shown;

    public SoftInputListener(Activity activity, LifecycleOwner owner) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    /** A keyboard counts as open when it covers more than a quarter of the window. */
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int height = decorView.getHeight();
        // Example: in a 2000 px window whose visible frame ends at 1300, 700 px are covered, above
        // 500, so the keyboard is open; 300 px covered would not count.
        boolean open = height - visible.bottom > height / 4;
        // Without a callback the state is still tracked, so a callback set later is not told of a
        // change that already happened.
        if (open == shown || callback == null) {
            shown = open;
            return;
        }
        shown = open;
        if (open) {
            callback.onKeyboardShown(new Rect(0, visible.bottom, decorView.getWidth(), height));
        } else {
            callback.onKeyboardHidden();
        }
    }
}
