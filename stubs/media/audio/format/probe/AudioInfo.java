// Stand-in for the in-house audio format probe (media.audio.format.probe, not published): reads the
// first audio track of a file with MediaExtractor.
package media.audio.format.probe;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class AudioInfo {
    public static boolean isSupported(String path) {
        return audioFormat(path) != null;
    }

    public static int getSampleRate(String path) {
        MediaFormat format = audioFormat(path);
        return format != null && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)
                ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 0;
    }

    private static MediaFormat audioFormat(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return format;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
        }
        return null;
    }
}
