// Stand-in for SVGAPlayer's SVGAImageView (host animation renderer): plays its SVGADrawable for a second per loop
// without drawing frames, reporting steps, repeats, pauses and the end to its callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MILLIS = 1000;
    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;
    private int played;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!animating) return;
            played++;
            if (callback != null) callback.onStep(0, 1.0);
            if (loops > 0 && played >= loops) {
                stopAnimation();
                if (callback != null) callback.onFinished();
            } else {
                if (callback != null) callback.onRepeat();
                handler.postDelayed(this, LOOP_MILLIS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() { return loops; }
    /** 0 plays forever. */
    public void setLoops(int loops) { this.loops = loops; }
    public boolean getClearsAfterStop() { return clearsAfterStop; }
    public void setClearsAfterStop(boolean clearsAfterStop) { this.clearsAfterStop = clearsAfterStop; }
    public FillMode getFillMode() { return fillMode; }
    public void setFillMode(FillMode fillMode) { this.fillMode = fillMode; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }

    /** Whether it is playing. */
    public boolean isAnimating() {
        return animating;
    }

    /** Pauses. */
    public void pauseAnimation() {
        animating = false;
        handler.removeCallbacks(loopEnd);
        if (callback != null) callback.onPause();
    }

    /** Starts playing. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        handler.removeCallbacks(loopEnd);
        animating = true;
        played = 0;
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    /** Stops; clears the picture when clearsAfterStop is set. */
    public void stopAnimation() {
        animating = false;
        handler.removeCallbacks(loopEnd);
        if (clearsAfterStop) setImageDrawable(null);
    }

    /** Moves to a point of the animation (0..1) and plays on from there if asked. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (callback != null) callback.onStep(0, percentage);
        if (andPlay) startAnimation();
    }

    public enum FillMode {
        Backward, Forward
    }
}
