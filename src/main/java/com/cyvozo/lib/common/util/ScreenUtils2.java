package com.cyvozo.lib.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Objects;

/*
 * Android 手机屏幕相关代码总结
 */
public class ScreenUtils2 {
  /**
   * Cache for isLongScreen, shared by all callers in the process.
   */
  private static volatile boolean longScreenChecked = false;
  private static volatile boolean longScreenValue = false;

  /**
   * Convert dp to an actual px (as float) value for the current device.
   */
  public static float dpToPxFloat(Context context, float dpValue) {
    if (context == null) {
      // With a null context, dpToPx(null, x) gives (int)(-1 + 0.5f), which is 0 because the cast
      // truncates toward zero.
      return -1;
    }
    return dpValue * context.getResources().getDisplayMetrics().density;
  }

  /**
   * Convert dp to an actual px (as int) value for the current device.
   */
  public static int dpToPx(Context context, float dpValue) {
    // Adding 0.5 before the cast rounds half up for positive values. 10dp at density 2.625 is
    // 26.25, giving 26.
    return (int) (dpToPxFloat(context, dpValue) + 0.5f);
  }

  /**
   * Convert px to an sp value for the current device.
   */
  public static int pxToSp(Context context, float pxValue) {
    // scaledDensity includes the user's font scale. Unlike the dp methods, a null context throws
    // here.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }

  /**
   * Convert px to an actual dp (as float) value for the current device.
   */
  public static float pxToDpFloat(Context context, float pxValue) {
    if (context == null) {
      return -1;
    }
    return pxValue / context.getResources().getDisplayMetrics().density;
  }

  /**
   * Convert px to a rounded dp value (as float) for the current device.
   */
  public static float pxToDp(Context context, float pxValue) {
    // Rounded like dpToPx but returned as a float. 27px at density 2.0 is 13.5, giving 14.0.
    return (int) (pxToDpFloat(context, pxValue) + 0.5f);
  }

  /**
   * Convert sp to an actual px (int) value for the current device.
   */
  public static int spToPx(Context context, float spValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * Get the height of the status bar.
   */
  public static int getStatusBarHeight(Resources resources) {
    int statusBarHeight = 0;
    // 获取status_bar_height资源的ID
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    // The framework dimen is looked up by name. If no id is found, 0 is returned.
    if (resourceId > 0) {
      // 根据资源ID获取响应的尺寸值
      statusBarHeight = resources.getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  /**
   * Get the screen's (can show a content view) width and height.
   *
   * @param context the activity's context.
   * @return A DisplayMetrics object.
   */
  public static DisplayMetrics getDisplayMetrics(Context context) {
    WindowManager wm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    // Throws NullPointerException when no window service is available, where the height methods
    // return 0.
    Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
    return dm;
  }

  /**
   * Get screen real height. On API 17 and above the real metrics of the display are used, which
   * include areas such as soft keys; below that the plain display metrics are used.
   */
  public static int getRealScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      DisplayMetrics dm = new DisplayMetrics();
      // getRealMetrics is only available from API 17.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        display.getRealMetrics(dm);
      } else {
        display.getMetrics(dm);
      }
      return dm.heightPixels;
    }
    return 0;
  }

  /**
   * When the ratio of the longer side of the screen to the shorter side is at least 1.97f,
   * it is recognized as the long screen mode. The result is computed once and cached.
   *
   * Note: Only devices with API >= 21 could support long screen mode. On devices with API < 21
   * this method returns false.
   *
   * @param context context
   */
  public static boolean isLongScreen(Context context) {
    // Computed once. Later calls ignore their context, even one for a different display.
    if (longScreenChecked) {
      return longScreenValue;
    }
    longScreenChecked = true;
    longScreenValue = false;
    // getRealSize is only used from API 21. Below that, false is cached.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      longScreenValue = false;
      return false;
    }

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      int width = point.x;
      int height = point.y;
      int min;
      int max;
      if (width < height) {
        max = height;
        min = width;
      } else {
        max = width;
        min = height;
      }
      // Float division avoids integer truncation. 2340x1080 gives 2.167, which is long; 1920x1080
      // gives 1.778, which is not.
      if (max / (float) min >= 1.97f) {
        longScreenValue = true;
      }
    }
    return longScreenValue;
  }

  /**
   * Get screen height from the display metrics, which may exclude system decorations.
   */
  public static int getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      DisplayMetrics dm = new DisplayMetrics();
      // May be smaller than getRealScreenHeight, which includes areas such as soft keys.
      display.getMetrics(dm);
      return dm.heightPixels;
    }
    return 0;
  }
}
