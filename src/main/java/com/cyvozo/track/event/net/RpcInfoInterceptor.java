/*
 * Adds tracing headers to outgoing requests and reports failed calls as RPC events. intercept
 * picks headers by URL substring: a zm-trace JSON header for configured track URLs, app and
 * platform headers for the tracking servers, and a random Search-Tag for URLs in the APM config. A
 * report is made when proceed throws, or when a listed domain answers with a status other than
 * 200. trackRpcEvent then builds a ZMTrackerRpc with timing, the URL and small plain-text bodies,
 * and hands it to InternalTrack. Calls to the tracking servers themselves are never reported.
 */
package com.cyvozo.track.event.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.apm.ApmAgent;
import com.cyvozo.track.event.model.ZMTrackerRpc;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.UUID;

import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;

public class RpcInfoInterceptor implements Interceptor {
    private static final String TAG = "RpcInfoInterceptor";

    /**
     * Host fragments matched by substring in isZmDomain; only non-200 responses from hosts
     * containing one of these are reported.
     */
    private static final String[] sZmDomains = new String[]{
        "site01.example",
        "site02.example",
        "site03.example",
        "site04.example",
        "site05.example",
        "site06.example",
        "site07.example",
        "site08.example",
        "site09.example",
        "site10.example",
        "site11.example",
        "site12.example",
        "site13.example",
        "site14.example",
        "site15.example",
        "site16.example",
        "site17.example",
        "site18.example",
        "site19.example",
        "site20.example",
        "site21.example",
        "site22.example",
        "site23.example",
        "site24.example",
        "site25.example",
        "site26.example",
        "site27.example",
        "site28.example",
        "site29.example",
        "site30.example",
        "site31.example",
        "site32.example",
        "site33.example",
        "site34.example",
        "site35.example",
        "site36.example",
        "site37.example",
        "site38.example",
        "site39.example",
        "site40.example",
        "site41.example",
        "site42.example",
    };

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Null with the no-argument constructor, in which case no request gets a zm-trace header.
     */
    private String[] mTrackUrls = null;              /* 这些host 上面添加zmtrace */
    /**
     * A body is captured only when its declared length is strictly between 0 and this many bytes.
     */
    private static final int RPC_MAX_LENGTH = 1024;  /* body 超长就不传了 */
    private static final String ZM_TRACE_HEADER = "zm-trace";
    private static final String ZM_TRACE_HEADER_USER_ID = "user_id";
    private static final String ZM_TRACE_HEADER_DEVICE_ID = "device_id";
    private static final String ZM_TRACE_HEADER_APP_ID = "app_id";
    private static final String ZM_TRACE_HEADER_TIME = "time";
    private static final String ZM_TRACE_HEADER_COUNT = "count";
    private static final String ZM_TRACE_HEADER_PAGE_ID = "page_id";
    private static final String ZM_TRACE_HEADER_PAGE_UUID = "page_uuid";
    public static final String ZM_APM_SEARCH_TAG_HEADER = "Search-Tag";

    /**
     * isTrackServer matches these as substrings of the full URL, so any path under them counts as
     * the tracking server.
     */
    private static final String ZM_SERVER_FAT_NO_SLASH = "https://i-test.site12.example/tracker";       // 数据流 FAT
    private static final String ZM_SERVER_UAT_NO_SLASH = "https://i.uat.site29.example/tracker";     // 数据流 UAT
    private static final String ZM_SERVER_PRD_NO_SLASH = "https://i.site12.example/tracker";     // 数据流 RPD

    private boolean isTrackServer(String url) {
        return url != null &&
                (url.contains(ZM_SERVER_FAT_NO_SLASH) ||
                        url.contains(ZM_SERVER_UAT_NO_SLASH) ||
                        url.contains(ZM_SERVER_PRD_NO_SLASH));
    }

    // 埋点服务器返回 417 时不需要埋点
    private boolean isNotNeedTrackCode(String url, int code) {
        return isTrackServer(url) && code == 417;
    }

