/*
 * Drives remote log-back through a singleton. asyncRequestApolloConfig posts
 * mRequestApolloRunnable to the main looper, which hands the HTTP fetch of a per-app JSON config
 * to ThreadManager. The runnable reposts itself every five minutes until a config body has been
 * read. If the config is enabled and lists the current user id, startPolling runs mPollRunnable
 * after thirty seconds and then every ten minutes. Each poll POSTs appId and deviceId to the check
 * URL on a worker thread. When the reply has a non-zero code and data, it calls
 * InternalTrack.sendLogBack with the formatted pull day and bizId.
 */
package com.cyvozo.track.event.logan;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMLogan;
import com.cyvozo.track.event.utils.NetworkHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类说明：ZMLoganManager
 */
public class ZMLoganManager {

    private static final String TAG = "ZMLoganManager";
    /**
     * 5 * 60 * 1000 = 300000 ms, the gap between config fetch attempts while no body has been
     * read.
     */
    private static final int REQUEST_APOLLO_TIME = 5 * 60 * 1000; //每五分钟去检测一下
    /**
     * 600000 ms between poll runs once polling has started.
     */
    private static final int POLLING_TIME = 10 * 60 * 1000; //每轮询的间隔时间
    /**
     * 30000 ms wait before the first poll after startPolling.
     */
    private static final int DELAY_POLL = 30 * 1000; //发起轮询延迟时间

    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    private Handler mMainHandler;
    /**
     * Becomes true as soon as a 200 reply's body is read, even if parsing then fails or the config
     * is off. After that the config runnable stops rescheduling itself.
     */
    private boolean mHasRequestedApollo;

    /**
     * Field initializers run once when the singleton is built. Later changes to the app, device or
     * user id in ZMLogan.Config are not seen by this instance.
     */
    private String mAppId = ZMLogan.Config.getInstance().getAppId();
    private String mDeviceId = ZMLogan.Config.getInstance().getDeviceId();
    private String mUserId = ZMLogan.Config.getInstance().getUserId();

    private static ZMLoganManager sInstance;
    /**
     * Created lazily by formatDate and reused; setTime changes it in place before each format.
     */
    private Date mDate;
    private SimpleDateFormat mSimpleDateFormat;
    private Gson mGson;
    /**
     * Built once by getRequest, so every poll sends the appId, deviceId and check URL captured on
     * first use.
     */
    private Request mRequest;

    /**多次去获取apollo的配置文件*/
    private Runnable mRequestApolloRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked before this run's own fetch finishes. After the first successful
            // read, the already-posted next run still fetches once more before the chain stops. A
            // second startPolling from that fetch is absorbed by removeCallbacks.
            if (!mHasRequestedApollo) {
                if (mMainHandler != null) {
                    mMainHandler.postDelayed(this, REQUEST_APOLLO_TIME);
                }
            }

