/*
 * Tests whether a touch lies inside a view's on-screen rectangle, edges included.
 */
package com.cyvozo.teacher.common.util;

import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {

    /**
     * 判断触摸点是否在View内
     */
    public static boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] p = new int[2];
        view.getLocationOnScreen(p);
        int left = p[0];
        int top = p[1];
        // getX and getY are compared with screen coordinates, so the event must carry coordinates
        // in that same frame, such as one seen by a full-screen root.
        if (ev.getX() < left || ev.getX() > left + view.getWidth()
                || ev.getY() < top || ev.getY() > top + view.getHeight()) {
            return false;
        }
        return true;
    }
}