    /**
     *  添加追踪相关的请求头，请求失败或返回码异常时上报 RPC 事件
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Taken before any header is added, so execTime in a report covers header building as well
        // as the network call.
        final long startTime = ServerTimestampManager.getInstance().getClientTime();
        Request request = chain.request();
        Response response;

        try {
            // 添加zmtrace，但只在配置的地方添加
            if (isNeededTraceHeader(request)) {
                request = addZMBackendTraceHeader(request);
            }
            // Requests to the tracking servers get app, platform and version headers; the same
            // URLs are excluded from reporting below.
            if (isTrackServer(request.url().toString())) {
                request = addZMSlbNginxHeader(request);
            }
            if (isApmSearchTag(request)) {
                request = addSearchTagHeader(request);
            }
            // Each helper returns either a new Request or, on error, the one it was given, so a
            // header problem never blocks the call.
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures on the tracking server's own traffic are not reported.
            if (!isTrackServer(request.url().toString())) {
                trackRpcEvent(request, null, startTime, e.getClass().getName(), e.toString());
            }
            // Rethrown after reporting, so the caller still sees the original failure.
            throw e;
        }

        try {
            // 返回码不是200，且不是埋点服务器、属于自有域名时埋点
            int code = response.code();
            // Any status other than exactly 200 counts, so a 204 or 304 from a listed host is
            // reported too.
            if (code != 200 && !isTrackServer(request.url().toString()) && isZmDomain(request.url().host())) {
                trackRpcEvent(request, response, startTime, String.valueOf(code), null);
            }
        } catch (Exception ignored) {
        }

        return response;
    }

    // 是否是埋点相关的域名
    private boolean isZmDomain(String host) {
        for (String domain : sZmDomains) {
            // Substring test on the host, so a subdomain of a listed host, or any longer name
            // containing it, also matches.
            if (host.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加入后台的zm-trace
     * zm-trace: user_id
     *           device_id
     *           app_id
     *           time 毫秒时间戳
     *           count
     *           page_id
     *           page_uuid
     * @param request 原来的请求
     * @return 新的请求
     */
    private Request addZMBackendTraceHeader(Request request) {
        // Any Throwable while reading config or building the JSON ends in returning the request
        // unchanged.
        try {
            ZMTrackerConfig trackerConfig = ZMTrackerConfig.getInstance();
            JsonObject obj = new JsonObject();
            obj.addProperty(ZM_TRACE_HEADER_USER_ID, trackerConfig.trackUserId());
            obj.addProperty(ZM_TRACE_HEADER_DEVICE_ID, trackerConfig.trackDeviceId());
            obj.addProperty(ZM_TRACE_HEADER_APP_ID, trackerConfig.trackAppId());
            //客户端时间戳，精确到毫秒
            obj.addProperty(ZM_TRACE_HEADER_TIME, String.valueOf(ServerTimestampManager.getInstance().getClientTime()));
            obj.addProperty(ZM_TRACE_HEADER_COUNT, trackerConfig.trackCounter());
            obj.addProperty(ZM_TRACE_HEADER_PAGE_ID, trackerConfig.trackPageID());
            obj.addProperty(ZM_TRACE_HEADER_PAGE_UUID, trackerConfig.trackPageUUID());
            String traceString = null;
            try {
                traceString = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(traceString)) {
                // addHeader appends, so a zm-trace header already on the request is kept and a
                // second one is added beside it.
                return request.newBuilder().addHeader(ZM_TRACE_HEADER, traceString).build();
            }
        } catch (Throwable ignored) {
            // do nothing
        }
        return request;
    }

    /**
     * Config values are sent as they are; any exception while building returns the original
     * request without these headers.
     */
    private Request addZMSlbNginxHeader(Request request) {
        try {
            Request.Builder builder = request.newBuilder();
            builder.addHeader("aid", ZMTrackerConfig.getInstance().trackAppId());
            builder.addHeader("csrc", "Android");
            builder.addHeader("appv", ZMTrackerConfig.getInstance().trackAppVersion());
            builder.addHeader("tv", "1.3.7");
            return builder.build();
        } catch (Exception e) {
            //do nothing
        }
        return request;
    }

