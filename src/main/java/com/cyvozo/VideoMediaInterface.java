/*
 * Drives playback for the Jzvd player with one android.media.MediaPlayer, prepared asynchronously
 * from the base class's current data source. Until the prepared callback sets prepared, start,
 * pause and seek do nothing, position and duration return 0, and a requested speed is only stored.
 * Prepared, completion and error events are posted to the main looper and delivered to whichever
 * Jzvd is current when the post runs.
 */
package com.cyvozo;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/** The player's media engine: android.media.MediaPlayer, reporting back to the current player on the main thread. */
public class VideoMediaInterface extends JZMediaInterface {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private float speed = 1f;

    @Override
    public void prepare() {
        // Drops any previous player first, which also resets prepared.
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            // Applies a speed that was requested before preparation finished.
            setSpeed(speed);
            notifyPlayer(jzvd -> jzvd.onPrepared());
        });
        mp.setOnCompletionListener(p -> notifyPlayer(jzvd -> jzvd.onAutoCompletion()));
        mp.setOnErrorListener((p, what, extra) -> {
            notifyPlayer(jzvd -> jzvd.onError(what, extra));
            // Returning true tells MediaPlayer the error is handled, so no completion event
            // follows.
            return true;
        });
        try {
            // String.valueOf gives a string for whatever getCurrentUrl returns, including null.
            mp.setDataSource(String.valueOf(jzDataSource.getCurrentUrl()));
            mp.prepareAsync();
        } catch (Exception e) {
            notifyPlayer(jzvd -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    private interface PlayerCall {
        void run(Jzvd jzvd);
    }

    private void notifyPlayer(PlayerCall call) {
        main.post(() -> {
            // The player is looked up when the post runs, not when it is made, so a player swapped
            // in meanwhile gets the event; if no player is current, the event is dropped.
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                call.run(jzvd);
            }
        });
    }

    @Override
    public void start() {
        if (prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (prepared) {
            // The time in milliseconds is narrowed to int, the type MediaPlayer.seekTo takes here.
            player.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // PlaybackParams needs API 23 (M); on older systems the speed is kept but not applied.
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
