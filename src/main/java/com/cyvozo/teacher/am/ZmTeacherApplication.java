/*
 * Application object for the teacher app. attachBaseContext installs multidex and hot patching.
 * onCreate reads the process name: only the main package process loads the saved session, sets
 * network headers and starts deferred and background SDK work, while other processes on API 28 and
 * later get their own WebView data directory. Several analytics and SDK steps start only once the
 * first-install flag is set. The static appContext set in onCreate is read by static helpers, push
 * handlers and background refreshes, so they depend on onCreate having run. Notification taps from
 * Umeng end in dispatchPushMessage.
 */
package com.cyvozo.teacher.am;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.jzvd.Jzvd;

import com.blankj.ALog;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.ninegrid.NineGridView;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobot.chat.SobotApi;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.interceptor.RetrofitManager;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.DeviceUtil;
import com.cyvozo.lib.common.util.EnvHelper;
import com.cyvozo.lib.common.util.EyeCareManager;
import com.cyvozo.lib.common.util.FileUtil;
import com.cyvozo.lib.common.util.LaunchHelper;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.app.dao.DaoManager;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.RecruitTeacherEvent;
import com.cyvozo.teacher.am.model.SerializableMap;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.AppSdkInitializer;
import com.cyvozo.teacher.common.util.DevToolsHelper;
import com.cyvozo.teacher.common.util.GlideLoader;
import com.cyvozo.teacher.common.util.PushRouter;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.ZmHeader;

