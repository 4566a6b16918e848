/*
 * Static helpers for a performance screen: a hit test that checks whether a touch falls outside a
 * view's on-screen bounds, and a formatter that turns a seconds count into mm:ss text.
 */
package app.perf;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PerfUtils {

    public static boolean isTouchOutside(View view,MotionEvent event){
        final int[] location  = new int[2];
        view.getLocationOnScreen(location);
        Log.d("PerformanceFragment","location[0] = "+location[0]+" , location[1] = "+location[1]+", width = "+view.getWidth()
                +", height="+view.getHeight());
        Log.d("PerformanceFragment","x = "+event.getRawX()+", y = "+event.getRawY());
        // Compares the raw screen coordinates with the view's on-screen box, so a point exactly on
        // an edge counts as inside.
        return event.getRawX() < location[0]
                || event.getRawX() > location[0]+view.getWidth()||
                event.getRawY() < location[1] ||
                event.getRawY() > location[1]+view.getHeight();
    }

    public static String formatDuration(long seconds) {
        String minStr = "00";
        String secStr = "00";

        // Only 60 to 5939 seconds is split into minutes and seconds, e.g. 125 gives 02:05;
        // negative values or 5940 and above return 00:00.
        if (seconds >= 60L && seconds < 60L * 99L) {
            long min = seconds / 60L;
            long sec = seconds % 60L;

            minStr = min < 10L ? "0" + min : String.valueOf(min);
            secStr = sec < 10L ? "0" + sec : String.valueOf(sec);
        } else if (seconds < 60L && seconds >= 0) {
            long sec = seconds % 60L;

            secStr = sec < 10L ? "0" + sec : String.valueOf(sec);
        }

        return minStr + ":" + secStr;
    }
}
