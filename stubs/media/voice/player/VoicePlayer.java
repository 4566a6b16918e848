// Stand-in for the in-house voice player library (media.voice.player, not published): plays one Uri at
// a time with MediaPlayer and tells every added listener.
package media.voice.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

public class VoicePlayer {
    public static final int STATUS_IDLE = 1200;
    public static final int STATUS_PREPARING = 1201;
    public static final int STATUS_PLAYING = 1202;

    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private final CopyOnWriteArrayList<VoicePlayListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private Uri uri;
    private int status = STATUS_IDLE;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return status;
    }

    public void addListener(VoicePlayListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VoicePlayListener listener) {
        listeners.remove(listener);
    }

    public void play(Context context, Uri uri) {
        reset();
        this.uri = uri;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            for (VoicePlayListener l : listeners) {
                l.onVoicePrepared(uri);
            }
            mp.start();
            status = STATUS_PLAYING;
        });
        player.setOnCompletionListener(mp -> {
            status = STATUS_IDLE;
            for (VoicePlayListener l : listeners) {
                l.onVoiceCompleted(uri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        try {
            player.setDataSource(context, uri);
            status = STATUS_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public void stop() {
        if (status == STATUS_PLAYING) {
            player.stop();
            status = STATUS_IDLE;
            for (VoicePlayListener l : listeners) {
                l.onVoiceStopped(uri);
            }
        }
    }

    public void reset() {
        if (player != null) {
            player.release();
            player = null;
            for (VoicePlayListener l : listeners) {
                l.onVoiceReleased();
            }
        }
        status = STATUS_IDLE;
    }

    private void fail() {
        reset();
        for (VoicePlayListener l : listeners) {
            l.onVoiceError(uri);
        }
    }
}
