package com.cyvozo.teacher.am.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a form page usable with the soft keyboard: while it is open, the page's content view ends
 * where the keyboard begins.
 */
class ActivityHelper {

    static void attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int windowHeight = child.getRootView().getHeight();
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            // A keyboard counts as open when it covers more than a quarter of the window.
            boolean keyboardOpen = windowHeight - visible.bottom > windowHeight / 4;
            int height = keyboardOpen ? visible.bottom - location[1] : ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
