/*
 * Starts and configures the app's third-party SDKs: Umeng analytics, push and share, TCAgent,
 * Bugly crash reporting, the X5 web core and the event tracker. initAll runs all five setups in a
 * fixed order, while initOnCreate, initUser, initMain, initAsync and initDeferred each run one of
 * them, so callers can spread start-up over process creation, sign-in and background threads.
 * Umeng setup runs on its own new thread and returns at once. Pushed notifications and clicks on
 * them go to PushRouter, and both TCAgent setup and push handling read the signed-in user from
 * UserSession.
 */
package com.cyvozo.teacher.common.util;

import android.app.Notification;
import android.content.Context;

import com.blankj.ALog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.model.SerializableMap;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.track.event.ZMTrackerConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * App SDK 初始化工具类，统一管理第三方 SDK 的初始化配置。
 */
public class AppSdkInitializer {

    // ==================== 第三方服务 AppId/AppKey 常量 ====================

    // TCAgent 应用 ID
    public static final String TCAGENT_APP_ID_TRIAL = "YOUR_TCAGENT_APP_ID_TRIAL";
    public static final String TCAGENT_APP_ID_FULL_TIME = "YOUR_TCAGENT_APP_ID_FULL_TIME";
    public static final String TCAGENT_APP_ID_UNREGISTERED = "YOUR_TCAGENT_APP_ID_UNREGISTERED";
    public static final String TCAGENT_APP_ID_4 = "YOUR_TCAGENT_APP_ID_4";
    public static final String TCAGENT_APP_ID_5 = "YOUR_TCAGENT_APP_ID_5";
    public static final String TCAGENT_APP_ID_6 = "YOUR_TCAGENT_APP_ID_6";

    // Umeng 应用 Key
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_APP_KEY_ALT = "YOUR_UMENG_APP_KEY_ALT";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    // Bugly 应用 ID
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String BUGLY_APP_ID_ALT = "YOUR_BUGLY_APP_ID_ALT";

    // ==================== 主初始化入口 ====================

    public static void initAll(Context mainContext, Context appContext) {
        // initUmeng only starts a thread, so TCAgent, Bugly, X5 and tracker setup may run before
        // Umeng has finished.
        initUmeng(mainContext, appContext);
        initTCAgent(appContext);
        initBugly(mainContext, appContext);
        initQbSdk(appContext);
        initTracker();
    }

    /** Every process, once consent is given: push has to register in each. */
    public static void initOnCreate(Context mainContext, Context appContext) {
        initUmeng(mainContext, appContext);
    }

    /** Main process, for a signed-in user. */
    public static void initUser(Context context) {
        initTCAgent(context);
    }

    public static void initMain() {
        initTracker();
    }

    /** Background thread at start. */
    public static void initAsync(Context context) {
        initQbSdk(context);
    }

    /** Background thread, after the session refreshes. */
    public static void initDeferred(Context mainContext, Context appContext) {
        initBugly(mainContext, appContext);
    }

    // ==================== 各 SDK 初始化方法 ====================