    /**
     * Matches by substring anywhere in the full URL, so an entry can be a host, a path or a whole
     * prefix.
     */
    private boolean isNeededTraceHeader(Request request) {
        try {
            if (mTrackUrls != null) {
                String url = request.url().toString();
                for (String track : mTrackUrls) {
                    if (url.contains(track)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 是否有埋点监测地址
     * @param request 请求
     * @return true代表是监测地址
     */
    private boolean isApmSearchTag(Request request) {
        // 是否返回到apmConfig，如果有一个包含，那么需要添加search-tag，进行APM监控
        if (ApmAgent.getApmConfig() != null) {
            // The test is contains, not startsWith, so an entry matches anywhere in the URL.
            List<String> stagUrls = ApmAgent.getApmConfig().getStagUrls();
            if (stagUrls != null) {
                String url = request.url().toString();
                for (String urlPrefix : stagUrls) {
                    if (url.contains(urlPrefix)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 添加查询tag
     * @param request 请求
     * @return 新请求
     */
    private Request addSearchTagHeader(Request request) {
        try {
            // A fresh random UUID per request, so each monitored call carries its own tag.
            String uuid = UUID.randomUUID().toString();

            if (!TextUtils.isEmpty(uuid)) {
                // header replaces any Search-Tag the caller set, unlike the addHeader calls used
                // for the other headers.
                return request.newBuilder().header(ZM_APM_SEARCH_TAG_HEADER, uuid).build();
            }
        } catch (Throwable ignore) {

        }
        return request;
    }

    /**
     * 构造函数
     * @param trackUrls 打上zm-trace头的host
     */
    public RpcInfoInterceptor(String[] trackUrls) {
        // The array is kept by reference, so later changes to it by the caller change which URLs
        // match.
        mTrackUrls = trackUrls;
    }

    public RpcInfoInterceptor() {
    }

    /**
     * A missing header counts as readable. Identity and gzip are the only encodings the capture
     * code handles, so any other value, such as br, skips body capture.
     */
    private boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Reads at most 16 code points from the first 64 bytes of a copy. It rejects the body at the
     * first control character that is not whitespace, so a tab or newline passes and a NUL byte
     * fails.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            // Copying into prefix leaves the original buffer unread for the later readString.
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * code is either the HTTP status as text or the class name of a thrown exception; a given
     * message wins over the response's reason phrase.
     */
    private void trackRpcEvent(@NonNull Request request, Response response, long startTime, @NonNull String code, String message) {
        try {
            ZLog.d(TAG, "trackRpcEvent, code = " + code);
            ZMTrackerRpc rpcModel = new ZMTrackerRpc();
            rpcModel.startTime = startTime;
            // Elapsed time from before the headers were added until now.
            rpcModel.execTime = ServerTimestampManager.getInstance().getClientTime() - startTime;
            rpcModel.exception = true;
            rpcModel.code = code;
            // 添加message，优先用传入的message，否则用响应的message
            if (!TextUtils.isEmpty(message)) {
                rpcModel.message = message;
            } else if (response != null && !TextUtils.isEmpty(response.message())) {
                rpcModel.message = response.message();
            }

            rpcModel.protocol = request.url().scheme();
            rpcModel.invokeId = request.url().toString();
            // 如果带了参数，去掉
            if (rpcModel.invokeId.contains("?")) {
                rpcModel.invokeId = rpcModel.invokeId.split("\\?")[0];
                rpcModel.query = request.url().encodedPath() + "?" + request.url().encodedQuery();
            }
            try {
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    // contentLength is -1 for bodies of unknown size, such as a gzip-wrapped one,
                    // so those are never captured; empty bodies are skipped too.
                    if (requestBody.contentLength() > 0 &&
                            requestBody.contentLength() < RPC_MAX_LENGTH &&
                                    !bodyHasUnknownEncoding(request.headers())) {
                        Buffer buffer = new Buffer();
                        // Copies the whole request body into memory; its size was just checked to
                        // be below RPC_MAX_LENGTH.
                        requestBody.writeTo(buffer);
                        Charset charset = UTF8;
                        MediaType contentType = requestBody.contentType();
                        boolean textBody = true;
                        try {
                            if (contentType != null) {
                                charset = contentType.charset(UTF8);
                            }
                        } catch (UnsupportedCharsetException e) {
                            // An unsupported declared charset marks the body as non-text, and it
                            // is not recorded.
                            textBody = false;
                        }
                        charset = (charset == null ? UTF8 : charset);
                        if (textBody && isPlaintext(buffer)) {
                            rpcModel.requestModel = buffer.readString(charset);
                        }
                    }
                }
            } catch (Exception ignored) {
                // no op
            }

            try {
                // hasBody rules out responses that carry no body under HTTP rules, such as replies
                // to HEAD.
                if (response != null && HttpHeaders.hasBody(response) && !bodyHasUnknownEncoding(response.headers())) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The declared Content-Length, or -1 when none is sent, which later rules
                        // out capture; for gzip responses this is the compressed size.
                        long len = responseBody.contentLength();
                        BufferedSource source = responseBody.source();
                        // Loads the whole body into the source's buffer without consuming it, so
                        // the caller can still read the response afterwards.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();
                        GzipSource gzippedResponseBody = null;
                        try {

                            if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                                // Gunzips a clone into a fresh buffer, leaving the shared source
                                // buffer compressed and intact for the caller.
                                gzippedResponseBody = new GzipSource(buffer.clone());
                                buffer = new Buffer();
                                buffer.writeAll(gzippedResponseBody);
                            }
                        } finally {
                            // Closed even when inflating fails.
                            Util.closeQuietly(gzippedResponseBody);
                        }

                        Charset charset = UTF8;
                        MediaType contentType = responseBody.contentType();
                        boolean textBody = true;
                        try {
                            if (contentType != null) {
                                charset = contentType.charset(UTF8);
                            }
                        } catch (UnsupportedCharsetException e) {
                            textBody = false;
                        }
                        charset = (charset == null ? UTF8 : charset);
                        // The size cap uses the declared length, so a small body sent without
                        // Content-Length is still skipped.
                        if (len > 0 && len < RPC_MAX_LENGTH && textBody && isPlaintext(buffer)) {
                            // Reads from a clone because, when no gunzip ran, buffer is still the
                            // caller's response buffer.
                            rpcModel.responseModel = buffer.clone().readString(charset);
                        }
                    }
                }
            } catch (Exception ignored) {
                // no op
            }

            // Sent after both body captures are attempted; a failure in either one just leaves
            // that field unset.
            InternalTrack.trackRpc(rpcModel);
            // Subtracting execTime leaves only the time spent building this report.
            ZLog.d(TAG, "trackRpcEvent, interceptor cost time: " + (ServerTimestampManager.getInstance().getClientTime() - startTime - rpcModel.execTime));
        } catch (Exception ignored) {
            // do nothing
        }
    }
}
