/*
 * Compresses OkHttp request bodies with gzip on the way out. intercept passes a request through
 * untouched if it has no body or already has a Content-Encoding header. Otherwise it sets
 * Content-Encoding to gzip and swaps in a new body. gzip wraps the body so that writing it streams
 * through a GzipSink with unknown length. forceContentLength then runs that write at once into a
 * memory buffer, so the final body reports its exact compressed size.
 */
package com.cyvozo.track.event.net;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

class GzipRequestInterceptor implements Interceptor {
    GzipRequestInterceptor() {
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // An existing Content-Encoding means the body is already encoded, and compressing it again
        // would no longer match what that header says.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), forceContentLength(gzip(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }

    /**
     * Compression happens here, eagerly, before proceed; the returned body only replays the
     * buffered compressed bytes.
     */
    private RequestBody forceContentLength(final RequestBody requestBody) throws IOException {
        final Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return new RequestBody() {
            @Override public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override public long contentLength() {
                return buffer.size(); // 这里的大小是gzip压缩后的长度，重要
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.readByteString());
            }
        };
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override public MediaType contentType() {
                return body.contentType();
            }

            @Override public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the remaining deflate data and writes the gzip
                // trailer.
                gzipSink.close();
            }
        };
    }
}
