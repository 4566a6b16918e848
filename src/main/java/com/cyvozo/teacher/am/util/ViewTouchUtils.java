/*
 * Checks whether a touch's raw screen position lies within a view's on-screen rectangle, edges
 * included.
 */
package com.cyvozo.teacher.am.util;

import android.view.MotionEvent;
import android.view.View;

/** Whether a touch falls inside a view on screen. */
public class ViewTouchUtils {

    public static boolean isTouchInView(View view, MotionEvent event) {
        // A missing view or event counts as outside.
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Both edges count as inside: a view at x 100 with width 50 takes raw x 150 as a hit.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
