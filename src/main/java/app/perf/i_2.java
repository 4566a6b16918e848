package app.perf;

import android.content.Context;
import android.net.Uri;

import app.perf.audio.AudioPlayer;
import app.perf.audio.ClickProcessor;

/** The voice player {@link AudioPlayer} as seen through the {@link e_2} listener. */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static i_2 e() {
        return INSTANCE;
    }

    /** State, {@link AudioPlayer#STATE_PLAYING} while playing. */
    public int a() {
        return AudioPlayer.getInstance().getState();
    }

    public void a(Context context, Uri uri) {
        AudioPlayer.getInstance().play(context, uri);
    }

    public void d() {
        AudioPlayer.getInstance().stop();
    }

    public void a(final e_2 listener) {
        AudioPlayer.getInstance().setPlayListener(listener == null ? null : new ClickProcessor() {
            @Override
            public void onPlayStart(Uri audioPath) {
                listener.d(audioPath);
            }

            @Override
            public void onPlayPaused(Uri audioPath) {
                listener.b(audioPath);
            }

            @Override
            public void onPlayStop(Uri audioPath) {
                listener.a(audioPath);
            }

            @Override
            public void onPlayComplete(Uri audioPath) {
                listener.c(audioPath);
            }
        });
    }
}
