/*
 * Plays one voice clip at a time through a shared MediaPlayer, tracks IDLE, PLAYING and PAUSED,
 * and reports each change to the single ClickProcessor set on it. play either resumes the paused
 * clip, or stops the current one and prepares a new player asynchronously. Each player callback
 * first checks that its player is still the current one, so events from a replaced player are
 * dropped. stop and completion both release the player and return the state to IDLE.
 */
package app.perf.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/** The app's one voice player (a file or a URL), with a single listener. */
public class AudioPlayer {
    public static final int STATE_IDLE = 1201;
    public static final int STATE_PLAYING = 1202;
    public static final int STATE_PAUSED = 1203;

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri uri;
    private int state = STATE_IDLE;
    private ClickProcessor listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setPlayListener(ClickProcessor listener) {
        this.listener = listener;
    }

    /** Plays uri from its start, or goes on where it was paused. */
    public void play(Context context, Uri uri) {
        // Playback resumes only when this same uri is paused; any other uri, or the same one while
        // it is playing, restarts from the beginning.
        if (state == STATE_PAUSED && uri.equals(this.uri)) {
            player.start();
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onPlayStart(uri);
            }
            return;
        }
        stop();
        this.uri = uri;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            // A player that a later play replaced, or that stop released, no longer matches and is
            // ignored.
            if (player != p) {
                return;
            }
            p.start();
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onPlayStart(uri);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (player != p) {
                return;
            }
            release();
            if (listener != null) {
                listener.onPlayComplete(uri);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (player == p) {
                stop();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(context, uri);
            mp.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        player.pause();
        state = STATE_PAUSED;
        if (listener != null) {
            listener.onPlayPaused(uri);
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
        release();
        if (listener != null) {
            listener.onPlayStop(uri);
        }
    }

    private void release() {
        // Called only while player is non-null: from stop after its null check, and from the
        // current player's completion.
        player.release();
        player = null;
        state = STATE_IDLE;
    }
}
