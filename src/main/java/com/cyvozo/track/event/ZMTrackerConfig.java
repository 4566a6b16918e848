/*
 * Holds the tracker's process-wide configuration in a lazily created singleton and runs its
 * start-up sequence. Each init overload first hands a worker executor or RxJava scheduler to
 * ThreadManager. initConfig then checks that the app runs in its main process and stores the
 * context and ids. It picks the server URL, builds the Gson used for serialization, fills the
 * shared commonArgs map through ZMTrackerConst, records a launch event, registers for network
 * changes and initializes DBStore, setting sIsInit last. The fluent setters forward tuning values
 * to DBStore or write user fields into commonArgs, and the track* getters read those values back.
 */
package com.cyvozo.track.event;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvozo.track.event.net.TrackerRetrofitManager;
import com.cyvozo.track.event.utils.NetworkHelper;
import com.cyvozo.track.event.utils.SystemUtil;

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ZMTrackerConfig {
    /**
     * Static flag set only at the very end of initConfig; a null Application or a non-main process
     * leaves it false.
     */
    static boolean sIsInit = false;
    private Context context;
    private String envUrl;
    private Handler mMainHandler;
    private String mAppId;
    private String mChannelId;
    private int mServerType;
    private boolean mIsMainProcess = false;
    private Gson gson;
    private OkHttpClient client;

    /**
     * Empty body, so calls have no effect on upload timing.
     */
    @Deprecated
    public static void setImmediateTime(int sec) {

    }

    /**
     * The default process of an Android app is named after its package, so a match means the main
     * process; an empty name from getCurrentProcessName never matches.
     */
    private boolean checkCurProcessIsMainProcess(Application app) {
        String curProcess = getCurrentProcessName(app);
        return app.getPackageName().equals(curProcess);
    }

    /**
     * Scans the running processes for the entry whose pid equals this process's pid and returns
     * its name, or "" when no entry matches.
     */
    private String getCurrentProcessName(Application app) {
        int pid = android.os.Process.myPid();
        String procesName = "";
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) procesName = process.processName;
        }
        return procesName;
    }

    /**
     * Holder-class idiom: the JVM creates the instance on the first call to this method, and class
     * initialization is thread-safe without explicit locking.
     */
    public static ZMTrackerConfig getInstance() {
        return ZMTrackerConfig.ZMInstance.instance;
    }

    private void initConfig(Application app, String appId, String channelId, int serverType) {
        if (null == app) {
            Log.e(ZMTrackerConst.TAG, "context 没有完成配置");
            return;
        }

        // The main-process check gates everything below; in another process the method returns
        // before any field is set, so getters such as getGson and getContext keep returning null.
        mIsMainProcess = SystemUtil.isMainProcess(app);

        if (!mIsMainProcess) {
            ZLog.e(ZMTrackerConst.TAG, "child process is not support.");
            return;
        }

        // Keeps the application context rather than the passed object, so the stored context lives
        // as long as the process.
        this.context = app.getApplicationContext();
        mAppId = appId;
        mChannelId = channelId;

        // Sets mServerType and envUrl, which serverUrl and toastErrorMessageFAT read later.
        configServerUrl(serverType);

        mMainHandler = new Handler(app.getMainLooper());

        // fields named "id" are left out of the serialized JSON
        gson = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                if ("id".equals(fieldAttributes.getName())) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create();

        // Puts app and device fields into the shared commonArgs map; trackDeviceId,
        // trackAppVersion and similar getters read them from there.
        ZMTrackerConst.getInstance().configDeviceCommonArgs(app, mAppId, channelId);

        InternalTrack iTrack = new InternalTrack();
        iTrack.trackLaunch();

        NetworkHelper.regNetworkConnectionChangeObservable(context);

        DBStore.getInstance().init();
        // Set only after every earlier step has returned, so isTrackerSdkInited reports true only
        // for a completed start-up.
        sIsInit = true;

        ZLog.i(ZMTrackerConst.TAG, "ZMTrack init ok");
    }

    /**
     * Maps 0, 1 and 2 to the FAT, UAT and PRD constants. Any other value, for example 7, also
     * selects FAT, but mServerType still stores 7, so toastErrorMessageFAT stays silent because it
     * requires exactly 0.
     */
    public void configServerUrl(int serverType) {
        mServerType = serverType;

        if (serverType == 0) {
            envUrl = ZMTrackerConst.ZM_SERVER_FAT;
        } else if (serverType == 1) {
            envUrl = ZMTrackerConst.ZM_SERVER_UAT;
        } else if (serverType == 2) {
            envUrl = ZMTrackerConst.ZM_SERVER_PRD;
        } else {
            envUrl = ZMTrackerConst.ZM_SERVER_FAT;
        }
        envUrl = hostUrl(envUrl);
    }

    /**
     * The tracker's hosts are outside ones: when the system property "zm.tracker" holds a base URL
     * (e.g. http://127.0.0.1:8080/), a URL's scheme and host are replaced by it.
     */
    public static String hostUrl(String url) {
        String host = System.getProperty("zm.tracker");
        return host == null ? url : url.replaceFirst("^https?://[^/]+/", host);
    }

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Creates a main-looper handler from the stored context when initConfig did not create one.
     */
    public Handler getMainHandler() {
        if (null == mMainHandler) {
            mMainHandler = new Handler(context.getMainLooper());
        }
        return mMainHandler;
    }

    /**
     * Returns only what okHttpClient() stored, or null when it was never called.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void init(Application app, String appId, String channelId, int serverType) {
        // The default overload passes a new single-thread executor to ThreadManager, so work given
        // to that executor runs one task at a time.
        this.init(app, appId, channelId, serverType, Executors.newSingleThreadExecutor());
    }

    public boolean isMainProcess() {
        return mIsMainProcess;
    }

    public boolean isTrackerSdkInited() {
        return sIsInit;
    }

    /**
     * Uses the Gson built in initConfig, so fields named id are omitted; gson is null until init
     * has run in the main process.
     */
    public String objToString(Object obj) {
        return gson.toJson(obj);
    }

    public ZMTrackerConfig okHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public void restoreDefaultValue() {
        DBStore.getInstance().restoreDefaultValue();
    }

    /**
     * Unlike configServerUrl, this also tells TrackerRetrofitManager to switch to the new URL.
     */
    public ZMTrackerConfig serverType(int type) {
        configServerUrl(type);
        TrackerRetrofitManager.getInstance().chgServerUrl();
        return this;
    }

    public String serverUrl() {
        return envUrl;
    }

    public ZMTrackerConfig setCacheQueueSize(int size) {
        DBStore.getInstance().setCacheQueueSize(size);
        return this;
    }

    public ZMTrackerConfig setClearDbErrorCount(int count) {
        DBStore.getInstance().setClearDbErrorCount(count);
        return this;
    }

    public ZMTrackerConfig setCursorWindowSize(int size) {
        DBStore.getInstance().setCursorWindowSize(size);
        return this;
    }

    public ZMTrackerConfig setDebugLog(boolean enable) {
        ZLog.setDebug(enable);
        return this;
    }

    /**
     * Values go into a ConcurrentHashMap, which throws NullPointerException on a null value.
     */
    public ZMTrackerConfig setNamespace(@NonNull String namesapce) {
        ZMTrackerConst.commonArgs.put(ZMTrackerConst.NAMESPACE, namesapce);
        return this;
    }

    public ZMTrackerConfig setRole(@NonNull String role) {
        ZMTrackerConst.commonArgs.put(ZMTrackerConst.ROLE, role);
        return this;
    }

    public ZMTrackerConfig setUploadBatchSize(int size) {
        DBStore.getInstance().setUploadBatchSize(size);
        return this;
    }

    public ZMTrackerConfig setUploadBuffSize(int size) {
        DBStore.getInstance().setUploadBuffSize(size);
        return this;
    }

    public ZMTrackerConfig setUploadNormalTimeInterval(int interval) {
        DBStore.getInstance().setUploadNormalTimeInterval(interval);
        return this;
    }

    public ZMTrackerConfig setUploadQuickTimeInterval(int interval) {
        DBStore.getInstance().setUploadQuickTimeInterval(interval);
        return this;
    }

    public ZMTrackerConfig setUserId(@NonNull String userId) {
        ZMTrackerConst.commonArgs.put(ZMTrackerConst.USER_ID, userId);
        return this;
    }

    /**
     * Posts a long toast on the main thread only when the handler exists and the server type is
     * exactly 0; after serverType(2), for example, nothing is shown.
     */
    public void toastErrorMessageFAT(final String message) {
        Handler mainHandler = mMainHandler;
        if (null != mainHandler && mServerType == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public String trackAppId() {
        return mAppId;
    }

    public String trackAppVersion() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.APP_VERSION);
    }

    public String trackChannelId() {
        return mChannelId;
    }

    public int trackCounter() {
        return TrackAction.getCounter();
    }

    public String trackDeviceId() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_ID);
    }

    public String trackDeviceManufacturer() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_MANUFACTURER);
    }

    public String trackDeviceModel() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.DEVICE_MODEL);
    }

    /**
     * The NEW_DEVICE entry is "1" when this launch generated the device id and "0" otherwise; a
     * missing, empty or non-numeric value returns 0.
     */
    public int trackNewDevice() {
        try {
            String newDevice = ZMTrackerConst.commonArgs.get(ZMTrackerConst.NEW_DEVICE);

            if (!TextUtils.isEmpty(newDevice)) {
                return Integer.parseInt(newDevice);
            }
        } catch (Throwable ignored) {
        }

        return 0;
    }

    public String trackOSVersion() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.OS_VERSION);
    }

    public String trackPageID() {
        return TrackAction.currentPageId();
    }

    public String trackPageUUID() {
        return TrackAction.currentPageUUID();
    }

    public int trackServerType() {
        return mServerType;
    }

    public String trackSessionId() {
        return TrackAction.getSessionId();
    }

    public String trackUserId() {
        return ZMTrackerConst.commonArgs.get(ZMTrackerConst.USER_ID);
    }

    /**
     * Overwrites USER_ID and ROLE with empty strings instead of removing them, since the map
     * cannot hold null.
     */
    public void userLogout() {
        ZMTrackerConst.commonArgs.put(ZMTrackerConst.USER_ID, "");
        ZMTrackerConst.commonArgs.put(ZMTrackerConst.ROLE, "");
    }

    private static class ZMInstance {
        private static final ZMTrackerConfig instance = new ZMTrackerConfig();
    }

    public void init(Application app, String appId, String channelId, int serverType, Executor customThread) {
        ThreadManager.getInstance().initThread(customThread);
        initConfig(app, appId, channelId, serverType);
    }

    /**
     * Same as the Executor overload, but hands an RxJava Scheduler to ThreadManager before running
     * initConfig.
     */
    public void init(Application app, String appId, String channelId, int serverType, Scheduler custom) {
        ThreadManager.getInstance().initThread(custom);
        initConfig(app, appId, channelId, serverType);
    }
}
