// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd): the media engine a player plays through.
package cn.jzvd;

import android.view.Surface;

/**
 * An abstract engine that holds its data source and leaves every playback control to subclasses.
 */
public abstract class JZMediaInterface {
    public JZDataSource jzDataSource;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setSpeed(float speed);
}
