/*
 * A process-wide singleton that builds the OkHttp client and the Retrofit instances behind the API
 * services. init must run first: it stores the Context that the disk cache and the network checks
 * need, builds the default client and, once per process, the shared Retrofit bound to the teacher
 * API base URL. createService uses that shared Retrofit, while createServiceWithUrl builds a new
 * one on each call for another base URL and interceptor pair. A mutable header map is also kept
 * here and exposed through getHeaders and the edit methods.
 */
package com.cyvozo.lib.common.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.EnvHelper;
import com.cyvozo.lib.common.util.LogHelper;
import com.cyvozo.lib.common.util.NetUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String TAG = "RetrofitManager";
    /**
     * volatile lets the double-checked locking in getInstance and initRetrofit publish fully built
     * objects; retrofit is static, so one instance serves every caller.
     */
    private static volatile RetrofitManager instance = null;
    private static volatile Retrofit retrofit;

    private OkHttpClient okHttpClient;
    private Cache cache;
    private Context context;
    private HashMap<String, String> headers = new HashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each Retrofit gets a fresh Gson with this date pattern, and debuggable builds also apply
     * DebugGsonStrategy both when writing and when reading JSON.
     */
    private Gson buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        boolean isDebug = EnvHelper.isDebuggable();
        if (isDebug) {
            gsonBuilder.addSerializationExclusionStrategy(new DebugGsonStrategy()).addDeserializationExclusionStrategy(new DebugGsonStrategy());
        }
        return gsonBuilder.create();
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 86,400 seconds, which is one day: how long an expired cached response may still be served
     * when offline.
     */
    private static final long MAX_STALE_SECONDS = 60 * 60 * 24L;
    private static final String OFFLINE_CACHE_CONTROL = "only-if-cached, max-stale=" + MAX_STALE_SECONDS;

    /**
     * 回应缓存头
     */
    public static final String CACHE_CONTROL_HEADER = "Cache-Control: public, max-age=3600";

    /**
     * 浏览器 User-Agent 请求头
     */
    public static final String USER_AGENT_HEADER = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";

    private Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetUtils.isNetworkAvailable(context)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                LogHelper.error(TAG, "no network Get from cache");
            }
            Response response = chain.proceed(request);
            if (NetUtils.isNetworkAvailable(context)) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .header("Cache-Control", "public, max-age=3600")
                        .build();
            }
            return response.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS)
                    .build();
        }
    };


    /**
     * The context must be set before the client is built, since the cache directory comes from it;
     * a second init rebuilds okHttpClient but keeps the first Retrofit, because initRetrofit
     * builds only while retrofit is null.
     */
    public void init(Context context) {
        this.context = context;
        okHttpClient = buildOkHttpClient(new TeacherBaseUrl(), new HeaderInjector());
        initRetrofit(okHttpClient);
    }

    private void initRetrofit(OkHttpClient okHttpClient) {
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    LogHelper.debug(TAG, "Response from: initRetrofitTeacher=");
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiEndpoints.getTeacherApiBaseUrl())
                            .client(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create(buildGson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    public <T> T createService(final Class<T> clz) {
        LogHelper.debug(TAG, "Response from: createTeacherApiService=");
        // Works only after init; before that the shared retrofit is still null.
        return retrofit.create(clz);
    }

    /**
     * Builds a new Retrofit on every call, with a client that shares the default client's pool,
     * dispatcher and cache but uses the given interceptors; the cache also needs init to have set the context.
     */
    public <T> T createServiceWithUrl(final Class<T> clz, String baseUrl, BaseUrlInterceptor baseUrlInterceptor,
                                      HeaderInterceptor headerInterceptor) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildOkHttpClient(baseUrlInterceptor, headerInterceptor))
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clz);
    }

    private OkHttpClient buildOkHttpClient(BaseUrlInterceptor baseUrlInterceptor, HeaderInterceptor headerInterceptor) {
        LogHelper.debug(TAG, "Response from: initOkHttpClient=");
        // The 100 MiB cache (104,857,600 bytes in cacheDir/HttpCache) is created once and shared
        // by every client built here.
        if (cache == null) {
            File cacheFile = new File(context.getCacheDir(), "HttpCache");
            cache = new Cache(cacheFile, 1024 * 1024 * 100);
        }
        // Later clients start from the default one, and both interceptor lists are cleared so each
        // client gets only the interceptors added below instead of stacking them.
        OkHttpClient.Builder builder = okHttpClient == null ? new OkHttpClient.Builder() : okHttpClient.newBuilder();
        builder.interceptors().clear();
        builder.networkInterceptors().clear();
        // Application interceptors run in the order added: baseUrlInterceptor, body logging capped
        // at 2000 for requests and 20000 for responses, then the cache rules; the header
        // interceptor runs only at the network level.
        return builder
                .cache(cache)
                .addInterceptor(baseUrlInterceptor)
                .addInterceptor(new CommonHttpLoggingInterceptor()
                        .setLevel(CommonHttpLoggingInterceptor.Level.BODY)
                        .setRequestBodyLogMax(2000L)
                        .setResponseBodyLogMax(20000L))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addNetworkInterceptor(headerInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public void addHeader(@NonNull String key, @NonNull String value) {
        // A null key returns with no change, and a key already present has its value overwritten.
        if (key == null || key.length() < 0) return;
        headers.put(key, value);
    }

    public void setHeaders(@NonNull HashMap<String, String> headers) {
        if (headers == null || headers.size() < 0) return;
        // Stores the given map itself rather than a copy, so edits made through this class and
        // edits made to the caller's map affect each other; a null map is ignored.
        this.headers = headers;
    }

    public void clearHeaders() {
        headers.clear();
    }

    public void removeHeader(@Nullable String key) {
        headers.remove(key);
    }
}
