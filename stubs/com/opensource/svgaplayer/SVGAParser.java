// Stand-in for SVGAPlayer's SVGAParser (host animation renderer): reads an animation file from the assets; this
// stand-in downloads nothing, so a URL reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Reads the named asset. */
    public void a(String assetsName, ParseCompletion callback) {
        try (InputStream in = context.getAssets().open(assetsName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            callback.onComplete(new SVGAVideoEntity(out.toByteArray()));
        } catch (Exception e) {
            callback.onError();
        }
    }

    public void parse(String assetsName, ParseCompletion callback) {
        a(assetsName, callback);
    }

    /** Loads from a URL: not offered by this stand-in. */
    public void a(URL url, ParseCompletion callback) {
        callback.onError();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