    public static void initUmeng(final Context mainContext, final Context appContext) {
        // Everything below runs on a new thread, so the caller is not blocked by Umeng setup.
        new Thread(() -> {
            Config.isJumptoAppStore = true;
            UMConfigure.setLogEnabled(false);
            // The channel comes from the UMENG_CHANNEL manifest meta-data of mainContext and is
            // passed to UMConfigure together with the push secret.
            String channel = AppInfo.getMetaData(mainContext, "UMENG_CHANNEL");
            UMConfigure.init(mainContext, UMENG_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
            MobclickAgent.setScenarioType(mainContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.openActivityDurationTrack(false);

            PushAgent pushAgent = PushAgent.getInstance(mainContext);
            // Registration results are only logged; nothing here keeps the device token.
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    ALog.c("ZmTeacherApplication", "device token: " + deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    ALog.c("ZmTeacherApplication", "register failed: " + code + " " + message);
                }
            });
            pushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                    super.dealWithNotificationMessage(context, uMessage);
                    if (uMessage == null) {
                        return;
                    }
                    // Account actions are dispatched from the message extras before the user
                    // check, so they run even when nobody is signed in.
                    if (uMessage.extra != null) {
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(uMessage.extra);
                        PushRouter.handleAccountAction(serializableMap);
                    }
                    // Only a signed-in user's arrivals can be reported, and only while the stored
                    // isLogin flag is true; type and teacherId are both fixed at 1.
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    Integer type = 1;
                    String phoneModel = DisplayUtil.getDeviceModel();
                    String system = DisplayUtil.getSystemVersion();
                    Integer userId = UserSession.getCurrentUser().getUserId();
                    Integer teacherId = 1;
                    String version = String.valueOf(com.cyvozo.lib.common.util.AppInfo.getVersionCode(context));
                    if (SpHelper.getBoolean(context, "isLogin", false)) {
                        PushRouter.reportPushLog(type, phoneModel, system, userId, uMessage, teacherId, version);
                    }

                }

                @Override
                public void dealWithCustomMessage(Context context, UMessage uMessage) {
                }

                @Override
                public Notification getNotification(Context context, UMessage uMessage) {
                    return super.getNotification(context, uMessage);
                }
            });
            pushAgent.setNotificationPlaySound(0);
            pushAgent.setNotificationPlayLights(0);
            pushAgent.setNotificationPlayVibrate(0);
            // All four click kinds (custom action, launch app, open activity and open URL) go
            // through handleNotificationClick, so PushRouter alone decides where a click leads.
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    handleNotificationClick(context, uMessage);
                }

                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    handleNotificationClick(context, uMessage);
                }

                @Override
                public void openActivity(Context context, UMessage uMessage) {
                    handleNotificationClick(context, uMessage);
                }

                @Override
                public void openUrl(Context context, UMessage uMessage) {
                    handleNotificationClick(context, uMessage);
                }
            });
            // Called after UMConfigure.init on the same thread, so the share API is obtained only
            // once Umeng is configured.
            UMShareAPI.get(appContext);
        }).start();
    }

    public static void initTCAgent(Context mainContext) {
        // A null context skips TCAgent setup entirely.
        if (mainContext == null) {
            return;
        }
        final User currentUser = UserSession.getCurrentUser();
        // Picks the app id by sign-in state: a user with a token and an entry state other than 1
        // or 2 gets the full-time or trial id according to getFullTime, and anyone else gets the
        // unregistered id; for example, a token, state 3 and getFullTime true give
        // TCAGENT_APP_ID_FULL_TIME, while state 1 gives TCAGENT_APP_ID_UNREGISTERED.
        final String tcAgentAppId = currentUser != null && currentUser.getToken() != null
                && currentUser.getTeacherEntryState() != 1
                && currentUser.getTeacherEntryState() != 2
                ? (UserSession.getCurrentUser().getFullTime() ? TCAGENT_APP_ID_FULL_TIME : TCAGENT_APP_ID_TRIAL)
                : TCAGENT_APP_ID_UNREGISTERED;
        TCAgent.init(mainContext, tcAgentAppId, AppInfo.getChannel(mainContext));
    }

    public static void initBugly(final Context mainContext, final Context appContext) {
        // Crash reports carry a fixed package name, the app channel and the version name, with a
        // report delay of 1000 ms.
        BuglyStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setAppPackageName("com.cyvozo.teacher.am");
        strategy.setAppReportDelay(1000);
        strategy.setAppChannel(AppInfo.getChannel(appContext));
        strategy.setAppVersion(com.cyvozo.lib.common.util.AppInfo.getVersionName(appContext));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String x5CrashInfo = WebView.getCrashExtraMessage(mainContext);
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }
        });
        // The false argument is Bugly's debug switch, so debug logging stays off.
        Bugly.init(appContext, BUGLY_APP_ID, false, strategy);
    }

    private static void handleNotificationClick(Context context, UMessage message) {
        // Extras are forwarded only when the message has a custom payload; with custom set but no
        // extras, PushRouter gets a SerializableMap whose map was never set, and with no message
        // or no custom payload it gets null.
        if (message != null && message.custom != null) {
            final SerializableMap serializableMap = new SerializableMap();
            final Map<String, String> extra = message.extra;
            if (extra != null) {
                serializableMap.setMap(extra);
            }
            PushRouter.open(context, serializableMap);
        } else {
            PushRouter.open(context, null);
        }
    }

    public static void initQbSdk(Context mainContext) {
        // The courseware web manager's X5 setup runs before the X5 environment is initialised;
        // both callbacks are empty, so completion is not observed.
        com.cyvozo.teacher.am.course_ware.CoursewareWebManager.initX5();
        QbSdk.initX5Environment(mainContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
    }

    public static void initTracker() {
        // The environment level and channel go to the tracker along with a new OkHttpClient; a
        // null channel becomes an empty string before init.
        final int envLevel = ApiEndpoints.getEnvLevel();
        String channel = AppInfo.getChannel(ZmTeacherApplication.getAppContext());
        if (channel == null) {
            channel = "";
        }
        ZMTrackerConfig.getInstance()
                .okHttpClient(new OkHttpClient())
                .init(App.getInstance(), "240", channel, envLevel);
        // Debug logging is switched off after init, on the same singleton.
        ZMTrackerConfig.getInstance().setDebugLog(false);
    }
}
