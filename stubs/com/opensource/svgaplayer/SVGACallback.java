// Stand-in for SVGAPlayer's SVGACallback: told when an animation pauses, finishes, repeats or steps.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
