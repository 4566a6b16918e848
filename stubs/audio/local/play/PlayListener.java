// Stand-in for the in-house local audio player library (audio.local.play, not published).
package audio.local.play;

import android.net.Uri;

public interface PlayListener {
    void onStart(Uri uri);

    void onComplete(Uri uri);

    void onError(Uri uri);

    void onStop(Uri uri);
}
