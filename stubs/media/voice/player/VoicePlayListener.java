// Stand-in for the in-house voice player library (media.voice.player, not published).
package media.voice.player;

import android.net.Uri;

public interface VoicePlayListener {
    void onVoicePrepared(Uri uri);

    void onVoiceCompleted(Uri uri);

    void onVoiceError(Uri uri);

    void onVoiceStopped(Uri uri);

    void onVoiceReleased();
}