import e.c.a.m;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZmTeacherApplication extends App {
    /**
     * TalkingData app ids chosen in initTalkingData from the user's token, entry state and
     * full-time flag.
     */
    public static final String TCAGENT_APP_ID_TEACHER = "YOUR_TALKINGDATA_APP_ID_TEACHER";
    public static final String TCAGENT_APP_ID_FULL_TIME = "YOUR_TALKINGDATA_APP_ID_FULL_TIME";
    public static final String TCAGENT_APP_ID_DEFAULT = "YOUR_TALKINGDATA_APP_ID_DEFAULT";

    public static final String KEY_ALT_ONE = "YOUR_APP_ID_ALT_1";
    public static final String KEY_ALT_TWO = "YOUR_APP_ID_ALT_2";
    public static final String KEY_ALT_THREE = "YOUR_APP_ID_ALT_3";
    /**
     * The key and message secret passed to UMConfigure.init in initUmeng.
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_APP_KEY_BACKUP = "YOUR_UMENG_APP_KEY_BACKUP";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String APP_ID_PRIMARY = "YOUR_APP_ID_PRIMARY";
    private static final String APP_ID_SECONDARY = "YOUR_APP_ID_SECONDARY";

    /*****************平台和API版本*****************/
    public final static String PLATFORM = "AM";
    /**
     * Sent as the Api-Version header by initSdks.
     */
    public final static String API_VERSION = "5.7.0";




    /**
     * Compared with the name read from /proc in onCreate; only this process runs the full setup.
     */
    private static final String MAIN_PROCESS_NAME = "com.cyvozo.teacher.am";

    /*****************微信、QQ、微博分享的appId*****************/
    public ZmTeacherApplication() {
        // Share-platform keys are registered in the constructor, so they are set before
        // attachBaseContext and onCreate run.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    static {
        // Runs once when the class loads, so a SmartRefreshLayout created later gets a ZmHeader
        // tinted with colorAccent by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(new int[]{R.color.colorAccent});
                return new ZmHeader(context);
            }
        });

    }

    /**
     * Static, so every caller of getPushExtras shares the same map for the life of the process.
     */
    private static HashMap<Integer, String> pushExtras = new HashMap<>();

    /**
     * 获取推送参数
     */
    public static HashMap<Integer, String> getPushExtras() {
        // Callers never receive null: a null field is replaced by a new empty map.
        if (pushExtras == null) {
            pushExtras = new HashMap<>();
        }
        return pushExtras;
    }

    /**
     * Returns true only when this pid appears in the running-process list under the package name.
     * A null or empty list gives false.
     */
    private static boolean assignInstance(Application app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = app.getPackageName();

        int myPid = android.os.Process.myPid();
        if (processInfos == null || processInfos.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Set in onCreate and null before that; loadTeacherEnv, initTalkingData and the push handler
     * read it.
     */
    static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both run here, before onCreate. MultiDex must be installed before any class outside the
        // primary dex is loaded.
        MultiDex.install(base);
        Beta.installTinker();
        // The finalizer watchdog is stopped only on devices that DeviceUtil reports as needing it.
        if (DeviceUtil.needsWatchdogFix()) {
            disableFinalizerWatchdog();
        }
    }

    /**
     * 通过反射停止 FinalizerWatchdogDaemon
     */
    public static void disableFinalizerWatchdog() {
        // Loads the hidden watchdog daemon class, takes the stop method from its superclass and
        // the singleton from INSTANCE, then calls stop on it. Any failure, such as the class or
        // member not existing on this Android version, is caught and printed, so startup goes on.
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since the setup below and the static helpers it calls read appContext.
        appContext = this;
        LaunchHelper.init();
        // Errors RxJava cannot deliver to a subscriber are only printed, instead of going to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        // onCreate runs in each process started for this app, so the process name decides what
        // gets set up.
        String processName = getProcessName(android.os.Process.myPid());

        // If the name cannot be read, neither branch runs: there is no main-process setup and no
        // WebView suffix.
        if (processName != null) {
            if (processName.equals(MAIN_PROCESS_NAME)) {
                initSdks();
                initVideoAndChat();
                initInBackground();
                // Registered only in the main process, to show and clear the eye-care overlay as
                // the app enters and leaves the foreground.
                registerActivityLifecycleCallbacks(new ActivityCounter());
            } else {
                // 非主进程使用单独的 WebView 数据目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28, processes cannot share one WebView data directory, so each
                    // other process uses its own name as the suffix.
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        // Umeng is set up only after the first-install flag is set, and in any process that
        // reaches this line.
        if (SpHelper.isFlagSet(this, InputPhoneActivity.FIRST_INSTALL_EXTRA)) {
            AppSdkInitializer.initUmeng(getApplicationContext(), this);
        }
        /*网易云的初始化*/
        LoginInfo info = new LoginInfo("","","YOUR_NIM_APP_KEY");
        // The IM SDK is configured in every process, not only the main one, using the storage root
        // from buildNimOptions.
        com.netease.nimlib.sdk.NIMClient.config(this,info,buildNimOptions());
        
        m.a(this);
        m.a(17, 0, 0);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory cache when the system runs low on memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN means the app's UI is no longer visible, so the whole memory cache is cleared.
        // Glide then also trims by level for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * 获取指定进程的进程名
     */
    protected static String getProcessName(int pid) {
        // The reader is closed in finally whether or not the read succeeds; a close failure is
        // only printed.
        BufferedReader reader = null;
        try {
            // The file holds NUL-terminated arguments and no newline, so readLine returns the
            // whole content. trim removes the trailing NULs, since they are below the space
            // character. Example: "com.cyvozo.teacher.am\0" becomes "com.cyvozo.teacher.am".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty line is returned as is. A read error falls through to Android's own answer.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Where the host has no /proc entry for the app (Robolectric), API 28 and later answer it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }
    /**
     * Runs Umeng setup on a new thread so the caller is not blocked. It passes the key, the
     * UMENG_CHANNEL meta-data and the message secret to UMConfigure.init, then registers the push
     * agent with this package's register callback, message handler and click handler, each given
     * this application. Notification sound, lights and vibration are set to 0 before the click
     * handler is attached, and UMShareAPI is started last.
     */
    public void initUmeng() {
        new Thread(() -> {
            Config.isJumptoAppStore = true;
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(
                    getApplicationContext(),
                    UMENG_APP_KEY,
                    AppInfo.getMetaData(getApplicationContext(), "UMENG_CHANNEL"),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    UMENG_MESSAGE_SECRET);
            MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);
            //获取消息推送代理示例
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            // The register result is only logged. Message handling goes to PushRouter, and taps go
            // to dispatchPushMessage.
            mPushAgent.register(new PushRegisterCallback(this));
            mPushAgent.setMessageHandler(new PushMessageHandler(this));
            mPushAgent.setNotificationPlaySound(0);
            mPushAgent.setNotificationPlayLights(0);
            mPushAgent.setNotificationPlayVibrate(0);
            mPushAgent.setNotificationClickHandler(new PushClickHandler(this));
            //启动UMShare sdk
            UMShareAPI.get(this);
        }).start();
    }

    /**
     * 主进程初始化
     */
    private void initSdks() {
        //加载老师端环境
        loadTeacherEnv();

        //加载登录信息
        UserSession.loadSession(this);

        // The environment name and session are loaded before any header is added, because the
        // Cookie and token headers come from the loaded user.
        DaoManager.getInstance().init(this).setDebug(false);
        Utils.init(this);
        // 初始化下载组件
        FileDownloader.setup(this);
        RetrofitManager.getInstance().init(this);
        // Session headers are added only when loadSession found a user. The Cookie holds its
        // sessionId, and the token header holds its token.
        if (UserSession.getCurrentUser() != null) {
            if (SpHelper.isFlagSet(this, InputPhoneActivity.FIRST_INSTALL_EXTRA)) {
                AppSdkInitializer.initTCAgent(this);
            }
            RetrofitManager.getInstance().addHeader("Cookie", "sessionId=" + UserSession.getCurrentUser().getSessionId());
            RetrofitManager.getInstance().addHeader("token", UserSession.getCurrentUser().getToken());
        }

        /*设置后台Api认识的API接口版本，和API接口关联*/
        RetrofitManager.getInstance().addHeader("Api-Version", ZmTeacherApplication.API_VERSION);
        /*设置Api认识的客户端应用版本*/
        RetrofitManager.getInstance().addHeader("version", AppInfo.getVersionName(this));
        /*设置Api认识的客户端应用Code*/
        RetrofitManager.getInstance().addHeader("version_code", String.valueOf(AppInfo.getVersionCode(this)));
        /*设置Api认识的客户端平台*/
        RetrofitManager.getInstance().addHeader("platform", PLATFORM);
        // Developer tools start only in the dev or debug environment. The version and platform
        // headers above are added whether or not anyone is logged in.
        initDevTools();
        // The tracker starts only after the first-install flag is set, like the TCAgent call
        // above.
        if (SpHelper.isFlagSet(this, InputPhoneActivity.FIRST_INSTALL_EXTRA)) {
            AppSdkInitializer.initTracker();
        }
    }

    private void initDevTools() {
        if (EnvHelper.isDevEnv()  || EnvHelper.isDebugEnv()) {
            DevToolsHelper.init(this);
        }
    }

    private static void loadTeacherEnv() {
        // Reads appContext, so it only works after onCreate has set it, as it has by the time
        // initSdks runs.
        ApiEndpoints.envName =  SpHelper.getString(appContext, "teacher_env");
    }

    /**
     * 初始化talkingData信息
     */
    public static void initTalkingData() {

        // Returns quietly if onCreate has not set appContext. The default id is used when the user
        // has no token or is NOT_REGISTERED or NO_ENTRY. Any other state picks the full-time or
        // teacher id by getFullTime.
        if (ZmTeacherApplication.appContext == null) return;

        User user = UserSession.getCurrentUser();

        String talkingDataId;
        if (user.getToken() == null) {
            talkingDataId = ZmTeacherApplication.TCAGENT_APP_ID_DEFAULT;
        } else {
            // Example: a user with a token and state NO_ENTRY gets TCAGENT_APP_ID_DEFAULT; with
            // any other state and getFullTime true, the user gets TCAGENT_APP_ID_FULL_TIME.
            if (user.getTeacherEntryState() == User.NOT_REGISTERED || user.getTeacherEntryState() == User.NO_ENTRY) {
                talkingDataId = ZmTeacherApplication.TCAGENT_APP_ID_DEFAULT;
            } else {
                if (UserSession.getCurrentUser().getFullTime()) {
                    talkingDataId = ZmTeacherApplication.TCAGENT_APP_ID_FULL_TIME;
                } else {
                    talkingDataId = ZmTeacherApplication.TCAGENT_APP_ID_TEACHER;
                }
            }
        }

        // The channel passed with the id comes from AppInfo.getChannel.
        TCAgent.init(ZmTeacherApplication.appContext, talkingDataId, AppInfo.getChannel(ZmTeacherApplication.appContext));
    }

    /**
     * 延迟初始化
     */
    private void initVideoAndChat() {
        // The Handler is created on the main thread in onCreate, so the video player engine and
        // the customer-service SDK start there 2000 ms later, off the startup path.
        new Handler().postDelayed(() -> {
            Jzvd.setMediaInterface(new com.cyvozo.VideoMediaInterface());
            SobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");
        }, 2000);
    }

    private void initInBackground() {
        // Lowered-priority thread for work that need not block startup. It has no fixed order
        // relative to the delayed video and chat setup.
        new Thread(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            TCAgent.LOG_ON = false;
            if (SpHelper.isFlagSet(this, InputPhoneActivity.FIRST_INSTALL_EXTRA)) {
                AppSdkInitializer.initQbSdk(this);
            }
            TCAgent.setReportUncaughtExceptions(true);
            new ALog.Builder(this).d(false).a("").c(true).b(false).a(true).a(1);
            // Both refreshes return early when no user with a token is logged in; otherwise they
            // subscribe to network calls from this thread.
            refreshTeacherInfo();
            refreshSubjectInfo();
            if (SpHelper.isFlagSet(this, InputPhoneActivity.FIRST_INSTALL_EXTRA)) {
                AppSdkInitializer.initBugly(getApplicationContext(), this);
            }
            //创建音频文件夹
            FileUtil.makeDirs(PreferenceKeys.ROOT_DIR + "audio");

            e.d.a.a.b.a(this);

            //设置九宫格view的加载图片方式
            NineGridView.setImageLoader(new GlideLoader());
        }).start();
    }


    /**
     * Refreshes profile fields only for a logged-in user whose entry state is not yet ENTRY.
     * Failures are ignored.
     */
    private void refreshTeacherInfo() {

        // 只有登录的时候才进行刷新
        User user = UserSession.getCurrentUser();
        if (user == null || user.getToken() == null) {
            return;
        }

        if (user.getTeacherEntryState() == User.ENTRY) {
            return;
        }

        NetApiWrapper.getTeacherInfo().subscribe(new ZmTeacherObserver<User>(false) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void onSuccess(User user) throws Exception {
                User currentUser = UserSession.getCurrentUser();
                // Example: if the local and server states are both NO_ENTRY, nothing changes. If
                // the local state is NO_ENTRY and the server returns NOT_REGISTERED, the fields
                // are copied, saved and the event is posted. A server state of ENTRY also stops
                // here.
                boolean flag = currentUser.getTeacherEntryState() == user.getTeacherEntryState();
                if (flag) {
                    return;
                }

                if (user.getTeacherEntryState() == User.ENTRY) {
                    return;
                }
                // The session user is updated in place rather than replaced. Then saveUser is
                // called, and a RecruitTeacherEvent tells EventBus listeners that the profile
                // changed.
                currentUser.setTeacherEntryState(user.getTeacherEntryState());
                currentUser.setGradeNames(user.getGradeNames());
                currentUser.setHasTeacherCertificate(user.isHasTeacherCertificate());
                currentUser.setNotTeacher(user.getNotTeacher());
                currentUser.setRealName(user.getRealName());
                currentUser.setSubjectNames(user.getSubjectNames());
                currentUser.setTeaId(user.getTeaId());
                currentUser.setTeacherOA(user.getTeacherOA());
                currentUser.setTimeType(user.getTimeType());
                currentUser.setRoleType(user.getRoleType());
                currentUser.setFirstSubject(user.getFirstSubject());
                currentUser.setFirstSubjectCode(user.getFirstSubjectCode());
                currentUser.setTeaTaughtStuGrade(user.getTeaTaughtStuGrade());
                currentUser.setTeaTaughtStuGradeCode(user.getTeaTaughtStuGradeCode());

                UserSession.saveUser(getAppContext());
                EventBus.getDefault().post(new RecruitTeacherEvent());
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    /**
     * Fetches the first subject and taught grade only when the logged-in user lacks them. On
     * success, those four fields are copied into the session user and saved. Failures are ignored.
     */
    private void refreshSubjectInfo() {
        User user = UserSession.getCurrentUser();
        if (user == null || user.getToken() == null) {
            return;
        }

        if (user.isHaveSubjectAndTaughtStuGrade()) {
            return;
        }

        // 异步刷新年级 和科目
        NetApiWrapper.getUserSubjectAndPhaseOfStudying().subscribe(new ZmTeacherObserver<User>(false) {
            @Override
            protected void onSuccess(User user) throws Exception {
                User currentUser = UserSession.getCurrentUser();
                currentUser.setFirstSubject(user.getFirstSubject());
                currentUser.setFirstSubjectCode(user.getFirstSubjectCode());
                currentUser.setTeaTaughtStuGrade(user.getTeaTaughtStuGrade());
                currentUser.setTeaTaughtStuGradeCode(user.getTeaTaughtStuGradeCode());
                UserSession.saveUser(getAppContext());
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
            }
        });
    }

    /**
     * ROOT_DIR is created if missing and used as the IM SDK storage root. The Tinker application's
     * cache directory is used only if the absolute path comes back empty.
     */
    private static com.netease.nimlib.sdk.SDKOptions buildNimOptions(){
        File file = new File(PreferenceKeys.ROOT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        String rootList = file.getAbsolutePath();
        if (TextUtils.isEmpty(rootList)) {
            rootList = TinkerManager.getApplication().getCacheDir().getAbsolutePath();
        }
        com.netease.nimlib.sdk.SDKOptions options =  new com.netease.nimlib.sdk.SDKOptions();
        options.sdkStorageRootPath =  rootList ;
        return options;
    }


    /**
     * 监听当前应用打开的activity个数
     */
    static class ActivityCounter implements ActivityLifecycleCallbacks {
        /**
         * Number of activities started but not yet stopped. It is changed only in lifecycle
         * callbacks, which run on the main thread.
         */
        int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Going from 0 to 1 means the app came to the foreground, so the overlay is refreshed
            // once per return, not once per activity.
            if (count == 0) {
                if (activity != null) {
                    EyeCareManager.INSTANCE.refreshOverlay(appContext);
                }
            }
            count++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrementing first means reaching 0 leaves no started activity. Example: A starts
            // (1), B starts (2), A stops (1), B stops (0), and then the overlay is cleared.
            count--;
            if (count == 0) {
                if (activity != null) {
                    EyeCareManager.INSTANCE.clearOverlay(appContext);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Single entry point for notification taps. A null message, or one with no custom payload,
     * opens PushRouter with null. Otherwise the extras, when present, are wrapped in a
     * SerializableMap. If custom is set but extra is null, the map is passed without setMap having
     * been called.
     */
    void dispatchPushMessage(Context context, UMessage message) {
        if (message == null || message.custom == null) {
            PushRouter.open(context,null);
        } else {
            SerializableMap serializableMap = new SerializableMap();
            Map<String, String> extra = message.extra;
            if (extra != null) {
                serializableMap.setMap(extra);
            }
            PushRouter.open(context,serializableMap);
        }
    }
}
