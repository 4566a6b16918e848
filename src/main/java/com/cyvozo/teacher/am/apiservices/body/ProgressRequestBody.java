/*
 * Streams a file into an OkHttp request in reads of up to 8192 bytes, flushing after each read and
 * telling an optional listener the running byte count against the file's length.
 */
package com.cyvozo.teacher.am.apiservices.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file part that tells its listener how many bytes of the file have been written so far.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressChangeListener {
        void onProgressChanged(long bytesWritten, long contentLength);
    }

    private final MediaType contentType;
    private final File file;
    private final ProgressChangeListener listener;

    public ProgressRequestBody(String contentType, File file, ProgressChangeListener listener) {
        // MediaType.parse returns null for a malformed string, and contentType() then returns
        // null.
        this.contentType = MediaType.parse(contentType);
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            // Example: reads of 8192, 8192 and 3616 bytes from a 20000-byte file report 8192,
            // 16384 and 20000, each against 20000.
            for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                written += n;
                sink.flush();
                if (listener != null) listener.onProgressChanged(written, total);
            }
        }
    }
}
