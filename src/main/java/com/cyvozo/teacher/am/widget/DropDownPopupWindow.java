/*
 * Shows a popup below an anchor view, first sizing its height on Android 7.0 and later so it
 * reaches from the anchor's bottom edge to the screen bottom. On long screens the system
 * navigation bar height is added to the display height.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvozo.lib.common.util.ScreenUtils2;

public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public DropDownPopupWindow() {
    }


    @Override
    public void showAsDropDown(View anchor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height;
            Context context = anchor.getContext();
            // On long screens the display-metrics height is extended by the platform's
            // navigation_bar_height dimension, which is looked up by name in the android package.
            if (ScreenUtils2.isLongScreen(context)) {//加上导航栏高度
                int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                height = screenHeight - rect.bottom +
                        anchor.getResources().getDimensionPixelSize(anchor.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
            } else {
                int screenHeight = ScreenUtils2.getScreenHeight(anchor.getContext());
                height = screenHeight - rect.bottom;
            }
            // Example: a 2000px screen with the anchor bottom at 300 gives a 1700px popup.
            setHeight(height);
        }


        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        }
        super.showAsDropDown(anchor);
    }
}
