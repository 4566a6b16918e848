/*
 * Starts, patterns and cancels vibration through the Vibrator service obtained from the given
 * activity. On Lollipop and later each vibration is tagged with alarm-usage audio attributes,
 * while older versions use the plain overloads. Each method does nothing when the service is
 * unavailable.
 */
package com.cyvozo.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;

public class VibrateUtil {
    /**
     * @des 开始震动
     */
    public static void vibrate(Activity activity, long vibrateMillis) {
        // vibrateMillis is the length of a single vibration in milliseconds.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            vibrator.vibrate(vibrateMillis,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());
        } else {
            vibrator.vibrate(vibrateMillis);
        }
    }

    /**
     * 开始震动
     */
    public static void vibratePattern(Activity activity, long[] vibratePattern, int repeatCount) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // vibratePattern alternates off and on durations in milliseconds, starting with an
            // initial delay; repeatCount is the pattern index to loop back to, or -1 to play it
            // once.
            vibrator.vibrate(vibratePattern, repeatCount,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());
        } else {
            vibrator.vibrate(vibratePattern, repeatCount);
        }
    }

    /**
     * 取消震动
     *
     * @param activity
     */
    public static void cancelVibrate(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // Stops any ongoing vibration, including a repeating pattern started by vibratePattern.
        vibrator.cancel();
    }
}
