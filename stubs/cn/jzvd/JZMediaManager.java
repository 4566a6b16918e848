// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd): the one media engine shared by all players, and its speed.
package cn.jzvd;

public class JZMediaManager {
    private static JZMediaManager jzMediaManager;
    public JZMediaInterface jzMediaInterface;
    private float speed = 1f;

    public static JZMediaManager instance() {
        if (jzMediaManager == null) {
            jzMediaManager = new JZMediaManager();
        }
        return jzMediaManager;
    }

    private static JZMediaInterface media() {
        return instance().jzMediaInterface;
    }

    public static void setDataSource(JZDataSource dataSource) {
        if (media() != null) {
            media().jzDataSource = dataSource;
        }
    }

    public void prepare() {
        if (jzMediaInterface != null) {
            // Runs prepare at once on the calling thread; JiaoZiVideoPlayer's manager sends
            // prepare and release as messages to its own handler thread.
            jzMediaInterface.prepare();
            jzMediaInterface.setSpeed(speed);
        }
    }

    public void releaseMediaPlayer() {
        if (jzMediaInterface != null) {
            jzMediaInterface.release();
        }
    }

    /** The url the media engine was last given, or null. */
    public static Object getCurrentUrl() {
        return media() == null || media().jzDataSource == null ? null : media().jzDataSource.getCurrentUrl();
    }

    public static long getCurrentPosition() {
        return media() == null ? 0 : media().getCurrentPosition();
    }

    public static long getDuration() {
        return media() == null ? 0 : media().getDuration();
    }

    public static void seekTo(long time) {
        if (media() != null) {
            media().seekTo(time);
        }
    }

    public static void pause() {
        if (media() != null) {
            media().pause();
        }
    }

    public static void start() {
        if (media() != null) {
            media().start();
        }
    }

    public static boolean isPlaying() {
        return media() != null && media().isPlaying();
    }

    public static void setSpeed(float speed) {
        instance().speed = speed;
        if (media() != null) {
            media().setSpeed(speed);
        }
    }

    public static float getSpeed() {
        return instance().speed;
    }
}