            // The network call goes to a worker thread; the main-thread Handler only times the
            // attempts.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    requestApolloConfig();
                }
            });

        }
    };

    /**开始发起轮询任务*/
    private Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            ZLog.d(TAG, "run: PollRunnable...");
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    checkAndSendLog();
                }
            });
            // Reposted on every run whatever the check result, so once started, polling continues
            // every ten minutes.
            if (mMainHandler != null) {
                mMainHandler.postDelayed(this, POLLING_TIME);
            }

        }
    };


    /**
     * Bound to the main looper, so both runnables are scheduled and run there, whatever thread
     * calls asyncRequestApolloConfig.
     */
    private ZMLoganManager() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 开始日志回捞的流程：
     * 1.发起网络请求，得到回捞的指令；
     * 2.根据指令发送对应日期的日志。
     */
    private void checkAndSendLog() {

        try {
            ZLog.d(TAG, "checkAndSendLog: ");
            // When offline the poll is skipped; the next ten-minute tick tries again.
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "checkAndSendLog: internet is disable.");
                return;
            }
            ZMCheckLogBean checkBean = requestLogBackServer();
            if (checkBean == null) {
                ZLog.d(TAG, "checkAndSendLog: check bean is null.");
                return;
            }
            // A missing code or "0" ends here; a code of "1" with data goes on to send logs.
            if (checkBean.getCode() == null || checkBean.getCode().equals("0")) {
                ZLog.d(TAG, "checkAndSendLog: code == 0");
                return;
            }
            ZMCheckLogBean.Data data = checkBean.getData();
            if (data == null) {
                ZLog.d(TAG, "checkAndSendLog: data is null.");
                return;
            }
            // Turns pullDate milliseconds into a yyyy-MM-dd day string.
            String date = formatDate(data.getPullDate());
            // -1 stands for no bizId. It stays -1 when the field is empty or does not parse, e.g.
            // "7" gives 7 while "x" stays -1.
            int bizId = -1;
            if (!TextUtils.isEmpty(data.getBizId())) {
                try {
                    bizId = Integer.parseInt(data.getBizId());
                } catch (Exception e) {
                }
            }

            ZLog.d(TAG, "checkAndSendLog: date = " + date + ", bizId = " + bizId);
            InternalTrack.sendLogBack(date, bizId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates one Gson lazily and reuses it. Returns null when fromJson throws, so callers see a
     * parse failure as a null bean.
     */
    private <T> T convertJsonToBean(String json, Class<T> clazz) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            return mGson.fromJson(json, clazz);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reuses one formatter and one Date, setting the time before each format. Day boundaries
     * follow the device's default time zone.
     */
    private String formatDate(long time) {
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mDate = new Date();
        }

        mDate.setTime(time);
        return mSimpleDateFormat.format(mDate);
    }

    /**
     * Creates the single instance on first call, taking the class lock only while sInstance is
     * still null.
     */
    public static ZMLoganManager getInstance() {
        if (sInstance == null) {
            synchronized (ZMLoganManager.class) {
                if (sInstance == null) {
                    sInstance = new ZMLoganManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Caches a POST whose JSON body holds appId and deviceId, both read when the singleton was
     * built.
     */
    private Request getRequest() {
        if (mRequest == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appId", mAppId);
            jsonObject.addProperty("deviceId", mDeviceId);
            String postJson = jsonObject.toString();
            ZLog.d(TAG, "getRequest: request, post json = " + postJson);
            mRequest = new Request.Builder()
                    .url(ZMLogan.Config.getInstance().getLogBackCheckUrl())
                    .post(RequestBody.create(JSON, postJson))
                    .build();

        }

        return mRequest;
    }

    /**
     * 去请求远程的Apollo配置文件
     * 1.得到文件，转换user id，判断是否在此用户内，如果有，就开始进行轮询；
     * 2.如果没有，就不发起任何请求，并且不再去请求远程配置．
     */
    private void requestApolloConfig() {
        // Every early return before the flag is set leaves the five-minute retry running: offline,
        // no client, bad URL, I/O error, non-200 code or unreadable body.
        try {
            ZLog.d(TAG, "requestApolloConfig: ");
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "requestApolloConfig: internet is disable.");
                return;
            }
            OkHttpClient okHttpClient = ZMLogan.Config.getInstance().getOkHttpClient();
            if (okHttpClient == null) {
                ZLog.d(TAG, "requestLogBackServer: okhttp client is null.");
                return;
            }

            Response response;
            try {
                // For appId "a1" the segment is log-back-a1-android.json. It is appended to the
                // Apollo base URL along with version and deviceId query parameters.
                String configFileName = "log-back-" + mAppId + "-android.json";
                HttpUrl httpUrl = HttpUrl.parse(ZMLogan.Config.getInstance().getApolloUrl());
                // HttpUrl.parse returns null for a malformed or non-http(s) base URL.
                if (httpUrl == null) {
                    ZLog.d(TAG, "requestApolloConfig: http url is null.");
                    return;
                }

                httpUrl = httpUrl.newBuilder().addPathSegment(configFileName)
                        .addQueryParameter("version", ZMLogan.Config.getInstance().getApolloConfigVersion())
                        .addQueryParameter("deviceId", mDeviceId)
                        .build();
                // noCache makes OkHttp revalidate with the server instead of serving a stored copy
                // of the config.
                CacheControl cacheControl = new CacheControl.Builder()
                        .noCache()
                        .build();
                Request httpRequest = new Request.Builder()
                        .url(httpUrl)
                        .cacheControl(cacheControl)
                        .build();

                ZLog.d(TAG, "requestApolloConfig: request = " + httpRequest.url());
                response = okHttpClient.newCall(httpRequest).execute();

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The response is closed on this path too, so its connection is released.
            if (response.code() != 200) {
                ZLog.d(TAG, "requestApolloConfig: response.code = " + response.code());
                response.close();
                return;
            }

            String resultJson;
            try {
                resultJson = response.body().string();
                response.close();

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Set before parsing, so a malformed or disabled config still stops further fetches.
            mHasRequestedApollo = true;

            ZMApolloConfigBean apolloConfigBean = convertJsonToBean(resultJson, ZMApolloConfigBean.class);
            ZLog.d(TAG, "requestApolloConfig: configBean = " + apolloConfigBean);
            if (apolloConfigBean == null) {
                ZLog.d(TAG, "requestApolloConfig: apollo config is null.");
                return;
            }
            // A 0 switches log-back off; any other number is treated as on.
            if (apolloConfigBean.getLogBackEnable() == 0) {
                ZLog.d(TAG, "requestApolloConfig: config is turned off.");
                return;
            }
            List<String> userIds = apolloConfigBean.getUserIds();
            if (userIds == null) {
                return;
            }
            // Exact string match against the user id captured at construction; polling starts only
            // for listed users.
            if (userIds.contains(mUserId)) {
                startPolling();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parsed check reply. Returns null when there is no client, an I/O error, a
     * non-200 code, an unreadable or empty body, or JSON that fails to parse.
     */
    private ZMCheckLogBean requestLogBackServer() {
        ZLog.d(TAG, "requestLogBackServer: ");
        Response response;
        OkHttpClient okHttpClient = ZMLogan.Config.getInstance().getOkHttpClient();
        if (okHttpClient == null) {
            ZLog.d(TAG, "requestLogBackServer: okhttp client is null.");
            return null;
        }
        try {
            // getRequest reuses one cached Request, so every poll sends identical content.
            response = okHttpClient.newCall(getRequest()).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (response.code() != 200) {
            response.close();
            return null;
        }
        String resultJson;
        try {
            resultJson = response.body().string();
            response.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        ZLog.d(TAG, "requestLogBackServer: resultJson = " + resultJson);
        if (TextUtils.isEmpty(resultJson)) {
            ZLog.d(TAG, "requestLogBackServer: result json is null");
            return null;
        }

        ZMCheckLogBean checkBean = convertJsonToBean(resultJson, ZMCheckLogBean.class);
        ZLog.d(TAG, "requestLogBackServer: checkLogBean = " + checkBean);
        return checkBean;
    }

    private void startPolling() {

        ZLog.d(TAG, "startPolling: ");
        // 避免重复启动多条轮询
        mMainHandler.removeCallbacks(mPollRunnable);
        // The first poll runs 30 s later; mPollRunnable then reposts itself every ten minutes.
        mMainHandler.postDelayed(mPollRunnable, DELAY_POLL);
    }

    private void stopPolling(){
    }

    /**
     * 开始去请求Apollo的回捞配置
     */
    public void asyncRequestApolloConfig() {
        ZLog.d(TAG, "asyncRequestApolloConfig: userId = " + mUserId);
        // Posted with no delay, so the first config fetch is queued at once; later attempts follow
        // every five minutes.
        mMainHandler.post(mRequestApolloRunnable);
    }
}
