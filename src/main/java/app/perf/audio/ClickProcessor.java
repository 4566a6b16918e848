/*
 * These are the callbacks AudioPlayer makes for the clip it is playing, each with that clip's uri.
 */
package app.perf.audio;

import android.net.Uri;

/** Listener of the {@link AudioPlayer}. */
public interface ClickProcessor {
    void onPlayStart(Uri audioPath);

    void onPlayPaused(Uri audioPath);

    void onPlayStop(Uri audioPath);

    void onPlayComplete(Uri audioPath);
}
