// Stand-in for the in-house local audio player library (audio.local.play, not published): plays one
// Uri at a time with MediaPlayer.
package audio.local.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class LocalPlayManager {
    public static final int STATE_IDLE = 1200;
    public static final int STATE_PREPARING = 1201;
    public static final int STATE_PLAYING = 1202;
    public static final int STATE_PAUSED = 1203;

    private static final LocalPlayManager INSTANCE = new LocalPlayManager();

    private MediaPlayer player;
    private Uri uri;
    private int state = STATE_IDLE;
    private PlayListener listener;

    public static LocalPlayManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    public void play(Context context, Uri uri) {
        reset();
        this.uri = uri;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onStart(uri);
            }
        });
        player.setOnCompletionListener(mp -> {
            state = STATE_IDLE;
            if (listener != null) {
                listener.onComplete(uri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            player.setDataSource(context, uri);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            player.stop();
            state = STATE_IDLE;
            if (listener != null) {
                listener.onStop(uri);
            }
        }
    }

    public void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    private void fail() {
        reset();
        if (listener != null) {
            listener.onError(uri);
        }
    }
}
