/*
 * OkHttp interceptor that logs each call through LogHelper at the chosen Level. NONE passes the
 * request on untouched. BASIC logs the request line and the response code with elapsed time,
 * HEADERS adds headers, and BODY adds bodies cut to the configured lengths. The setters return
 * this, so they can be chained.
 */
package com.cyvozo.lib.common.interceptor;

import com.cyvozo.lib.common.util.LogHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response (line, headers and bodies by {@link Level}); bodies are cut
 * at the configured length.
 */
public class CommonHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    public enum Level {NONE, BASIC, HEADERS, BODY}

    /**
     * Logging stays off until setLevel picks another level.
     */
    private Level level = Level.NONE;
    /**
     * Long.MAX_VALUE means bodies are never cut.
     */
    private long requestBodyLogMax = Long.MAX_VALUE;
    private long responseBodyLogMax = Long.MAX_VALUE;

    public CommonHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public CommonHttpLoggingInterceptor setRequestBodyLogMax(long max) {
        this.requestBodyLogMax = max;
        return this;
    }

    public CommonHttpLoggingInterceptor setResponseBodyLogMax(long max) {
        this.responseBodyLogMax = max;
        return this;
    }

    private static String cut(String text, long max) {
        // With max 5, "abcdefgh" becomes "abcde…". The cast runs only when max is below the text's
        // int length, so it keeps max's value.
        return text.length() > max ? text.substring(0, (int) max) + "…" : text;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a local buffer to read its text; the request passed on is
            // the same object.
            request.body().writeTo(buffer);
            req.append('\n').append(cut(buffer.readUtf8(), requestBodyLogMax));
        }
        LogHelper.debug(TAG, req.toString());

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        StringBuilder res = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null) {
            MediaType type = body.contentType();
            // string() consumes the body, so the caller gets a new body built from the same text
            // and content type.
            String text = body.string();
            res.append('\n').append(cut(text, responseBodyLogMax));
            LogHelper.debug(TAG, res.toString());
            return response.newBuilder().body(ResponseBody.create(type, text)).build();
        }
        LogHelper.debug(TAG, res.toString());
        return response;
    }
}
